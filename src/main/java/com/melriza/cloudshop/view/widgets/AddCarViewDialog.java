/*
 * Shows a form for a vehicle entry: car number, phone, name, ID card and a weight field limited to
 * three decimals. The one-argument constructor inflates the layout, binds the views to public
 * fields and wires only the cancel button, which empties every field and closes the dialog.
 * Callers read the fields and attach their own listener to the commit button.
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

public class AddCarViewDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	public RightPicClickEditText carNumberEdit;
	public EditText phoneEdit;
	public EditText nameEdit;
	public EditText idCardEdit;
	public EditText weightEdit;
	public Button commitButton;
	public AddCarViewDialog(@NonNull Context context) {
		super(context,R.style.MaskDialog);
		setContentView(R.layout.widget_add_car);
		this.mContext = context;

		carNumberEdit = (RightPicClickEditText) findViewById(R.id.car_number_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		idCardEdit = (EditText) findViewById(R.id.id_card_edit);
		weightEdit = (EditText) findViewById(R.id.weight_edit);
		Button cancelButton = (Button) findViewById(R.id.car_cancel_button);
		commitButton = (Button) findViewById(R.id.car_commit_button);
		cancelButton.setOnClickListener(this);

		weightEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 只允许输入小数
		weightEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// The filter caps the fraction at three digits. With "12.345" in the field, another digit
		// is rejected, and a lone "." typed first becomes "0.". setFilters replaces any filters
		// set in the layout.
		MoneyValueFilter moneyValueFilter = new MoneyValueFilter();
		moneyValueFilter.setDigits(3);
		weightEdit.setFilters(new InputFilter[]{moneyValueFilter});
	}

	/**
	 * Inflates nothing, so every view field stays null and no button is wired.
	 */
	public AddCarViewDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected AddCarViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
		// A press returns false without reaching Dialog's own touch handling; other actions go to
		// super.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			return false;
		}
		return super.onTouchEvent(event);
	}


	@Override
	public void onClick(View view) {
		// Clearing the fields before dismissing lets the same instance reopen with a blank form.
		if(view.getId()==R.id.car_cancel_button){
			carNumberEdit.setText("");
			phoneEdit.setText("");
			nameEdit.setText("");
			idCardEdit.setText("");
			weightEdit.setText("");
			AddCarViewDialog.this.dismiss();
		}
	}

	public Button getCommitButton() {
		return commitButton;
	}

	/**
	 * Changes only the stored reference, not the button in the layout or its listeners.
	 */
	public void setCommitButton(Button commitButton) {
		this.commitButton = commitButton;
	}
}
