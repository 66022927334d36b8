/*
 * Shows a titled list in a dialog. The one-argument constructor inflates the layout and exposes
 * the list view and title view as public fields. The caller sets the title text, the list's
 * adapter and its handlers, then shows the dialog.
 */
package com.melriza.cloudshop.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.cloudshop.R;

import org.jetbrains.annotations.NotNull;

public class WidgetListViewDialog extends Dialog {
	private Context mContext;

	public ListView listView;
	public TextView titleTextView;

	public WidgetListViewDialog(@NonNull Context context) {
		super(context,R.style.MaskDialog);
		setContentView(R.layout.widget_list);
		this.mContext = context;

		listView = (ListView) findViewById(R.id.list_view);
		titleTextView = (TextView) findViewById(R.id.title_tv);
	}

	/**
	 * Binds no views, so listView and titleTextView stay null.
	 */
	public WidgetListViewDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected WidgetListViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
		// A down event returns false without reaching Dialog's touch handling.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			return false;
		}
		return super.onTouchEvent(event);
	}
}
