/*
 * Builds a filter popup from the sift_order layout with an order code input, low and high text
 * views, a cerName text view, a goods-info view and cancel and commit buttons. Construction
 * inflates the view, sizes the window and then binds every control to a public field. No listeners
 * are attached here, so the caller wires the buttons and shows the popup.
 */
package com.melriza.cloudshop.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.utils.Util;

public class SiftInfoPopupWindow extends PopupWindow {
	public EditText orderCodeEditText;//人员信息编号输入框
	public TextView orderLowTextView;
	public TextView orderHignTextView;
	public Button cancelButton;//筛选取消按钮
	public Button commitButton;//筛选开始按钮
	public TextView cerNameTextView;//卖方证件持有人
	public TextView goodsInfoTextView;
	public LinearLayout linearLayout;


	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;

	/**
	 * Defaults to filling the parent in both directions.
	 */
	public SiftInfoPopupWindow(Context context) {
		this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	public SiftInfoPopupWindow(Context mContext, int width, int height) {
		this.mContext = mContext;
		View view = LayoutInflater.from(this.mContext).inflate(R.layout.sift_order,
				null);
		mScreenWidth = Util.getScreenWidth(mContext);
		mScreenHeight = Util.getScreenHeight(mContext);
		setContentView(view);
		setWidth(width);
		setHeight(height);
		// Being focusable lets the order code field take keyboard input while the popup is
		// showing.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// Must follow setContentView, because initView looks up every control through
		// getContentView().
		initView();

	}
	
	private void initView() {
		linearLayout = ((LinearLayout)getContentView().findViewById(R.id.linear));
		cancelButton = ((Button)getContentView().findViewById(R.id.sift_cancel_button));
		commitButton = ((Button)getContentView().findViewById(R.id.sift_commit_button));
		goodsInfoTextView = ((TextView)getContentView().findViewById(R.id.goods_info_tv));
		orderLowTextView = ((TextView)getContentView().findViewById(R.id.order_low_tv));
		orderHignTextView = ((TextView)getContentView().findViewById(R.id.order_hign_tv));
		cerNameTextView = ((TextView)getContentView().findViewById(R.id.cername_tv));
		orderCodeEditText = ((EditText)getContentView().findViewById(R.id.order_code_edit));
	}
}
