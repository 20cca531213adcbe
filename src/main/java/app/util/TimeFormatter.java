/*
 * Turns a millisecond timestamp into a date-and-time string through Android's DateUtils, following
 * the context's locale and clock settings.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * The time of the last weather update, as date and time in the device's format.
 */
public class TimeFormatter {

    public static String formatUpdateTime(Context context, long timeMillis) {
        return DateUtils.formatDateTime(context, timeMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
