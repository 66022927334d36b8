/*
 * A dialog holding one list and a title row. Callers get the list and title through getters to
 * fill them in, and can hide or show the row containing the title. Any touch that reaches the
 * dialog itself closes it.
 */
package com.britevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.R;

public class RangerListViewDialog extends Dialog {
    private ListView mListView;
    TextView mTitle;
    LinearLayout mLinearLayout;

    /**
     * Inflates the layout under the MaskDialog theme first, because the view lookups read from
     * that content view. The other two constructors leave all three fields null.
     */
    public RangerListViewDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.ranger_listview_dialog);
        mListView = (ListView) findViewById(R.id.list_view);
        mTitle = (TextView) findViewById(R.id.list_dialog_title);
        mLinearLayout = (LinearLayout) findViewById(R.id.linear);
    }

    public RangerListViewDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected RangerListViewDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
    }

    public ListView getListView() {
        if (null != mListView) {
            return mListView;
        }
        return null;
    }

    public TextView getListViewTitle() {
        if (null != mTitle) {
            return mTitle;
        }
        return null;
    }

    /**
     * GONE, unlike INVISIBLE, removes the container with id linear from layout, so it takes no
     * space while hidden.
     */
    public void setTitleShow(boolean show) {
        if (!show) {
            mLinearLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch-down closes the dialog
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The dialog closes on the down event itself, and the event is returned as
                // unhandled without reaching super.
                dismiss();
                return false;
        }
        return super.onTouchEvent(event);
    }
}
