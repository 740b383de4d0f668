/*
 * Redraws the standard, large and small widgets once each, which also schedules each size's next
 * midnight alarm, then stops itself. START_NOT_STICKY keeps the system from restarting it if it is
 * killed.
 */
package com.app.HKcalendarEvent2014;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by HKCalendar. Alarms do not survive a reboot, so it redraws the widgets of all three
 * sizes, which arms their midnight alarms again, and stops.
 */
public class BootService extends Service implements IReportBack
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		ConfigureWidgetActivity.updateAppWidget(this, appWidgetManager, this);
		ConfigureWidgetLargeActivity.updateAppWidget(this, appWidgetManager, this);
		ConfigureWidgetSmallActivity.updateAppWidget(this, appWidgetManager, this);
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Only started, never bound, so no binder is offered.
		return null;
	}

	@Override
	public void reportBack(String tag, String message)
	{

	}
}
