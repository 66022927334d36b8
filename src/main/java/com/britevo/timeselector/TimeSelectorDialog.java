package com.britevo.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.DatePicker;

import com.britevo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog. Confirm hands the picked day to the listener as "yyyy-MM-dd" (time fields
 * 0); cancel calls onReturnDate(). The listener closes the dialog.
 */
public class TimeSelectorDialog extends Dialog implements View.OnClickListener {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private final DatePicker mDatePicker;
    private DateListener mDateListener;

    public TimeSelectorDialog(@NonNull Context context) {
        super(context, R.style.MaskDialog);
        setContentView(R.layout.ranger_time_selector_dialog);
        mDatePicker = (DatePicker) findViewById(R.id.ranger_date_picker);
        findViewById(R.id.ranger_date_cancel).setOnClickListener(this);
        findViewById(R.id.ranger_date_confirm).setOnClickListener(this);
    }

    /**
     * The app always asks for type 2, year, month and day, which is what this picker shows.
     */
    public void setIsShowtype(int type) {
    }

    /**
     * Opens the picker on the given "yyyy-MM-dd" day; an unreadable date leaves it on today.
     */
    public void setCurrentDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            return;
        }
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDateListener(DateListener listener) {
        mDateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mDateListener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.ranger_date_confirm) {
            int year = mDatePicker.getYear();
            int month = mDatePicker.getMonth() + 1;
            int day = mDatePicker.getDayOfMonth();
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            mDateListener.onReturnDate(date, year, month, day, 0, 0, 0);
        } else {
            mDateListener.onReturnDate();
        }
    }
}
