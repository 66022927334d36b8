/*
 * Builds a prompt dialog with a title, a message, a query action and a cancel action separated by
 * a line view. The cancel text closes the dialog by itself. The query text gets no listener here,
 * so callers fetch it with its getter and attach one, and fill in the title and message the same
 * way. hideCancelTextView turns it into a single-action prompt.
 */
package com.melriza.cloudshop.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melriza.cloudshop.R;

public class PromptViewDialog extends Dialog {
	private TextView promptTitleTextView;
	private TextView promptCancelTextView;
	private TextView promptQueryTextView;
	private TextView promptContextTextView;
	private View mLineView;
	
	public PromptViewDialog(@NonNull Context context) {
		super(context, R.style.MaskDialog);
		setContentView(R.layout.activity_widget_prompt_dialog);
		promptTitleTextView = (TextView) findViewById(R.id.prompt_dialog_title);
		promptCancelTextView = (TextView) findViewById(R.id.prompt_cancel);
		promptQueryTextView = (TextView) findViewById(R.id.prompt_query);
		promptContextTextView = (TextView) findViewById(R.id.context_tv);
		mLineView = findViewById(R.id.line_view);
		
		
		promptCancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptViewDialog.this.dismiss();
			}
		});
	}
	
	/**
	 * Skips the layout, so every getter returns null for an instance built this way.
	 */
	public PromptViewDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}
	
	protected PromptViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
	public boolean onTouchEvent(MotionEvent event) {
		// A down press is answered false without reaching Dialog's touch handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return false;
		}
		return super.onTouchEvent(event);
	}
	
	public TextView getPromptTitleTextView() {
		return promptTitleTextView;
	}
	
	public TextView getPromptQueryTextView() {
		return promptQueryTextView;
	}

	public TextView getPromptCancelTextView() {
		return promptCancelTextView;
	}

	/**
	 * Replaces only the reference. Later hideCancelTextView calls act on the new view, while the
	 * dismiss listener stays on the original one.
	 */
	public void setPromptCancelTextView(TextView promptCancelTextView) {
		this.promptCancelTextView = promptCancelTextView;
	}

	public TextView getPromptContextTextView() {
		return promptContextTextView;
	}
	
	/**
	 * GONE rather than INVISIBLE lets the remaining views take the freed space, and the divider is
	 * hidden together with cancel.
	 */
	public void hideCancelTextView(){
		promptCancelTextView.setVisibility(View.GONE);
		mLineView.setVisibility(View.GONE);
	}
}
