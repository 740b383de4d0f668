/*
 * Launches HKCalendar in Robolectric, optionally for the year given in the `year` system property,
 * and prints each day cell's colour marks. Cells are found by resource id `day1` to `day366`, and
 * their text colour and background are read. Each marked day is turned back into a date for the
 * printout.
 */
package com.app.HKcalendarEvent2014;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app in Robolectric as its launcher does and prints what the year view shows. Not a
 * test: run it with mvn -q test -Dtest=StartApp [-Dyear=2014].
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HKCalendar.class);
		// Without the property no extra is sent; a non-numeric value makes `parseInt` throw.
		if (System.getProperty("year") != null) intent.putExtra("year", Integer.parseInt(System.getProperty("year")));
		HKCalendar activity = Robolectric.buildActivity(HKCalendar.class, intent).setup().get();
		System.out.println("Year shown: " + activity.yearShown + ", today: day " + activity.dayOfYear + " of " + activity.curYear);
		// Up to 366 covers leap years; getIdentifier gives 0 for an id that does not exist,
		// findViewById then returns null, and the day is skipped.
		for (int doy = 1; doy <= 366; doy++)
		{
			TextView tv = activity.findViewById(activity.getResources().getIdentifier("day" + doy, "id", activity.getPackageName()));
			if (tv == null) continue;
			String marks = "";
			if (tv.getCurrentTextColor() == Color.RED) marks += " red (holiday)";
			if (tv.getCurrentTextColor() == 0xff22b14c) marks += " green (Mother's/Father's Day)";
			Drawable bg = tv.getBackground();
			// The chain is exclusive, so at most one background mark is added per day.
			if (bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == Color.YELLOW) marks += " yellow (today)";
			else if (bg != null && Shadows.shadowOf(bg).getCreatedFromResId() == R.drawable.circle) marks += " circle (event)";
			else if (bg != null && Shadows.shadowOf(bg).getCreatedFromResId() == R.drawable.circle_on_rectangle) marks += " circle on yellow (event today)";
			if (marks.isEmpty()) continue;
			Calendar cal = new GregorianCalendar(activity.yearShown, 0, 1);
			// Setting DAY_OF_YEAR on 1 January converts the index to a date; for example, day 93
			// of 2014 becomes 3 April.
			cal.set(Calendar.DAY_OF_YEAR, doy);
			System.out.printf("day %3d, %tb %td:%s%n", doy, cal, cal, marks);
		}
	}
}
