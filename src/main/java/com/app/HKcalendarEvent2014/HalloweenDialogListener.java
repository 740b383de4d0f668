/*
 * Holds the dialog's content view so the positive button can click its picture and so reuse that
 * picture's handler.
 */
package com.app.HKcalendarEvent2014;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Buttons of HalloweenDialog: OK does what a click on the dialog's picture does, opening the
 * wallpaper's market page; Cancel closes the dialog.
 */
public class HalloweenDialogListener implements DialogInterface.OnClickListener
{
	private View	m_view;

	public HalloweenDialogListener(View view, Context ctx, int lang)
	{
		m_view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			m_view.findViewById(R.id.imgPicture).performClick();
		}
		// Every button closes the dialog, after OK has acted.
		dialog.dismiss();
	}
}
