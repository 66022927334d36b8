/*
 * Shows a form for a transfer entry with fields for a take number, receiver, wuliu name, contact
 * name, ID card and phone. The one-argument constructor inflates the layout, binds the views to
 * public fields and wires only the cancel button, which empties all six fields before closing. The
 * take number field accepts digits with up to three decimals. Callers read the fields and attach
 * their own listener to commitButton.
 */
package com.melriza.cloudshop.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melriza.cloudshop.R;

import org.jetbrains.annotations.NotNull;

public class AddTransferViewDialog extends Dialog implements View.OnClickListener {
	private Context mContext;


	public EditText takeNumberEdit;
	public EditText receiveEdit;
	public EditText wuliuNameEdit;
	public EditText nameEdit;
	public EditText idCardEdit;
	public EditText phoneEdit;
	public Button commitButton;

	public AddTransferViewDialog(@NonNull Context context) {
		super(context, R.style.MaskDialog);
		setContentView(R.layout.widget_add_transfer);
		this.mContext = context;

		commitButton = (Button) findViewById(R.id.transfer_commit_button);
		takeNumberEdit = (EditText)findViewById(R.id.take_number_edit);
		receiveEdit = (EditText)findViewById(R.id.receive_edit);
		wuliuNameEdit = (EditText)findViewById(R.id.wuliu_name_edit);
		nameEdit = (EditText)findViewById(R.id.contacts_edit);
		idCardEdit = (EditText)findViewById(R.id.id_card_edit);
		phoneEdit = (EditText)findViewById(R.id.phone_edit);
		Button cancelButton = (Button) findViewById(R.id.transfer_cancel_button);
		commitButton = (Button) findViewById(R.id.transfer_commit_button);
		cancelButton.setOnClickListener(this);

		takeNumberEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 只允许输入小数
		takeNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// The filter's decimal limit is set to three here. With "5.125" in the field, no further
		// digit is accepted, and when the field holds just "0", any digit other than "." is
		// dropped.
		MoneyValueFilter moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(3);
		takeNumberEdit.setFilters(new InputFilter[]{moneyValueFilter});
	}

	/**
	 * Sets no content view, so the view fields remain null.
	 */
	public AddTransferViewDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected AddTransferViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
		// Down events return false instead of going through Dialog's touch handling; the rest
		// reach super.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			return false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		// Fields are emptied before dismiss so that a reused instance shows a blank form.
		if(view.getId()==R.id.transfer_cancel_button){
			takeNumberEdit.setText("");
			receiveEdit.setText("");
			wuliuNameEdit.setText("");
			phoneEdit.setText("");
			nameEdit.setText("");
			idCardEdit.setText("");
			AddTransferViewDialog.this.dismiss();
		}
	}
}
