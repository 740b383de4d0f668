/*
 * Robolectric tests that start HKCalendar with or without a year extra and read the generated day
 * cells through their dayN ids. They check text colours and backgrounds for holidays, events and
 * today, and the bounds of the year buttons. They also check the month button's intent and
 * HolidayList's day-of-year keys.
 */
package com.app.HKcalendarEvent2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aoksgnwy.sxeuqqsr102628.AdView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The year view, the year buttons and the month buttons. */
@RunWith(RobolectricTestRunner.class)
public class HKCalendarTest
{
	/**
	 * Year 0 leaves the extra out; setup runs the activity through create, start and resume.
	 */
	static HKCalendar start(int year)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKCalendar.class);
		if (year != 0) intent.putExtra("year", year);
		return Robolectric.buildActivity(HKCalendar.class, intent).setup().get();
	}

	static TextView day(HKCalendar activity, int doy)
	{
		return (TextView) activity.findViewById(activity.getResources().getIdentifier("day" + doy, "id", activity.getPackageName()));
	}

	static int background(HKCalendar activity, int doy)
	{
		// Returns the resource id the background drawable was loaded from, for comparison with
		// R.drawable ids.
		return shadowOf(day(activity, doy).getBackground()).getCreatedFromResId();
	}

	@Test
	public void yearViewMarksHolidaysFestivalsAndEvents()
	{
		// 3 April 2014 is day 93, the cell expected to carry the circle.
		new DataProvider(RuntimeEnvironment.getApplication(), null).addEvent(20140403, "Dentist");
		HKCalendar activity = start(2014);

		// Day 108 of 2014 is 18 April (31 + 28 + 31 + 18).
		assertEquals(Color.RED, day(activity, 108).getCurrentTextColor());		// Good Friday
		assertEquals(0xff22b14c, day(activity, 131).getCurrentTextColor());	// Mother's Day
		// Day 112 is 22 April, an ordinary day after the Easter holidays.
		assertEquals(Color.BLACK, day(activity, 109 + 3).getCurrentTextColor());
		assertEquals(R.drawable.circle, background(activity, 93));
		assertNull(day(activity, 94).getBackground());
		assertTrue(((LinearLayout) activity.findViewById(R.id.mainLayout)).getChildAt(0) instanceof AdView);
		assertEquals("com.app.HKcalendarEvent2014.BootService", shadowOf(activity).getNextStartedService().getAction());
	}

	@Test
	public void withoutYearItOpensOnTheCurrentYearWithinItsLayoutsAndTodayIsLitOnlyInTheCurrentYear()
	{
		HKCalendar activity = start(0);
		// Without the extra, the year shown is the current year capped at 2015, the last year with
		// layouts.
		assertEquals(Math.min(Util.getYear(), 2015), activity.yearShown);
		assertNull(day(activity, Util.getDayOfYear()).getBackground());

		activity = start(Util.getYear());
		assertEquals(Color.YELLOW, ((ColorDrawable) day(activity, Util.getDayOfYear()).getBackground()).getColor());

		// Today's date, and the same date in 2014.
		int today = Util.getYear() * 10000 + Util.getMonth() * 100 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		new DataProvider(activity, activity).addEvent(today, "Today");
		// today % 10000 keeps month and day: 20170315 gives 315, and adding 20140000 gives
		// 20140315.
		new DataProvider(activity, activity).addEvent(today % 10000 + 20140000, "Not today");
		activity = start(Util.getYear());
		// Today with an event gets the combined drawable rather than the plain circle.
		assertEquals(R.drawable.circle_on_rectangle, background(activity, Util.getDayOfYear()));
		activity.getPrevYear(null);
		// The year before shows the same day of the year with a white background.
		assertEquals(Color.WHITE, ((ColorDrawable) day(activity, Util.getDayOfYear()).getBackground()).getColor());
		assertEquals(R.drawable.circle, background(start(2014), Util.convYYYYMMDDToDayOfYear(today % 10000 + 20140000)));
	}

	@Test
	public void yearButtonsStayWithin2012To2015AndRepaint()
	{
		HKCalendar activity = start(2015);
		activity.getNextYear(null);
		// 2015 is the upper bound, so next keeps it; day 108 is an ordinary day in 2015.
		assertEquals(2015, activity.yearShown);
		assertEquals(Color.BLACK, day(activity, 108).getCurrentTextColor());

		activity.getPrevYear(null);
		assertEquals(2014, activity.yearShown);
		assertEquals(Color.RED, day(activity, 108).getCurrentTextColor());
		assertTrue(((LinearLayout) activity.findViewById(R.id.mainLayout)).getChildAt(0) instanceof AdView);

		activity = start(2012);
		activity.getPrevYear(null);
		// 2012 is the lower bound.
		assertEquals(2012, activity.yearShown);
	}

	@Test
	public void monthButtonOpensMonthViewAndFinishes()
	{
		HKCalendar activity = start(2014);
		activity.getApr(null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MonthView.class.getName(), next.getComponent().getClassName());
		assertEquals(2014, next.getIntExtra("year", 0));
		assertEquals(4, next.getIntExtra("month", 0));
		// The year view finishes, so Back from MonthView has to start it again.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void holidaysAreKeyedByDayOfTheYearOfTheirYearOnly()
	{
		// 1 March is day 61 in leap 2012 and day 60 in 2013.
		assertEquals(61, Util.convYYYYMMDDToDayOfYear(20120301));
		assertEquals(60, Util.convYYYYMMDDToDayOfYear(20130301));
		HolidayList.init(2012);
		// The 2012 row has 17 pairs.
		assertEquals(17, HolidayList.vHolidayList.size());
		assertEquals("Christmas Day", HolidayList.vHolidayList.get(360));
		HolidayList.init(2016);
		assertTrue(HolidayList.vHolidayList.isEmpty());
	}
}
