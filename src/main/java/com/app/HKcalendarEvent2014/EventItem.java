/*
 * Plain holder for one row of the event table, filled by DataProvider.getEventByMarkCal.
 */
package com.app.HKcalendarEvent2014;

/**
 * One saved event: its day as YYYYMMDD and its title.
 */
public class EventItem
{
	public int		eventDate;
	public String	title;

	public EventItem(int eventDate, String title)
	{
		this.eventDate = eventDate;
		this.title = title;
	}
}
