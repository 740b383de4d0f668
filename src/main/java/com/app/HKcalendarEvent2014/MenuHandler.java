/*
 * createMenu inflates R.menu.menu and titles its two items in English when Global.language is 0,
 * and in Chinese for any other value. processXmlMenu flips and stores the language or shows the
 * Halloween dialog, and ignores other ids.
 */
package com.app.HKcalendarEvent2014;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

/**
 * The options menu: a language switch and the Halloween dialog, titled in Global.language.
 */
public class MenuHandler
{
	// ************************************************
	// Name : createMenu
	// Desc : inflate the menu and title its items
	// Parm : menu - Menu, activity - its activity
	// ************************************************
	public static Menu createMenu(Menu menu, Activity activity)
	{
		activity.getMenuInflater().inflate(R.menu.menu, menu);
		if (Global.language == 0)
		{
			menu.findItem(R.id.menuLanguage).setTitle("Language");
			menu.findItem(R.id.menuHalloween).setTitle("Halloween");
		}
		else
		{
			menu.findItem(R.id.menuLanguage).setTitle("語言");
			menu.findItem(R.id.menuHalloween).setTitle("萬聖節");
		}
		// Returns the same Menu object that was passed in, now filled.
		return menu;
	}

	// ************************************************
	// Name : processXmlMenu
	// Desc : act on the menu item picked
	// Parm : itemId - its id, activity - its activity
	// ************************************************
	public static void processXmlMenu(int itemId, Activity activity)
	{
		if (itemId == R.id.menuLanguage)
		{
			// Saved where HKCalendar.getPref reads it; onMenuOpened rebuilds the menu.
			Global.language = 1 - Global.language;
			// commit writes synchronously, so an activity started straight after reads the new
			// value.
			activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("language", Global.language).commit();
		}
		else if (itemId == R.id.menuHalloween)
		{
			HalloweenDialog.show(activity);
		}
	}
}
