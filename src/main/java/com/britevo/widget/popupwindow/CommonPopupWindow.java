/*
 * Builds PopupWindows through a Builder that collects the layout, size, animation, outside-touch
 * choice and a view callback. create() inflates the layout, applies those settings and runs the
 * callback on the inflated view. It then returns the window without showing it.
 */
package com.britevo.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout. create() inflates it and hands the content view to the
 * ViewInterface at once, so the caller fills it before showing.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Receives the inflated content view and the layout id it came from, so one callback can serve
     * several layouts.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    /**
     * Private, so windows are made only through Builder.create().
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, and the window keeps its default.
         */
        private int mAnimationStyle = -1;
        private ViewInterface mListener;
        private boolean mOutsideTouchable;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        /**
         * When true, a tap outside the popup closes it.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflating with no parent drops the root's layout params, so the window size comes
            // only from mWidth and mHeight, which are WRAP_CONTENT unless set. setView must have
            // been called first, since mLayoutResId starts at 0.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, mWidth, mHeight);
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            if (mOutsideTouchable) {
                // A background is set together with outside touch because PopupWindow on older
                // platforms dismisses on outside taps only when it has one. Being focusable also
                // lets the back key close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
            }
            if (mListener != null) {
                mListener.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
