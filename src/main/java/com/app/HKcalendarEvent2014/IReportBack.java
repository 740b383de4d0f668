/*
 * Implementations receive the reporting class's tag and an error message.
 */
package com.app.HKcalendarEvent2014;

/**
 * Callback through which helpers such as DataProvider report errors to the component using them.
 */
public interface IReportBack
{
	public void reportBack(String tag, String message);
}
