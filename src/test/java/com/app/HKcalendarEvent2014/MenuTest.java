/*
 * Robolectric tests of HKCalendar's options menu. Switching language saves it, retitles the menu
 * once it is reopened and changes the year layouts, in the running activity after a repaint and in
 * a new one. The Halloween item shows HalloweenDialog, whose OK button and picture start a market
 * intent, or only close it when nothing can open one. The dialog follows the default locale, and
 * MenuHacker's factory keeps menu item views only.
 */
package com.app.HKcalendarEvent2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu, its language switch and the Halloween dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	static RoboMenu menu(HKCalendar activity)
	{
		// RoboMenu is a plain in-memory Menu, filled here by the activity's own
		// onCreateOptionsMenu.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	// The January button of the year layout shown.
	static CharSequence january(HKCalendar activity)
	{
		// The generated layout starts with the year row and then the first month row. With the
		// AdView the tests expect at index 0, January's row sits at index 2, and its first
		// column's first child is the month button.
		ViewGroup firstRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildAt(2);
		return ((Button) ((ViewGroup) firstRow.getChildAt(0)).getChildAt(0)).getText();
	}

	@Test
	public void languageSwitchIsSavedRetitlesTheMenuAndChangesTheLayouts()
	{
		HKCalendar activity = HKCalendarTest.start(2014);
		RoboMenu menu = menu(activity);
		assertEquals("Language", menu.findItem(R.id.menuLanguage).getTitle());
		assertEquals("January", january(activity));

		activity.onOptionsItemSelected(menu.findItem(R.id.menuLanguage));
		assertEquals(1, activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("language", 0));
		// Titles change only when the menu is rebuilt on opening.
		activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
		assertEquals(2, menu.size());
		assertEquals("語言", menu.findItem(R.id.menuLanguage).getTitle());
		assertEquals("萬聖節", menu.findItem(R.id.menuHalloween).getTitle());
		// getPrevYear from 2014 repaints 2013 with the Chinese layout.
		activity.getPrevYear(null);
		assertEquals("一月", january(activity));
		assertEquals("一月", january(HKCalendarTest.start(2014)));

		// A second switch sets the language back to 0.
		activity.onOptionsItemSelected(menu.findItem(R.id.menuLanguage));
		assertEquals("January", january(HKCalendarTest.start(2014)));
	}

	@Test
	public void halloweenItemShowsTheDialogWhoseOkAndPictureOpenTheMarket()
	{
		HKCalendar activity = HKCalendarTest.start(2014);
		activity.onOptionsItemSelected(menu(activity).findItem(R.id.menuHalloween));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Google Play Download Halloween Live Wallpaper", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the click handling the dialog posts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.example.wphalloween", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		HalloweenDialog.show(activity);
		HalloweenDialog.ad.findViewById(R.id.imgPicture).performClick();
		assertEquals("market://details?id=com.example.wphalloween", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(HalloweenDialog.ad.isShowing());

		// With no app store to open the link, the picture and OK only close the dialog.
		shadowOf(activity.getApplication()).checkActivities(true);
		HalloweenDialog.show(activity);
		HalloweenDialog.ad.findViewById(R.id.imgPicture).performClick();
		assertFalse(HalloweenDialog.ad.isShowing());
		HalloweenDialog.show(activity);
		HalloweenDialog.ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(HalloweenDialog.ad.isShowing());
	}

	@Test
	public void halloweenDialogSpeaksChineseElsewhereAndCancelOnlyCloses()
	{
		Locale locale = Locale.getDefault();
		// The default locale is changed for this test only and restored in finally, so other tests
		// keep theirs.
		Locale.setDefault(Locale.TRADITIONAL_CHINESE);
		try
		{
			HKCalendar activity = HKCalendarTest.start(2014);
			HalloweenDialog.show(activity);
			assertEquals("Google Play 下載萬聖節動態壁紙", shadowOf(HalloweenDialog.ad).getTitle());
			assertEquals("取消", HalloweenDialog.ad.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
			HalloweenDialog.ad.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(HalloweenDialog.ad.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}

	@Test
	public void menuHackerKeepsMenuItemViewsOnlyAndColoursTheirText()
	{
		HKCalendar activity = HKCalendarTest.start(2014);
		android.view.LayoutInflater.Factory factory = activity.getLayoutInflater().getFactory();
		// A name not ending in MenuItemView gets null, leaving the inflater to build the view.
		assertNull(factory.onCreateView("TextView", activity, Robolectric.buildAttributeSet().build()));
		View item = factory.onCreateView("com.android.internal.view.menu.IconMenuItemView", activity, Robolectric.buildAttributeSet().build());
		((TextView) item).setTextColor(Color.WHITE);
		// The item was recorded when the factory built it, so it turns black.
		MenuHacker.setMenuTextColor();
		assertEquals(Color.BLACK, ((TextView) item).getCurrentTextColor());
	}
}
