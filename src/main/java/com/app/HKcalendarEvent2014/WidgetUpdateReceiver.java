/*
 * Each alarm delivery redraws the standard widgets through ConfigureWidgetActivity.draw, which
 * also arms the next midnight alarm; the large and small receivers override onReceive only.
 */
package com.app.HKcalendarEvent2014;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the standard widget's midnight alarm: redraws the standard widgets.
 */
public class WidgetUpdateReceiver extends BroadcastReceiver implements IReportBack
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ConfigureWidgetActivity.updateAppWidget(context, AppWidgetManager.getInstance(context), this);
	}

	@Override
	public void reportBack(String tag, String message)
	{

	}
}
