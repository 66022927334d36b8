/*
 * Presents a dialog with four goods-info text views above a list. The one-argument constructor
 * inflates the layout and binds these views to public fields. It sets no text, adapter or
 * listener, so callers fill the views and supply the list's adapter and item handling.
 */
package com.melriza.cloudshop.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.cloudshop.R;

import org.jetbrains.annotations.NotNull;

public class SelectGoodsInfoDialog extends Dialog {
    public SelectGoodsInfoDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.widget_select_goods_info);
        
        goodsInfoTextView1 = (TextView) findViewById(R.id.info1_tv);
        goodsInfoTextView2 = (TextView) findViewById(R.id.info2_tv);
        goodsInfoTextView3 = (TextView) findViewById(R.id.info3_tv);
        goodsInfoTextView4 = (TextView) findViewById(R.id.info4_tv);
        
        listView = (ListView) findViewById(R.id.list_view);
        
    }
    
    /**
     * Does not inflate the layout, so the view fields declared at the end of the class stay null.
     */
    public SelectGoodsInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public SelectGoodsInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Returning false for a down event bypasses Dialog's touch handling for it; other actions
        // go to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }


    public TextView goodsInfoTextView1;
    public TextView goodsInfoTextView2;
    public TextView goodsInfoTextView3;
    public TextView goodsInfoTextView4;


    public ListView listView;
}
