/*
 * A dialog with three list views for province, city and county, plus a county label. Callers fetch
 * the lists through getters to set adapters and listeners. A touch that reaches the dialog itself
 * closes it, and the county column can be made visible on demand.
 */
package com.britevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.R;

public class RangerAreaListViewDialog extends Dialog {
    private ListView mProvinceListView;
    private ListView mCityListView;
    private ListView mCountyListView;
    private TextView mCountyTextView;

    /**
     * Inflates the layout under the MaskDialog theme before looking up views. The other two
     * constructors skip both steps and leave these fields null.
     */
    public RangerAreaListViewDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.ranger_area_listview_dialog);
        mProvinceListView = (ListView) findViewById(R.id.province_list_view);
        mCityListView = (ListView) findViewById(R.id.city_list_view);
        mCountyListView = (ListView) findViewById(R.id.county_list_view);
        mCountyTextView = (TextView) findViewById(R.id.county_text);
    }

    public RangerAreaListViewDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected RangerAreaListViewDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();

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
                // dismiss runs before false is returned, so the dialog closes on the down event
                // itself and that event is reported as unhandled.
                dismiss();
                return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the field as is, which is null only when the dialog was built by a constructor that
     * does not inflate the layout.
     */
    public ListView getProvinceListView() {
        if (null != mProvinceListView) {
            return mProvinceListView;
        }
        return null;
    }

    public ListView getCityListView() {
        if (null != mCityListView) {
            return mCityListView;
        }
        return null;
    }

    public ListView getCountyListView() {
        if (null != mCountyListView) {
            return mCountyListView;
        }

        return null;
    }

    /**
     * Only shows the county list and label. Passing false changes nothing, so both keep whatever
     * visibility they already have.
     */
    public void setCountyVisibility(boolean show) {
        if (show) {
            mCountyListView.setVisibility(View.VISIBLE);
            mCountyTextView.setVisibility(View.VISIBLE);
        }
    }
}
