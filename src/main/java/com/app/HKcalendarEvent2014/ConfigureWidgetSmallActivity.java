/*
 * Passes draw the small widget's provider and receiver classes; its update override makes the
 * inherited onCreate redraw the small widgets rather than the standard ones.
 */
package com.app.HKcalendarEvent2014;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * Configure activity and drawing of the small widget; see ConfigureWidgetActivity.
 */
public class ConfigureWidgetSmallActivity extends ConfigureWidgetActivity
{
	@Override
	void update(AppWidgetManager appWidgetManager)
	{
		updateAppWidget(this, appWidgetManager, this);
	}

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack reportBack)
	{
		draw(context, appWidgetManager, reportBack, HKcalWidgetProviderSmall.class, WidgetUpdateReceiverSmall.class);
	}
}
