/*
 * A dialog with two text labels, an amount entry field and cancel and query buttons. It hands
 * these views to callers through getters so they can set the text and attach their own handlers.
 * Only the cancel button is wired here, and it dismisses the dialog.
 */
package com.britevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevo.R;

public class PayViewDialog extends Dialog {
    private TextView mPayTextView1;
    private TextView mPayTextView2;
    private TextView mPayCancelTextView;
    private TextView mPayQueryTextView;
    private TextView mTitle;
    private EditText mEditText;

    /**
     * Applies the MaskDialog theme and inflates the layout before any lookup, because findViewById
     * searches the content view set on the line before. The casts assume the layout's ids belong
     * to text views and an edit text.
     */
    public PayViewDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.ranger_widget_pay_dialog);
        mTitle = (TextView) findViewById(R.id.list_dialog_title);
        mPayTextView1 = (TextView) findViewById(R.id.pay_text1);
        mPayTextView2 = (TextView) findViewById(R.id.pay_text2);
        mPayCancelTextView = (TextView) findViewById(R.id.pay_cancel);
        mPayQueryTextView = (TextView) findViewById(R.id.pay_query);
        mEditText = (EditText) findViewById(R.id.pay_money);
        mPayCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getmPayTextView1() {
        return mPayTextView1;
    }

    public TextView getmPayTextView2() {
        return mPayTextView2;
    }

    public TextView getmPayCancelTextView() {
        return mPayCancelTextView;
    }

    public TextView getmPayQueryTextView() {
        return mPayQueryTextView;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    /**
     * Applies only the given theme and sets no content view, so every view field stays null and
     * the getters return null.
     */
    public PayViewDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PayViewDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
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
        // Touch-down events are not consumed by the dialog
        switch (event.getAction()){
            // Returning false on ACTION_DOWN skips Dialog's default touch handling for that event.
            // Every other action still reaches super.
            case MotionEvent.ACTION_DOWN:
                return false;
        }
        return super.onTouchEvent(event);
    }
}
