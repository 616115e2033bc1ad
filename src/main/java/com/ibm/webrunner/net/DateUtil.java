/*
 * Static helpers that format a Date as a fixed-pattern day or time string, returning an empty
 * string for null. They also cut the date text out of a line and parse a date string with the
 * lenient Date.parse.
 */
package com.ibm.webrunner.net;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateUtil {
	public static final boolean debug = false;

	public static String toDateString(Date Date) {
		if (Date == null) {
			return "";
		}
		SimpleDateFormat f = (SimpleDateFormat) DateFormat.getDateInstance();
		f.applyPattern("dd MMM yyyy");
		return f.format(Date);
	}
	public static String toTimeString(Date time) {
		if (time == null)
			return "";
		SimpleDateFormat f =
			(SimpleDateFormat) DateFormat.getTimeInstance();
		f.applyPattern("HH:mm:ss");
		return f.format(time);
	}

	/** 
	  * Parse just the date part of the line, skipping its first six characters.
	 */
	public static String parseDateLine(String unixDirLine) {
		return unixDirLine.substring(6, unixDirLine.length()).trim();
	}

	public static Date toDate(String dateStr) {
		long sinceMs = 0;
		try {
			// Date.parse throws IllegalArgumentException on text it cannot read; in that case the
			// current time is returned instead of an error.
			sinceMs = Date.parse(dateStr);
		} catch (Exception e) {
			// Date parser didn't recognize the format
			return new Date(System.currentTimeMillis());
		}
		return new Date(sinceMs);
	}
	private static void debug(String msg) {
		if (debug) {
			System.err.println("DateUtil:" + msg);
		}
	}
}
