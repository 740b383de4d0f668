/*
 * onCreate redraws every widget of the activity's size and returns RESULT_OK with the widget id,
 * so the host keeps the new widget. draw builds the widget text from today's full date, today's
 * holiday from HolidayList and every saved event dated today. It puts that text into all widgets
 * of one provider, then sets a one-shot alarm for the next local midnight aimed at that size's
 * receiver. Each receiver calls draw again, so every draw schedules the next one.
 */
package com.app.HKcalendarEvent2014;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Configure activity of the standard widget, and the drawing routine of all three widget sizes:
 * today's date, holiday and event titles, redrawn by an alarm at the next midnight.
 */
public class ConfigureWidgetActivity extends Activity implements IReportBack
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// Static methods cannot be overridden, so the widget size is chosen through the instance
		// method update, which each subclass replaces.
		update(AppWidgetManager.getInstance(this));
		setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
		finish();
	}

	// Draws the widgets of this activity's size.
	void update(AppWidgetManager appWidgetManager)
	{
		updateAppWidget(this, appWidgetManager, this);
	}

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack reportBack)
	{
		draw(context, appWidgetManager, reportBack, HKcalWidgetProvider.class, WidgetUpdateReceiver.class);
	}

	// ************************************************
	// Name : draw
	// Desc : show today on every widget of a provider and arm the midnight redraw
	// Parm : provider - the widget's provider, receiver - the receiver its alarm wakes
	// ************************************************
	static void draw(Context context, AppWidgetManager appWidgetManager, IReportBack reportBack, Class<?> provider, Class<?> receiver)
	{
		Calendar cal = Calendar.getInstance();
		StringBuilder text = new StringBuilder(DateFormat.getDateInstance(DateFormat.FULL).format(cal.getTime()));
		// init replaces the shared holiday table with this year's, so it must run before the
		// lookup below.
		HolidayList.init(cal.get(Calendar.YEAR));
		String holiday = HolidayList.vHolidayList.get(cal.get(Calendar.DAY_OF_YEAR));
		if (holiday != null) text.append("\n").append(holiday);
		// Same YYYYMMDD form as EventItem.eventDate: 15 March 2014 gives 2014 × 10000 + 3 × 100 +
		// 15 = 20140315.
		int today = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
		DataProvider dataProv = new DataProvider(context, reportBack);
		Vector<EventItem> vEv = dataProv.getEventByMarkCal();
		dataProv.close();
		// vEv is null when the query failed; then only the date and holiday are shown.
		for (int i = 0; vEv != null && i < vEv.size(); i++)
		{
			if (vEv.get(i).eventDate == today) text.append("\n").append(vEv.get(i).title);
		}

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setTextViewText(R.id.widgetText, text);
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, provider)), views);

		// The same PendingIntent as the provider's cancelAlarm: receiver class and request code 1.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Drawn at 15:20 on 15 March, the alarm is set for 16 March at 00:00:00.000 device time.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake a sleeping device; the alarm is delivered when the device next wakes.
		am.set(AlarmManager.RTC, cal.getTimeInMillis(),
				PendingIntent.getBroadcast(context, 1, new Intent(context, receiver), PendingIntent.FLAG_ONE_SHOT));
	}

	@Override
	public void reportBack(String tag, String message)
	{

	}
}
