/*
 * Builds the sales hall filter popup: low and high inputs for price and number ranges, a cerName
 * input, goods info, hot area and settlement method rows, and cancel and commit buttons.
 * Construction inflates the layout, sizes the window and binds all controls to public fields. It
 * also limits the four range inputs to numbers with at most two decimals. The popup is focusable,
 * accepts outside touches and has a transparent background. No click listeners are set here; the
 * caller wires the buttons and rows and reads the inputs.
 */
package com.melriza.cloudshop.view.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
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

public class SiftSalesHallPopupWindow extends PopupWindow {
	public EditText priceLowEditText;//价格最低值得输入框
	public EditText priceHignEditText;//价格最高值的输入框
	public EditText numberLowEditText;
	public EditText numberHignEditText;
	public Button cancelButton;//筛选取消按钮
	public Button commitButton;//筛选开始按钮
	public EditText cerNameEditText;//卖方证件持有人
	public TextView goodsInfoTextView;
	public LinearLayout linearLayout;


	public TextView hotAreaTextView;
	public TextView settlementMethodTextView;
	public LinearLayout hotAreaLinearLayout;
	public LinearLayout settlementLinearLayout;


	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;

	/**
	 * Fills the parent in both dimensions unless a size is given.
	 */
	public SiftSalesHallPopupWindow(Context context) {
		this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	public SiftSalesHallPopupWindow(Context mContext, int width, int height) {
		this.mContext = mContext;
		View view = LayoutInflater.from(this.mContext).inflate(R.layout.sift_sales_hall,
				null);
		setContentView(view);
		mScreenWidth = Util.getScreenWidth(mContext);
		mScreenHeight = Util.getScreenHeight(mContext);
		setWidth(width);
		setHeight(height);
		// Runs after setContentView because initView finds each control through getContentView().
		initView();

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		// A transparent drawable gives the window a background while keeping the layout's own
		// look.
		setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				SiftSalesHallPopupWindow.this.dismiss();
			}
		});
	}
	
	/**
	 * The four range inputs must exist in the layout, since they are configured right after
	 * lookup.
	 */
	private void initView() {
		linearLayout = ((LinearLayout)getContentView().findViewById(R.id.linear));
		cancelButton = ((Button)getContentView().findViewById(R.id.sift_cancel_button));
		commitButton = ((Button)getContentView().findViewById(R.id.sift_commit_button));
		goodsInfoTextView = ((TextView)getContentView().findViewById(R.id.goods_info_tv));
		priceLowEditText = ((EditText)getContentView().findViewById(R.id.price_low_edit));
		priceHignEditText = ((EditText)getContentView().findViewById(R.id.price_hign_edit));
		numberLowEditText = ((EditText)getContentView().findViewById(R.id.number_low_edit));
		numberHignEditText = ((EditText)getContentView().findViewById(R.id.number_hign_edit));
		cerNameEditText = ((EditText)getContentView().findViewById(R.id.cername_edit));
		settlementMethodTextView = ((TextView)getContentView().findViewById(R.id.settlement_method_tv));
		hotAreaTextView = ((TextView)getContentView().findViewById(R.id.hot_area_tv));

		hotAreaLinearLayout = (LinearLayout) getContentView().findViewById(R.id.hot_area_ll);
		settlementLinearLayout = (LinearLayout) getContentView().findViewById(R.id.settlement_method_ll);

		// Each range field gets the number class with the decimal flag, so digits and a point are
		// accepted, and then its own two-decimal filter. With "19.99" in the field, no more digits
		// are taken, and a "." typed first becomes "0.".
		priceLowEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 只允许输入小数
		priceLowEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// setFilters replaces any filters the layout declared for this field, such as a length
		// limit.
		MoneyValueFilter moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(2);
		priceLowEditText.setFilters(new InputFilter[]{moneyValueFilter});


		priceHignEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		priceHignEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(2);
		priceHignEditText.setFilters(new InputFilter[]{moneyValueFilter});



		// The number bounds follow the same two-decimal rule as the prices.
		numberLowEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		numberLowEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		 moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(2);
		numberLowEditText.setFilters(new InputFilter[]{moneyValueFilter});


		numberHignEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		numberHignEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(2);
		numberHignEditText.setFilters(new InputFilter[]{moneyValueFilter});

	}
}
