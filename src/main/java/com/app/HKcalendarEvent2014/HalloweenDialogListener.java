package com.app.HKcalendarEvent2014;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Buttons of HalloweenDialog: OK opens the wallpaper's market page, as the picture does; Cancel
 * closes the dialog.
 */
public class HalloweenDialogListener implements DialogInterface.OnClickListener
{
	private Context	m_ctx;

	public HalloweenDialogListener(View view, Context ctx, int lang)
	{
		m_ctx = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.wphalloween"));
			try
			{
				m_ctx.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				Log.v("HalloweenDialogListener", "no app store");
			}
		}
		dialog.dismiss();
	}
}
