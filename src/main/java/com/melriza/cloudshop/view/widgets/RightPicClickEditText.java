/*
 * A text field that sends a finger lift over its right compound drawable to a listener instead of
 * the usual edit-text handling. Touches elsewhere, and any touch while no drawable or listener is
 * set, fall through to the superclass.
 */
package com.melriza.cloudshop.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text whose right compound drawable (the search or query icon) acts as a button.
 */
public class RightPicClickEditText extends AppCompatEditText {

    private RightPicOnclickListener rightPicOnclickListener;

    public RightPicClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightPicOnclickListener(RightPicOnclickListener listener) {
        this.rightPicOnclickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable, since getCompoundDrawables orders them left, top,
        // right, bottom.
        Drawable right = getCompoundDrawables()[2];
        // Only ACTION_UP is taken, so the down and move events still reach the superclass. The x
        // band runs from where the whole right padding, drawable included, begins to the inner
        // edge of the plain padding: with width 300, total right padding 60 and padding 10, x from
        // 240 to 290 hits.
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && rightPicOnclickListener != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            rightPicOnclickListener.rightPicClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface RightPicOnclickListener {
        void rightPicClick();
    }
}
