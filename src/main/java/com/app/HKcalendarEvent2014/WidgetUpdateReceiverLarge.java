/*
 * Overrides onReceive to redraw the large widgets, whose draw arms the next alarm aimed at this
 * class again.
 */
package com.app.HKcalendarEvent2014;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the large widget's midnight alarm: redraws the large widgets.
 */
public class WidgetUpdateReceiverLarge extends WidgetUpdateReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ConfigureWidgetLargeActivity.updateAppWidget(context, AppWidgetManager.getInstance(context), this);
	}
}
