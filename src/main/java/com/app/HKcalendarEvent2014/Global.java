/*
 * Static fields that outlive any one screen; MenuHandler flips language between 0 and 1 and picks
 * titles by it.
 */
package com.app.HKcalendarEvent2014;

/**
 * Settings shared by all screens, read from the preferences by HKCalendar.getPref.
 */
public class Global
{
	public static int		language	= 0;	// 0 English, 1 Traditional Chinese
	public static String	country		= "AU";
}
