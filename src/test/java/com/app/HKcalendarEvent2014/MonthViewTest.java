/*
 * Robolectric tests that drive MonthView through its list and add-event dialog. `open` builds the
 * activity from an Intent with year and month extras, and `addEvent` clicks a row, types into the
 * newest AlertDialog and presses its positive button. `row` reads the adapter text for a day. The
 * first test enters from the year view's April button and leaves with Back, checking the year view
 * afterwards.
 */
package com.app.HKcalendarEvent2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The month view, adding an event, and Back to the year view. */
@RunWith(RobolectricTestRunner.class)
public class MonthViewTest
{
	static MonthView open(int year, int month)
	{
		Intent intent = new Intent().putExtra("year", year).putExtra("month", month);
		// Month is 1-based here: `open(2014, 4)` is April, and `open(2015, 12)` is December with
		// 31 rows.
		return Robolectric.buildActivity(MonthView.class, intent.setClassName("com.app.HKcalendarEvent2014", MonthView.class.getName())).setup().get();
	}

	static void addEvent(MonthView activity, int row, String title)
	{
		// The position is 0-based, so row 2 is day 3 and row 19 is day 20, as the asserts below
		// show.
		activity.getListView().performItemClick(null, row, row);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(title);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Draining the main looper runs any work the dialog's click posted, so the list shows the
		// saved event before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String row(MonthView activity, int day)
	{
		// Adapter items are 0-based, so day 18 reads item 17.
		return (String) activity.getListAdapter().getItem(day - 1);
	}

	@Test
	public void monthButtonOpensTheMonthWhereEventsAreAddedAndBackShowsThem()
	{
		HKCalendar yearView = HKCalendarTest.start(2014);
		yearView.getApr(null);
		MonthView activity = Robolectric.buildActivity(MonthView.class, shadowOf(yearView).getNextStartedActivity()).setup().get();
		assertEquals(30, activity.getListAdapter().getCount());
		assertEquals("18 Fri  Good Friday", row(activity, 18));

		addEvent(activity, 2, "Dentist");
		addEvent(activity, 19, "Trip");
		assertEquals("3 Thu\nDentist", row(activity, 3));
		assertEquals("20 Sun\nTrip", row(activity, 20));

		activity.onBackPressed();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(HKCalendar.class.getName(), back.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		yearView = Robolectric.buildActivity(HKCalendar.class, back).setup().get();
		assertEquals(2014, yearView.yearShown);
		// Background indices are days of the year: 3 April 2014 is 31+28+31+3 = 93, and 20 April
		// is 110.
		assertEquals(R.drawable.circle, HKCalendarTest.background(yearView, 93));
		assertEquals(R.drawable.circle, HKCalendarTest.background(yearView, 110));
	}

	@Test
	public void anEmptyTitleIsRefusedAndNothingIsSaved()
	{
		MonthView activity = open(2014, 4);
		// A title of only spaces counts as empty, so the toast appears, nothing is stored and day
		// 3 keeps its plain text.
		addEvent(activity, 2, "  ");
		assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DataProvider(activity, activity).getEventByMarkCal().size());
		assertEquals("3 Thu", row(activity, 3));
	}

	@Test
	public void monthsHaveTheirLengthInLeapAndCommonYears()
	{
		// 2012 is a leap year, so February has 29 rows, against 28 in 2014.
		assertEquals(29, open(2012, 2).getListAdapter().getCount());
		assertEquals(28, open(2014, 2).getListAdapter().getCount());
		assertEquals(31, open(2015, 12).getListAdapter().getCount());
	}
}
