package com.britevo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are "yyyy-MM-dd", the form TimeSelectorDialog takes and returns.
 */
public class DateUtil {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /**
     * Today as "yyyy-MM-dd", the date the pickers open on.
     */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
    }

    /**
     * True when the day of end is not before the day of start. Only the leading "yyyy-MM-dd" of
     * each is read, so a start of "yyyy-MM-dd HH:mm:ss" compares by its day. Unreadable dates
     * give false.
     */
    public static boolean compare1(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        try {
            Date startDay = format.parse(start);
            Date endDay = format.parse(end);
            return !endDay.before(startDay);
        } catch (ParseException e) {
            return false;
        }
    }
}
