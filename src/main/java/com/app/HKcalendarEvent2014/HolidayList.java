/*
 * HOLIDAYS holds one row per year from 2012, each an alternating list of month × 100 + day and
 * holiday name. init clears the shared table, picks the row for the year, turns each month-day
 * into a day of the year through Util and stores the name under it. Readers look a day up after
 * calling init for the year they show. Any later init for another year replaces what they see.
 */
package com.app.HKcalendarEvent2014;

import java.util.Hashtable;

/**
 * Hong Kong general holidays of 2012 to 2015. init(year) fills vHolidayList with that year's
 * holidays, keyed by day of the year; other years have none.
 */
public class HolidayList
{
	/**
	 * Static and shared by every screen and the widgets; it holds one year at a time, and a day
	 * listed twice keeps the later name.
	 */
	public static Hashtable<Integer, String>	vHolidayList	= new Hashtable<Integer, String>();

	private static final String					NEW_YEAR		= "New Year's Day";
	private static final String					LUNAR_NEW_YEAR	= "Lunar New Year";
	private static final String					CHING_MING		= "Ching Ming Festival";
	private static final String					GOOD_FRIDAY		= "Good Friday";
	private static final String					AFTER_GOOD_FRI	= "The day following Good Friday";
	private static final String					EASTER_MONDAY	= "Easter Monday";
	private static final String					BUDDHA			= "The Buddha's Birthday";
	private static final String					LABOUR_DAY		= "Labour Day";
	private static final String					TUEN_NG			= "Tuen Ng Festival";
	private static final String					HKSAR_DAY		= "HKSAR Establishment Day";
	private static final String					AFTER_MID_AUTUMN	= "The day following Mid-Autumn Festival";
	private static final String					NATIONAL_DAY	= "National Day";
	private static final String					CHUNG_YEUNG		= "Chung Yeung Festival";
	private static final String					CHRISTMAS		= "Christmas Day";
	private static final String					AFTER_CHRISTMAS	= "The first weekday after Christmas Day";

	// Month * 100 + day, then the name, for each year from 2012.
	private static final Object[][]				HOLIDAYS		= {
			{ 102, "The day following " + NEW_YEAR, 123, LUNAR_NEW_YEAR, 124, LUNAR_NEW_YEAR, 125, LUNAR_NEW_YEAR,
			404, CHING_MING, 406, GOOD_FRIDAY, 407, AFTER_GOOD_FRI, 409, EASTER_MONDAY, 428, BUDDHA, 501, LABOUR_DAY,
			623, TUEN_NG, 702, "The day following " + HKSAR_DAY, 1001, AFTER_MID_AUTUMN,
			1002, "The day following " + NATIONAL_DAY, 1023, CHUNG_YEUNG, 1225, CHRISTMAS, 1226, AFTER_CHRISTMAS },
			{ 101, NEW_YEAR, 211, LUNAR_NEW_YEAR, 212, LUNAR_NEW_YEAR, 213, LUNAR_NEW_YEAR, 329, GOOD_FRIDAY,
			330, AFTER_GOOD_FRI, 401, EASTER_MONDAY, 404, CHING_MING, 501, LABOUR_DAY, 517, BUDDHA, 612, TUEN_NG,
			701, HKSAR_DAY, 920, AFTER_MID_AUTUMN, 1001, NATIONAL_DAY, 1014, CHUNG_YEUNG, 1225, CHRISTMAS,
			1226, AFTER_CHRISTMAS },
			{ 101, NEW_YEAR, 131, LUNAR_NEW_YEAR, 201, LUNAR_NEW_YEAR, 203, LUNAR_NEW_YEAR, 405, CHING_MING,
			418, GOOD_FRIDAY, 419, AFTER_GOOD_FRI, 421, EASTER_MONDAY, 501, LABOUR_DAY, 506, BUDDHA, 602, TUEN_NG,
			701, HKSAR_DAY, 909, AFTER_MID_AUTUMN, 1001, NATIONAL_DAY, 1002, CHUNG_YEUNG, 1225, CHRISTMAS,
			1226, AFTER_CHRISTMAS },
			{ 101, NEW_YEAR, 219, LUNAR_NEW_YEAR, 220, LUNAR_NEW_YEAR, 221, LUNAR_NEW_YEAR, 403, GOOD_FRIDAY,
			404, AFTER_GOOD_FRI, 406, "The day following " + CHING_MING, 407, "The day following " + EASTER_MONDAY,
			501, LABOUR_DAY, 525, BUDDHA, 620, TUEN_NG, 701, HKSAR_DAY, 903, "War Victory Anniversary",
			928, AFTER_MID_AUTUMN, 1001, NATIONAL_DAY, 1021, CHUNG_YEUNG, 1225, CHRISTMAS, 1226, AFTER_CHRISTMAS } };

	// ************************************************
	// Name : init
	// Desc : fill vHolidayList with the holidays of a year
	// Parm : year - the year shown
	// ************************************************
	public static void init(int year)
	{
		vHolidayList.clear();
		// Clearing first means years outside the rows, such as 2011 or 2016, end with an empty
		// table. The upper bound follows the row count, so four rows cover 2012 to 2015.
		if (year < 2012 || year >= 2012 + HOLIDAYS.length) return;
		// Row 0 is 2012 and row 3 is 2015.
		Object[] holidays = HOLIDAYS[year - 2012];
		for (int i = 0; i < holidays.length; i += 2)
		{
			// 1225 in 2012 becomes 20121225, which is day 360 because 2012 is a leap year (335 +
			// 25).
			int doy = Util.convYYYYMMDDToDayOfYear(year * 10000 + (Integer) holidays[i]);
			vHolidayList.put(doy, (String) holidays[i + 1]);
		}
	}
}
