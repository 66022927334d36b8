package com.britevo.timeselector;

/**
 * Result of a TimeSelectorDialog.
 */
public interface DateListener {
    /**
     * Confirm: the date as "yyyy-MM-dd", then year, month (1-12), day, hour, minute, second.
     */
    void onReturnDate(String date, int year, int month, int day, int hour, int min, int second);

    /**
     * Cancel.
     */
    void onReturnDate();
}
