/*
 * Opens events.db through SQLiteOpenHelper, creating the single event table on first use.
 * getEventByMarkCal reads every event, ordered by date and then by insertion, and addEvent inserts
 * one. Both catch any exception and pass its message to the reportBack given to the constructor.
 */
package com.app.HKcalendarEvent2014;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * Saved events, kept in an SQLite database. Errors are passed to the IReportBack given.
 */
public class DataProvider extends SQLiteOpenHelper
{
	private static final String	TAG			= "DataProvider";
	private static final String	DB_NAME		= "events.db";
	private static final int	DB_VERSION	= 1;
	private IReportBack			reportBack;

	public DataProvider(Context context, IReportBack reportBack)
	{
		super(context, DB_NAME, null, DB_VERSION);
		this.reportBack = reportBack;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// _id only fixes the order of events on the same day; nothing stops two events with equal
		// date and title.
		db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventDate INTEGER, title TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	// ************************************************
	// Name : getEventByMarkCal
	// Desc : every saved event, for the calendar marks
	// Parm : None
	// ************************************************
	public Vector<EventItem> getEventByMarkCal()
	{
		Vector<EventItem> vEv = new Vector<EventItem>();
		try
		{
			// Reads all events, not one month's; callers filter by eventDate.
			Cursor c = getReadableDatabase().rawQuery("SELECT eventDate, title FROM event ORDER BY eventDate, _id", null);
			while (c.moveToNext())
			{
				vEv.add(new EventItem(c.getInt(0), c.getString(1)));
			}
			c.close();
		}
		catch (Exception e)
		{
			reportBack.reportBack(TAG, "getEventByMarkCal: " + e.getMessage());
			// null rather than an empty Vector marks a failure, which is why callers test vEv for
			// null; an empty table gives an empty Vector.
			return null;
		}
		return vEv;
	}

	// ************************************************
	// Name : addEvent
	// Desc : save an event
	// Parm : eventDate - YYYYMMDD, title - its title
	// ************************************************
	public void addEvent(int eventDate, String title)
	{
		try
		{
			// Bound arguments keep quotes in a title from breaking the statement.
			getWritableDatabase().execSQL("INSERT INTO event (eventDate, title) VALUES (?, ?)", new Object[] { eventDate, title });
		}
		catch (Exception e)
		{
			reportBack.reportBack(TAG, "addEvent: " + e.getMessage());
		}
	}
}
