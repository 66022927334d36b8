/*
 * Behaves exactly as a ViewPager. Both constructors only forward their arguments, and the second
 * is the one used when the pager is inflated from XML.
 */
package com.britevo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for full-screen photo pages.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
