/*
 * Converts between Date objects, formatted strings and epoch seconds or milliseconds, and
 * classifies times as today, yesterday, this month or a relative age. Most methods build a fresh
 * SimpleDateFormat per call. The shared formatters sit in ThreadLocals, so each thread parses with
 * its own instance, because SimpleDateFormat keeps mutable state. Day and month boundaries come
 * from Calendar in the default time zone, while formatTimestamp pins a fixed GMT+0800 offset.
 * Methods taking a long mostly treat it as seconds and multiply by 1000 before building a Date.
 */
package app.net;

import log.ErrorLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	public static final String EMPTY = "";
	/**
	 * Per-thread "yyyy-MM-dd HH:mm:ss" formatter used by parseDateTime; initialValue creates it
	 * the first time a thread calls get().
	 */
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};
	/**
	 * Per-thread "yyyy-MM-dd" formatter that isToday(String) uses to compare calendar days.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};
	/**
	 * This one has no initialValue, so getDateFormat creates its Locale.CHINA formatter lazily on
	 * each thread's first call.
	 */
	private static ThreadLocal<SimpleDateFormat> chinaDateFormat = new ThreadLocal<SimpleDateFormat>();

	/**
	 * Returns null for null or empty input and also when parsing fails; the failure is logged
	 * rather than thrown, so callers must test for null.
	 */
	public static final Date parseDate(String pattern, String dateStr) {
		Date date = null;
		if (dateStr != null && !"".equals(dateStr)) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			try {
				date = format.parse(dateStr);
			} catch (ParseException e) {
				ErrorLogger.log(e);
			}
		}

		return date;
	}

	public static final String formatDate(String pattern, Date date) {
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.format(date);
		}

		return EMPTY;
	}

	/**
	 * Formats the date and reads the digits back as a number, so a pattern like "yyyyMMdd" yields
	 * an eight-digit value. A null date gives EMPTY and so null. A pattern that emits non-digits
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	public static final Integer formatToInteger(String pattern, Date date) {
		String dateStr = DateUtils.formatDate(pattern, date);
		if (dateStr != null && !"".equals(dateStr)) {
			return Integer.valueOf(dateStr);
		}
		return null;
	}

	/**
	 * The argument is in seconds and is multiplied by 1000, so 90 becomes 90000 ms. The fixed
	 * GMT+0800 zone makes the output independent of the device zone, unlike the Calendar-based
	 * methods here.
	 */
	public static String formatTimestamp(long timestamp, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
		return sdf.format(new Date(timestamp * 1000));
	}

	public static String formatTimestamp(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
		return sdf.format(new Date(timestamp * 1000));
	}

	// 当天零点, 再加上 days 天
	public static Date addDays(Date start, int days) {
		// Clears the time fields in the default zone before adding, so the result is a midnight.
		// Adding to DAY_OF_MONTH rolls over month and year ends, so the last day of a month plus 1
		// gives the first of the next month.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * Returns 0 instead of throwing when the text is empty or doesn't match, because parseDate
	 * yields null then.
	 */
	public static long getDayStartMillis(String pattern, String today) {
		Date date = DateUtils.parseDate(pattern, today);
		if (date == null) {
			return 0;
		}

		return addDays(date, 0).getTime();
	}

	public static long getDayStartMillis(Date date) {
		return addDays(date, 0).getTime();
	}

	public static long getTodayStartMillis() {
		return getDayStartMillis(new Date());
	}

	/**
	 * Returns the next day's midnight, so the range from getDayStartMillis up to this value covers
	 * one whole day with an exclusive end; returns 0 on unparseable input.
	 */
	public static long getDayEndMillis(String pattern, String today) {
		Date date = DateUtils.parseDate(pattern, today);
		if (date == null) {
			return 0;
		}

		return addDays(date, 1).getTime();
	}

	/**
	 * Picks a unit by age bucket and returns only the whole count as text, truncated by integer
	 * division. For example, an age of 150000 ms falls in the minute bucket, and 150000 / 60000 =
	 * 2 gives "2". A future date has a negative elapsed value and lands in the first branch. An
	 * age of 360 days or more matches no branch and returns time's initial value.
	 */
	public static String formatRelativeTime(Date date) {
		if (date == null) {
			return "";
		}
		long elapsed = System.currentTimeMillis() - date.getTime();
		String time = "";
		if (elapsed < 60 * 1000L) {
			time = "刚刚";
		} else if (elapsed >= 60 * 1000L && elapsed < 60 * 60 * 1000L) {
			time = elapsed / (60 * 1000L) + "";
		} else if (elapsed >= 60 * 60 * 1000L && elapsed < 24 * 60 * 60 * 1000L) {
			time = elapsed / (60 * 60 * 1000L) + "";
		} else if (elapsed >= 24 * 60 * 60 * 1000L && elapsed < 30 * 24 * 60 * 60 * 1000L) {
			time = elapsed / (24 * 60 * 60 * 1000L) + "";
		} else if (elapsed >= 30 * 24 * 60 * 60 * 1000L && elapsed < 12 * 30 * 24 * 60 * 60 * 1000L) {
			time = elapsed / (30 * 24 * 60 * 60 * 1000L) + "";
		}

		return time;
	}

	/**
	 * Compares yyyy-MM-dd renderings in the default zone, so two instants on the same local day
	 * match whatever their time; a null on either side gives false.
	 */
	public static boolean isSameDay(Date first, Date second) {
		if (first != null && second != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(first).equals(sdf.format(second));
		}

		return false;
	}

	public static Date startOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Moving to day 1 before adding a month avoids the clamp that adding a month to the 31st would
	 * cause. Stepping back one day then lands on the last day of the original month, returned at
	 * its midnight.
	 */
	public static Date endOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Adding the month first may clamp the day, for example the 31st into a 30-day month, but the
	 * following set to day 1 makes that harmless.
	 */
	public static Date startOfNextMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date startOfPreviousMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * The text must match the full date-time pattern, and anything parseDateTime rejects gives
	 * false. Both sides are then reduced to yyyy-MM-dd for the comparison.
	 */
	public static boolean isToday(String dateTime) {
		Date date = DateUtils.parseDateTime(dateTime);
		Date today = new Date();

		return date == null ? false : dateFormat.get().format(today).equals(dateFormat.get().format(date));
	}

	public static Date parseDateTime(String dateTime) {
		Date date = null;
		try {
			date = dateTimeFormat.get().parse(dateTime);
		} catch (ParseException e) {

		}
		return date;
	}

	/**
	 * 判断是否同年同天
	 * 
	 */
	public static boolean isSameDayAsToday(String atime) throws ParseException {
		Calendar today = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		Calendar time = Calendar.getInstance();
		// Unlike isYesterday, a parse failure here propagates to the caller as ParseException.
		// DateFormat.parse stops after the pattern, so trailing text is ignored.
		time.setTime(DateUtils.getDateFormat().parse(atime));
		if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return time.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
		}
		return false;
	}

	/**
	 * 判断是否为同年的昨天
	 */
	public static boolean isYesterday(String atime) {
		Calendar today = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		Calendar time = Calendar.getInstance();
		// On a parse failure the error is only logged and time keeps the current instant from
		// getInstance, so the day difference is 0 and the result is false.
		try {
			time.setTime(DateUtils.getDateFormat().parse(atime));
		} catch (ParseException e) {
			ErrorLogger.log(e);
		}
		// Requiring the same YEAR means the first day of a year never treats the previous year's
		// last day as yesterday.
		if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return time.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1;
		}
		return false;
	}

	public static SimpleDateFormat getDateFormat() {
		if (chinaDateFormat.get() == null) {
			chinaDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}

		return chinaDateFormat.get();
	}

	public static String formatRelativeTime(long timestamp) {
		String resp = "";
		try {

			// This string goes to both isToday(String), which parses the full date-time pattern,
			// and isYesterday(String), which parses yyyy-MM-dd, to choose among three branches.
			// Any exception leaves resp at its initial value.
			String date = DateUtils.formatTimestamp(timestamp, "");
			if (DateUtils.isToday(date)) {
				resp = DateUtils.formatTimestamp(timestamp, "");
			} else if (DateUtils.isYesterday(date)) {
				resp = "" + DateUtils.formatTimestamp(timestamp, "");
			} else {
				resp = DateUtils.formatTimestamp(timestamp, "");
			}
		} catch (Exception e) {
		}

		return resp;
	}

	public static String formatSeconds(long timestamp, String formatIn) {
		// A null or empty formatIn falls back to yyyy-MM-dd. The product is passed as a Long,
		// which DateFormat.format(Object) treats as milliseconds in the default zone.
		String format = (formatIn == null || "".equals(formatIn)) ? "yyyy-MM-dd" : formatIn;
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(timestamp * 1000);
	}

	public static boolean isToday(long target) {
		long now = System.currentTimeMillis();
		now /= 1000;

		String nowDate = formatSeconds(now, "yyyy-MM-dd");
		String targetDate = formatSeconds(target, "yyyy-MM-dd");
		return nowDate.equals(targetDate);
	}

	public static boolean isYesterday(long target) {
		long now = System.currentTimeMillis();
		now /= 1000;
		// Steps back exactly 86400 seconds before comparing days, so unlike isYesterday(String)
		// this works across a year boundary.
		now -= 24 * 3600;

		String nowDate = formatSeconds(now, "yyyy-MM-dd");
		String targetDate = formatSeconds(target, "yyyy-MM-dd");
		return nowDate.equals(targetDate);
	}

	public static boolean isThisMonth(long target) {
		long now = System.currentTimeMillis();
		now /= 1000;

		// Comparing yyyy-MM strings matches on both year and month.
		String nowDate = formatSeconds(now, "yyyy-MM");
		String targetDate = formatSeconds(target, "yyyy-MM");
		return nowDate.equals(targetDate);
	}

	public static int getDayOfWeekIndex(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives 0 for Sunday up to
		// 6 for Saturday.
		int w = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return w;
	}

	public static String getWeekdayName(Date date) {
		int w = getDayOfWeekIndex(date);

		String weekdaysName = "";
		switch (w) {
		case 0:
			weekdaysName = "";
			break;

		case 1:
			weekdaysName = "";
			break;

		case 2:
			weekdaysName = "";
			break;

		case 3:
			weekdaysName = "";
			break;

		case 4:
			weekdaysName = "";
			break;

		case 5:
			weekdaysName = "";
			break;

		case 6:
			weekdaysName = "";
			break;
		}

		return weekdaysName;
	}

	/**
	 * Takes seconds; getWeekdayNameOfMillis below takes milliseconds.
	 */
	public static String getWeekdayName(long sec) {
		return getWeekdayName(new Date(sec * 1000));
	}

	public static String getWeekdayNameOfMillis(long millis) {
		return getWeekdayName(new Date(millis));
	}

	public static String toEpochSeconds(String dateIn, String patternIn) {
		SimpleDateFormat sdf = new SimpleDateFormat(patternIn, Locale.CHINA);
		String epoch = null;
		try {
			Date date = sdf.parse(dateIn);
			// Keeps the first ten digits of the millisecond count, which for a thirteen-digit
			// value equals dividing by 1000, so 1700000000123 becomes "1700000000". A parse
			// failure is logged and null is returned.
			epoch = String.valueOf(date.getTime()).substring(0, 10);
		} catch (ParseException e) {
			ErrorLogger.log(e);
		}

		return epoch;
	}

	public static String formatElapsedMinutes(long begin, long end) {
		// begin and end are seconds, as their use with formatTimestamp shows. The division runs on
		// longs before widening to float, so 150 seconds gives 2. Under 1 minute returns the fixed
		// literal, over 10 formats begin, and otherwise the minute count is returned.
		float elapsedTime = (end - begin) / 60;
		if (elapsedTime < 1) {
			return "刚刚";
		} else if (elapsedTime > 10) {
			return formatTimestamp(begin, "");
		} else {
			return (int) Math.floor(elapsedTime) + "";
		}
	}
}
