/*
 * App widget provider for the large widget that passes every update to
 * ConfigureWidgetLargeActivity.updateAppWidget, sets its own component's enabled state in
 * onEnabled and onDisabled, and cancels the WidgetUpdateReceiverLarge alarm in onDisabled.
 * onReceive handles the widget-deleted broadcast itself and routes a valid id to onDeleted,
 * leaving other broadcasts to AppWidgetProvider, which calls onUpdate, onEnabled or onDisabled.
 * The empty reportBack lets the provider pass itself as the IReportBack callback.
 */
package com.app.HKcalendarEvent2014;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class HKcalWidgetProviderLarge extends AppWidgetProvider implements IReportBack
{
	private static final String	tag	= "HKcalWidgetProviderLarge";

	// ************************************************
	// * onUpdate is called when widgets need to be updated
	// ************************************************
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		Log.d(tag, "onUpdate called");
		// N is the number of ids in this update; updateAppWidget takes no id, so each pass makes
		// the same call, and an empty array makes none.
		final int N = appWidgetIds.length;
		Log.d(tag, "Number of widgets:" + N);

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		for (int i = 0; i < N; i++)
		{
			updateAppWidget(context, appWidgetManager);
		}
	}

	// ************************************************
	// * onDeleted is called when widget is deleted
	// ************************************************
	@Override
	public void onDeleted(Context context, int[] appWidgetIds)
	{
		Log.d(tag, "onDelete called");
	}

	// ************************************************
	// * onReceive forwards the widget deleted broadcast
	// to onDeleted
	// ************************************************
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action))
		{
			// A missing id falls back to INVALID_APPWIDGET_ID, which the check below keeps from
			// reaching onDeleted.
			int mAppWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
			{
				this.onDeleted(context, new int[] { mAppWidgetId });
			}
		}
		else
		{
			// Every other action goes through the base class, which calls the matching callback.
			super.onReceive(context, intent);
		}

	}

	// ************************************************
	// * onEnabled is called when all widgets are deleted and
	// the user reinsert one widget
	// ************************************************
	@Override
	public void onEnabled(Context context) 
	{
		Log.d(tag, "onEnabled called");
		PackageManager pm = context.getPackageManager();
		// DONT_KILL_APP keeps the app's process running while the component state changes.
		pm.setComponentEnabledSetting(
				new ComponentName("com.app.HKcalendarEvent2014", "com.app.HKcalendarEvent2014.HKcalWidgetProviderLarge"),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 
				PackageManager.DONT_KILL_APP);
	}

	// ************************************************
	// * onDisabled is called when all widgets are deleted
	// ************************************************
	@Override
	public void onDisabled(Context context)
	{
		Log.d(tag, "onDisabled called");
		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(
				new ComponentName("com.app.HKcalendarEvent2014", ".HKcalWidgetProviderLarge"),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 
				PackageManager.DONT_KILL_APP);
		
		// Cancels the WidgetUpdateReceiverLarge alarm once no large widgets remain.
		cancelAlarm(context);
	}

	private void updateAppWidget(Context context, AppWidgetManager appWidgetManager)
	{
		// Passes this provider as the IReportBack callback.
		ConfigureWidgetLargeActivity.updateAppWidget(context, appWidgetManager, this);
	}

	private void cancelAlarm(Context context)
	{
		// Cancel alarm
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(context, WidgetUpdateReceiverLarge.class);

		// AlarmManager.cancel removes alarms with a matching PendingIntent, so this has to mirror
		// the one used when scheduling: a broadcast to WidgetUpdateReceiverLarge with request code
		// 1.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT);

		try
		{
			am.cancel(pi);
		}
		catch (Exception e)
		{
			// A failed cancel is only logged, so onDisabled still returns normally.
			Log.d(tag, "alarm cancel error");
		}
	}

	/**
	 * Callback required by IReportBack; messages reported here are ignored.
	 */
	@Override
	public void reportBack(String tag, String message)
	{

	}

}
