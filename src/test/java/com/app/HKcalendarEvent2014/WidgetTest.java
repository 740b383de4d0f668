/*
 * Tests the three widget sizes, the configure activity and BootService with Robolectric's shadow
 * AppWidgetManager and AlarmManager. Events are stored through DataProvider under a yyyymmdd key.
 * The tests check widget text, which receiver each pending midnight alarm targets, and that firing
 * an alarm redraws only its own size.
 */
package com.app.HKcalendarEvent2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widgets of three sizes, their midnight alarms, and BootService. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
	/**
	 * JUnit creates a new instance for each test, so these handles are fetched again per test.
	 */
	Application				app		= RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager	widgets	= shadowOf(AppWidgetManager.getInstance(app));
	AlarmManager			alarms	= (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	int today()
	{
		// Builds today's key as an int, for example 3 April 2014 gives 2014·10000 + 4·100 + 3 =
		// 20140403.
		return Util.getYear() * 10000 + Util.getMonth() * 100 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	String text(int widgetId)
	{
		return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widgetText)).getText().toString();
	}

	// Receiver of each alarm set, by simple class name.
	List<String> alarmReceivers()
	{
		List<String> receivers = new ArrayList<String>();
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
		{
			// Every widget alarm's PendingIntent uses request code 1.
			assertEquals(1, shadowOf(alarm.operation).getRequestCode());
			receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
		}
		return receivers;
	}

	@Test
	public void eachSizeShowsTodayAndArmsItsMidnightAlarmWhoseReceiverRedraws()
	{
		new DataProvider(app, null).addEvent(today(), "Dentist");
		// Adding 10000 keeps the month and day but moves the year on, so this event must not show
		// today.
		new DataProvider(app, null).addEvent(today() + 10000, "Next year");
		int small = widgets.createWidget(HKcalWidgetProviderSmall.class, R.layout.widget);
		int normal = widgets.createWidget(HKcalWidgetProvider.class, R.layout.widget);
		int large = widgets.createWidget(HKcalWidgetProviderLarge.class, R.layout.widget);
		String date = DateFormat.getDateInstance(DateFormat.FULL).format(new Date());
		assertEquals(date + "\nDentist", text(large));
		assertEquals(date + "\nDentist", text(small));
		assertEquals(date + "\nDentist", text(normal));
		// The alarms are listed in the order the widgets were created: small, normal, then large.
		assertEquals(List.of(".WidgetUpdateReceiverSmall", ".WidgetUpdateReceiver", ".WidgetUpdateReceiverLarge"), alarmReceivers());

		// Placing the first widget of a size enables that size's own provider.
		for (AppWidgetProvider provider : List.of(new HKcalWidgetProvider(), new HKcalWidgetProviderLarge(), new HKcalWidgetProviderSmall()))
		{
			provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
			assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, provider.getClass())));
		}

		Calendar midnight = Calendar.getInstance();
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		// Milliseconds are not cleared, so the trigger time is compared in whole seconds below.
		midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(midnight.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);

		new DataProvider(app, null).addEvent(today(), "Trip");
		// The peeked alarm belongs to the small size: after it fires, only the small widget picks
		// up the later event, and the large widget keeps its old text.
		shadowOf(alarms).fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(date + "\nDentist\nTrip", text(small));
		assertEquals(date + "\nDentist", text(large));
	}

	@Test
	public void removingTheLastWidgetOfASizeCancelsOnlyItsAlarm()
	{
		widgets.createWidget(HKcalWidgetProvider.class, R.layout.widget);
		widgets.createWidget(HKcalWidgetProviderLarge.class, R.layout.widget);
		// After a deletion broadcast to the normal provider and onDisabled on the large one, only
		// the normal size's alarm is left.
		new HKcalWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra("other", 1));
		new HKcalWidgetProviderLarge().onDisabled(app);
		assertEquals(List.of(".WidgetUpdateReceiver"), alarmReceivers());
	}

	@Test
	public void configureActivityDrawsAndReturnsItsWidgetId()
	{
		int id = widgets.createWidget(HKcalWidgetProviderSmall.class, R.layout.widget);
		// The alarm armed by createWidget is cancelled first, so the single alarm counted
		// afterwards must come from the configure activity.
		alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
		Intent intent = new Intent(app, ConfigureWidgetSmallActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Activity activity = Robolectric.buildActivity(ConfigureWidgetSmallActivity.class, intent).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(activity.isFinishing());
		assertEquals(List.of(".WidgetUpdateReceiverSmall"), alarmReceivers());
	}

	@Test
	public void bootServiceStartedByTheAppRedrawsAllSizesAndStops()
	{
		int large = widgets.createWidget(HKcalWidgetProviderLarge.class, R.layout.widget);
		new DataProvider(app, null).addEvent(today(), "Trip");
		// Starting the year view starts BootService, and the started intent is replayed into a
		// built service.
		Intent started = shadowOf(HKCalendarTest.start(2014)).getNextStartedService();
		BootService service = Robolectric.buildService(BootService.class, started).create().startCommand(0, 1).get();
		assertTrue(text(large).endsWith("\nTrip"));
		// BootService arms one alarm per size, three in all, although only a large widget exists.
		assertEquals(3, alarmReceivers().size());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
