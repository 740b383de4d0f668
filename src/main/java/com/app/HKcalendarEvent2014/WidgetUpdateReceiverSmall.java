/*
 * Overrides onReceive to redraw the small widgets, whose draw arms the next alarm aimed at this
 * class again.
 */
package com.app.HKcalendarEvent2014;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the small widget's midnight alarm: redraws the small widgets.
 */
public class WidgetUpdateReceiverSmall extends WidgetUpdateReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ConfigureWidgetSmallActivity.updateAppWidget(context, AppWidgetManager.getInstance(context), this);
	}
}
