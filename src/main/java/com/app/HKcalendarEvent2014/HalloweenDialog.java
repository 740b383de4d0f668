/*
 * Builds and shows a dialog around an inflated view whose picture opens a store page, with the
 * title and button labels in English or Traditional Chinese chosen from the device locale. The
 * dialog and context sit in static fields so the picture's click listener, which runs later, can
 * start the store activity and dismiss the dialog. One HalloweenDialogListener, given the view,
 * context and language index, serves as the listener for both buttons.
 */
package com.app.HKcalendarEvent2014;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

public class HalloweenDialog {
	/**
	 * Static, so each call to show replaces the dialog and context that the click listener uses.
	 */
	public static AlertDialog ad;
	public static Context m_ctx;
	private static final String TAG = "HalloweenDialog";
	
	public static void show(final Context ctx){
		m_ctx = ctx;
		Locale.getDefault().getCountry();
        // getDisplayLanguage names the language in the locale's own display language, so an
        // English locale gives "English" and language 0, while a German locale gives "Deutsch" and
        // language 1.
        String lang = Locale.getDefault().getDisplayLanguage();
        int defaultLang = 0;
        if(lang.toLowerCase().contains("english")){
        	defaultLang = 0;	//English
        }else{
        	defaultLang = 1;//Traditional Chinese
        }
        LayoutInflater li = LayoutInflater.from(ctx);
        String title = "";
    	String OKbuttonText = "", CancelbuttonText = "";
    	if (defaultLang == 0){
    		title = "Google Play Download Halloween Live Wallpaper";
    		OKbuttonText = "OK";
			CancelbuttonText = "Cancel";
    	}else{
    		title = "Google Play 下載萬聖節動態壁紙";
    		OKbuttonText = "確定";
			CancelbuttonText = "取消";
    	}
		View view = li.inflate(R.layout.halloween, null);
		
		ImageView imgPicture = (ImageView)view.findViewById(R.id.imgPicture);
		imgPicture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v(TAG, "download app");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.example.wphalloween"));
				try {
					// With no app to handle the store link the failure is logged, and the dialog
					// is dismissed either way.
					m_ctx.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.v(TAG, "no app store");
				}
				ad.dismiss();
			}
		});
		// create an alert dialog 
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);

		builder.setView(view);
		// The same listener object is set as both the positive and the negative button handler.
		HalloweenDialogListener pl = new HalloweenDialogListener(view, ctx, defaultLang);
		builder.setPositiveButton(OKbuttonText, pl);
		builder.setNegativeButton(CancelbuttonText, pl);
		
		ad = builder.create();
		ad.show();
	}
}
