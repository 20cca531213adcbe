/*
 * Shares fixed date-time patterns and millisecond durations. formatNow and formatDate render a
 * Date with millisecond precision, using the default locale and time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 * 
 */
public class TimeUtil {

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
	/**
	 * Each duration builds on the one before it: 1000 ms for a second, 60000 for a minute, 3600000
	 * for an hour and 86400000 for a day. They are computed once at class load, so reassigning one
	 * later does not update the others.
	 */
	public static long secondMillis = 1000;
	public static long minuteMillis = 60 * secondMillis;
	public static long hourMillis = 60 * minuteMillis;
	public static long dayMillis = 24 * hourMillis;

	public static String formatNow() {
		return formatDate(new Date());
	}
	
	public static String formatDate(Date date) {
		return millisFormat.format(date);
	}
}
