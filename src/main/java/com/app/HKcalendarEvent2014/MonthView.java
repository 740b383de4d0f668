/*
 * onCreate reads the year and month extras, opens DataProvider and fills the list. showDays walks
 * a GregorianCalendar a day at a time and builds one text row per day, adding the day's holiday
 * and the titles of events whose YYYYMMDD matches. A tap asks for a title; OK saves the event for
 * that day and rebuilds every row. Back reopens the year view rather than returning through the
 * back stack.
 */
package com.app.HKcalendarEvent2014;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * One month, a row a day: day number, weekday, holiday and event titles. Tapping a row adds an
 * event on that day. Started from HKCalendar's month buttons with extras "year" and "month"
 * (1 to 12).
 */
public class MonthView extends ListActivity implements IReportBack
{
	private DataProvider	dataProv	= null;
	int						year		= 0;
	int						month		= 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Missing extras fall back to today's year and month from the device clock.
		year = getIntent().getIntExtra("year", Util.getYear());
		month = getIntent().getIntExtra("month", Util.getMonth());
		dataProv = new DataProvider(this, this);
		showDays();
	}

	// ************************************************
	// Name : showDays
	// Desc : fill the list with the days of the month
	// Parm : None
	// ************************************************
	private void showDays()
	{
		Vector<String> vRows = new Vector<String>();
		// All events are loaded once per rebuild, then matched against each day.
		Vector<EventItem> vEv = dataProv.getEventByMarkCal();
		// Resets the shared holiday table to this year before the lookups.
		HolidayList.init(year);
		// Day number then short weekday in the default locale, such as "3 Thu".
		SimpleDateFormat dayFormat = new SimpleDateFormat("d EEE");
		Calendar cal = new GregorianCalendar(year, month - 1, 1);
		// Calendar months run from 0, hence month - 1. The loop stops when adding a day rolls into
		// the next month, so February 2012 gives 29 rows.
		while (cal.get(Calendar.MONTH) == month - 1)
		{
			StringBuilder row = new StringBuilder(dayFormat.format(cal.getTime()));
			String holiday = HolidayList.vHolidayList.get(cal.get(Calendar.DAY_OF_YEAR));
			if (holiday != null) row.append("  ").append(holiday);
			for (int i = 0; vEv != null && i < vEv.size(); i++)
			{
				if (vEv.get(i).eventDate == getDate(cal.get(Calendar.DAY_OF_MONTH))) row.append("\n").append(vEv.get(i).title);
			}
			vRows.add(row.toString());
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, vRows));
	}

	// YYYYMMDD of a day of the month shown
	private int getDate(int day)
	{
		// Year 2014, month 4 and day 3 give 20140403.
		return year * 10000 + month * 100 + day;
	}

	// ************************************************
	// Name : onListItemClick
	// Desc : ask for the title of a new event on the day tapped
	// ************************************************
	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id)
	{
		final EditText etTitle = new EditText(this);
		new AlertDialog.Builder(this).setTitle((String) l.getItemAtPosition(position)).setView(etTitle)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						String title = etTitle.getText().toString().trim();
						// A blank or all-space title only shows a toast; nothing is saved, and the
						// dialog still closes.
						if (title.length() == 0)
						{
							Toast.makeText(MonthView.this, "Please enter a title", Toast.LENGTH_SHORT).show();
							return;
						}
						// position is zero-based and there is one row per day in order, so row 0
						// is day 1.
						dataProv.addEvent(getDate(position + 1), title);
						showDays();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	// Back returns to the year view of the year shown, the way the month buttons came in.
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(this, HKCalendar.class);
		intent.putExtra("year", year);
		startActivity(intent);
		// Finishing keeps MonthView off the back stack.
		finish();
	}

	@Override
	public void reportBack(String tag, String message)
	{

	}
}
