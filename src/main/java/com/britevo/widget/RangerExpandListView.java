/*
 * A ListView that measures itself at the full height of its rows instead of a bounded height, so
 * it can show every item inside a scrolling parent.
 */
package com.britevo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

public class RangerExpandListView extends ListView {

    public RangerExpandListView(Context context) {
        super(context);
    }

    public RangerExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangerExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)/*Lollipop:API21*/
    public RangerExpandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so that all items are laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
