/*
 * A dialog with two selectable text options and a cancel button, styled with
 * ActionSheetDialogStyle. Callers read the two option views through getters and attach their own
 * click handling. The dialog itself is the click listener for cancel and dismisses when it is
 * clicked.
 */
package com.britevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.britevo.R;

public class RangerSelectDialog extends Dialog implements View.OnClickListener {
    TextView mSelectTextView1;
    TextView mSelectTextView2;
    TextView mCancelTextView;

    /**
     * Only the cancel view is registered with this listener, so clicks on the two option views do
     * nothing until a caller adds handlers.
     */
    public RangerSelectDialog(@NonNull Context context) {
        super(context,R.style.ActionSheetDialogStyle);
        setContentView(R.layout.ranger_select_dialog);
        mSelectTextView1 = (TextView) findViewById(R.id.ranger_select1);
        mSelectTextView2 = (TextView) findViewById(R.id.ranger_select2);
        mCancelTextView = (TextView) findViewById(R.id.ranger_cancel);
        mCancelTextView.setOnClickListener(this);
    }

    /**
     * Applies only the given theme without inflating the layout, so both getters return null and
     * cancel is not wired.
     */
    public RangerSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected RangerSelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TextView getTextView1(){
        if (null != mSelectTextView1){
            return mSelectTextView1;
        }
        return null;
    }

    public TextView getTextView2(){
        if (null != mSelectTextView2){
            return mSelectTextView2;
        }
        return null;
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
    public boolean onTouchEvent(MotionEvent event) {
        // Touch-down events are not consumed by the dialog
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Checking the id lets this one listener be attached to several views while only the
        // cancel view dismisses the dialog. Clicks from any other view are ignored.
        if (v.getId() == R.id.ranger_cancel) {
            dismiss();
        }
    }
}
