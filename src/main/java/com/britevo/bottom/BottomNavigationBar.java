/*
 * Builds a horizontal row of equal-width tabs from a list of entities and shows which one is
 * selected. setEntities inflates one item per entity, in list order, so child i of the layout
 * pairs with entity i, and setCurrentPosition relies on that pairing to swap icons and title
 * colours. A tap runs setCurrentPosition first and then the listener. A direct setCurrentPosition
 * call only changes the look.
 */
package com.britevo.bottom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal tabs, one per entity, each an icon over a title. A tap selects the tab and tells
 * the listener; setCurrentPosition only selects.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface IBnbItemSelectListener {
        void onBnbItemSelect(int position);
    }

    /**
     * Kept in step with the child views: entity i here belongs to child i of the layout.
     */
    private final List<BottomNavigationEntity> mEntities = new ArrayList<>();
    private IBnbItemSelectListener mListener;

    public BottomNavigationBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the whole set of tabs. Adding child views by any other route would break the index
     * pairing that setCurrentPosition depends on.
     */
    public void setEntities(List<BottomNavigationEntity> entities) {
        removeAllViews();
        mEntities.clear();
        mEntities.addAll(entities);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mEntities.size(); i++) {
            View item = inflater.inflate(R.layout.ranger_bottom_navigation_item, this, false);
            ((TextView) item.findViewById(R.id.ranger_bnb_title)).setText(mEntities.get(i).getTitle());
            // The loop counter keeps changing, so each click listener captures its own final copy
            // of the index.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                    if (mListener != null) {
                        // A null listener is allowed; the tab is still selected visually.
                        mListener.onBnbItemSelect(position);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // -1 matches no index, so a freshly set list starts with no tab selected and every icon in
        // its normal state.
        setCurrentPosition(-1);
    }

    /**
     * Shows the tab at position with its selected icon and colour, the others as normal.
     */
    public void setCurrentPosition(int position) {
        // A position outside 0..size-1, such as -1, leaves all tabs unselected. Before setEntities
        // the list is empty, so nothing happens.
        for (int i = 0; i < mEntities.size(); i++) {
            View item = getChildAt(i);
            BottomNavigationEntity entity = mEntities.get(i);
            boolean selected = i == position;
            ((ImageView) item.findViewById(R.id.ranger_bnb_icon)).setImageResource(
                    selected ? entity.getSelectedIconRes() : entity.getNormalIconRes());
            ((TextView) item.findViewById(R.id.ranger_bnb_title)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.ranger_color_blue : R.color.ranger_color_gre));
        }
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        mListener = listener;
    }
}
