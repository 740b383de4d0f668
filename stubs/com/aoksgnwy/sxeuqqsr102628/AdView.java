/*
 * Only the activity reaches View's constructor; placement, type, both flags and animation are
 * ignored.
 */
package com.aoksgnwy.sxeuqqsr102628;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's SDK view, which is not rebuilt here: a plain, empty View with the
 * one constructor HKCalendar calls. It shows no ad.
 */
public class AdView extends View
{
	public AdView(Activity activity, String placement, String type, boolean test, boolean autoClose, String animation)
	{
		super(activity);
	}
}
