/*
 * Static helpers over java.util.Calendar in the device's default time zone.
 */
package com.app.HKcalendarEvent2014;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date helpers. Today's values come from the device clock.
 */
public class Util
{
	public static int getDayOfYear()
	{
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	// 1 to 12
	public static int getMonth()
	{
		// Calendar.MONTH counts from 0, so one is added.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getYear()
	{
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	// e.g. 20140315 gives 74
	public static int convYYYYMMDDToDayOfYear(int yyyymmdd)
	{
		// The digits split into year, month and day, with month - 1 because Calendar counts months
		// from 0. The calendar is lenient, so 20130230 becomes 2 March, day 61.
		Calendar cal = new GregorianCalendar(yyyymmdd / 10000, yyyymmdd / 100 % 100 - 1, yyyymmdd % 100);
		return cal.get(Calendar.DAY_OF_YEAR);
	}
}
