/*
 * addOptionsMenuHackerInflaterFactory installs a factory on the activity's inflater. The factory
 * builds and records every view whose class name ends in MenuItemView. setMenuTextColor later
 * walks the recorded views and sets every TextView inside them to black. The factory must be
 * installed before the menu is inflated, or nothing is recorded.
 */
package com.app.HKcalendarEvent2014;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Vector;

/**
 * Keeps the options menu's item views as the activity's inflater creates them, so their text
 * colour can be set when the menu opens.
 */
public class MenuHacker
{
	/**
	 * Static, so it outlives any one activity and lists the views of the last activity set up.
	 */
	static Vector<View>	vMenuViews	= new Vector<View>();

	// ************************************************
	// Name : addOptionsMenuHackerInflaterFactory
	// Desc : keep every menu item view that the activity's inflater creates; other views inflate as
	// usual
	// Parm : activity - the activity whose menu is kept
	// ************************************************
	public static void addOptionsMenuHackerInflaterFactory(Activity activity)
	{
		// The views kept for an earlier activity are gone with it.
		vMenuViews.clear();
		final LayoutInflater inflater = activity.getLayoutInflater();
		// A LayoutInflater accepts only one factory, so a second call for the same inflater
		// throws.
		inflater.setFactory(new LayoutInflater.Factory() {
			public View onCreateView(String name, Context context, AttributeSet attrs)
			{
				// Returning null lets the inflater build the view itself, without recording it.
				if (!name.endsWith("MenuItemView")) return null;
				try
				{
					// A null prefix means name must already be fully qualified.
					View view = inflater.createView(name, null, attrs);
					vMenuViews.add(view);
					return view;
				}
				catch (Exception e)
				{
					return null;
				}
			}
		});
	}

	// ************************************************
	// Name : setMenuTextColor
	// Desc : give the kept menu item views a readable text colour
	// Parm : None
	// ************************************************
	public static void setMenuTextColor()
	{
		for (int i = 0; i < vMenuViews.size(); i++)
		{
			setTextColor(vMenuViews.get(i));
		}
	}

	private static void setTextColor(View view)
	{
		// Buttons are TextViews too and turn black; views that are neither are left alone.
		if (view instanceof TextView)
		{
			((TextView) view).setTextColor(Color.BLACK);
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				setTextColor(((ViewGroup) view).getChildAt(i));
		}
	}
}
