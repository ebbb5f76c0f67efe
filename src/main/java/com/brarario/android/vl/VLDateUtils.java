package com.brarario.android.vl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class VLDateUtils {

    public static String timeMillisToString(long timeMillis, String format) {
        return timeMillisToString(new Date(timeMillis), format);
    }

    public static String timeMillisToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * A date read in one format and written in another, e.g. ("2015-03-08", "yyyy-MM-dd", "MM.dd")
     * gives "03.08"; text that does not fit the first format is given back as it is.
     */
    public static String stringToDateAndToDateTime(String text, String fromFormat, String toFormat) {
        if (text == null) {
            return null;
        }
        try {
            return timeMillisToString(new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(text), toFormat);
        } catch (ParseException e) {
            return text;
        }
    }
}
