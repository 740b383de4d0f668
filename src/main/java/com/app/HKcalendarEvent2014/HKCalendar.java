/*
 * Shows a whole-year calendar screen for a year from 2012 to 2015, choosing one of many prebuilt
 * layouts by screen size, language and year, then painting its day cells: today in yellow, days
 * with events with a circle drawable, and holidays in red text. Day cells are found at run time by
 * reflection on the generated id class, through ids named "day" plus the day of year. onCreate
 * reads preferences and screen metrics before selLayout needs them. Each of onStart, onRestart and
 * onResume reruns initCommon to redraw the marks. Year buttons rebuild the layout in place, while
 * month buttons hand the year and month to MonthView and finish this activity.
 */
package com.app.HKcalendarEvent2014;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aoksgnwy.sxeuqqsr102628.AdView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Vector;

public class HKCalendar extends Activity implements IReportBack
{
	private static final String	TAG			= "HKCalendar";
	/**
	 * Created only at the end of onCreate; markEvent dereferences it, which works because the
	 * lifecycle runs onStart after onCreate.
	 */
	private DataProvider		dataProv	= null;

	// ===============================================
	// Colours
	// ===============================================
	private final static int	COLOR_EVENT			= 0xFF99FF99;
	private final static int	COLOR_EVENT_TODAY	= 0xFFFFCCFF;

	//-----------------------------------------------
	// Date and month
	//-----------------------------------------------
	int			dayOfYear		= 0;
	/**
	 * Today's month and year, set only in onCreate from Util alongside dayOfYear.
	 */
	int			monthOfYear		= 0;
	int			curYear			= 0;
	/**
	 * Year whose layout is on screen, kept between 2012 and 2015 by the year buttons; when it
	 * differs from curYear, today is not highlighted and scrollMonth does nothing.
	 */
	int			yearShown		= 0;
	/**
	 * Day-of-year numbers that markEvent gave a circle background, so unMarkEvent can reset those
	 * same cells on the next pass; two events on one day add the number twice.
	 */
	Vector<Integer>	vMarkedDays	= new Vector<Integer>();	// keep track on marked dates

	//-----------------------------------------------
	// Screen size
	//-----------------------------------------------
	int			yMonth			= 0;					// y position of current month
	/**
	 * Raw display size in pixels taken in onCreate; the width helps pick the large layouts and the
	 * height sets the scroll step in scrollMonth.
	 */
	int			m_scrnWidth		= 0;
	int			m_scrnHeight	= 0;
	
	/**
	 * Looked up again after every setContentView in selLayout, since each call replaces the whole
	 * view tree.
	 */
	LinearLayout mainLayout;
	ScrollView scrollView;
	
	DisplayMetrics dm;
	   /**
	    * Diagonal in inches computed in onCreate; a value above 6 selects the large layouts.
	    */
	   double screenInches;
	//-----------------------------------------------
	// Menu
	//-----------------------------------------------
	Menu				myMenu		= null;
	/**
	 * Language in effect when the options menu was last built, compared with Global.language in
	 * onMenuOpened; being static, it is shared by every instance.
	 */
	private static int	menu_lang	= 0;

	// ************************************************
	// Name : onCreate()
	// Desc : onCreate() of an activity
	// Parm : savedInstanceState - Saved state info
	// ************************************************
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// Has to come before any setContentView, which selLayout performs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Loads Global.language before selLayout, which picks the _eng layouts when it is 0.
		getPref(); // read from preference

		MenuHacker.addOptionsMenuHackerInflaterFactory(this);
		
		// The service is started through an action limited to this package by setPackage.
		Intent mServiceIntent = new Intent();
        mServiceIntent.setAction("com.app.HKcalendarEvent2014.BootService");
        mServiceIntent.setPackage(getPackageName());
		startService(mServiceIntent);		
		
		dayOfYear = Util.getDayOfYear();
		monthOfYear = Util.getMonth();
		curYear = Util.getYear();
		Intent intent = getIntent(); // get intent

		if (intent != null)
		{
			// Without a "year" extra the calendar opens on the current year, kept within 2012 to
			// 2015, the years that selLayout, getPrevYear and getNextYear allow.
			yearShown = intent.getIntExtra("year", Math.min(Math.max(curYear, 2012), 2015)); // get default year
															// if no year
															// specified
		}
		else
		{
			// Here the current year is used without clamping, and selLayout then gives any year
			// other than 2012 to 2014 the 2015 layout.
			yearShown = curYear;
		}
		//Define Screen Size
		dm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		m_scrnHeight = display.getHeight();
		m_scrnWidth = display.getWidth();
		display.getMetrics(dm);
		
		// Inches come from pixels divided by dots per inch; 1080 by 1920 pixels at 480 dpi gives
		// 2.25 and 4 inches, so the diagonal is the square root of 5.06 plus 16, about 4.6.
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		screenInches = Math.sqrt(x+y);
		
		Log.v(TAG, "Screen inches : " + screenInches);
		
		// Relies on screenInches, m_scrnWidth and dm being set above.
		selLayout();

		dataProv = new DataProvider(this, this);
	}
	
	@Override
	protected void onResume()
	{
		Log.v(TAG, "on Resume");
		super.onResume();
		initCommon();
	}
	
	@Override
	protected void onStart()
	{
		Log.v(TAG, "on Start");
		super.onStart();
		initCommon();
	}
	
	@Override
	protected void onRestart()
	{
		Log.v(TAG, "on Restart");
		super.onRestart();
		initCommon();
	}

	// ************************************************
	// Name : initCommon
	// Desc : common init that can be called from
	// onCreate/onResume/onRestart
	// Parm : None
	// ************************************************
	private void initCommon()
	{
		// Order matters: unMarkEvent must run before markEvent clears vMarkedDays, and it restores
		// today's yellow where an earlier circle replaced it; holiday marks change only text
		// colour, so they sit on top of any background.
		markToday();
		unMarkEvent();
		markEvent(); // show marks for days with events
		markHoliday();
		scrollMonth();
		
	}

	// ************************************************
	// Name : markToday
	// Desc : marks and highlights today
	// Parm : None
	// ************************************************
	private void markToday()
	{
		// Checked because dayOfYear alone would match the same date in any other year shown.
		if (curYear == yearShown)
		{
			TextView tvDay = getTextViewFromDayOfYear(dayOfYear);
			if (tvDay != null)
			{
				tvDay.setBackgroundColor(Color.YELLOW); // a highlight for today
			}
		}
	}

	private void markHoliday()
	{
		// HolidayList.init fills the static vHolidayList for this year; each key is a day-of-year
		// number whose cell text turns red.
		HolidayList.init(yearShown);
		Object[] aHolidays = HolidayList.vHolidayList.keySet().toArray();

		for (int i = 0; i < aHolidays.length; i++)
		{
			getTextViewFromDayOfYear((Integer) aHolidays[i]).setTextColor(Color.RED);
		}
		
		// Two more fixed day numbers per year get their own text colour; only 2013, 2014 and 2015
		// have such days.
		if(yearShown == 2014) {
			getTextViewFromDayOfYear(131).setTextColor(0xff22b14c);
			getTextViewFromDayOfYear(166).setTextColor(0xff22b14c);
		}
		else if(yearShown == 2013) {
			getTextViewFromDayOfYear(132).setTextColor(0xff22b14c);
			getTextViewFromDayOfYear(167).setTextColor(0xff22b14c);
		}
		else if(yearShown == 2015) {
			getTextViewFromDayOfYear(130).setTextColor(0xff22b14c);
			getTextViewFromDayOfYear(172).setTextColor(0xff22b14c);
		}
	}

	// ************************************************
	// Name : getTextViewFromDayOfYear
	// Desc : return UI text view based on day of year
	// Parm : doy - day of year
	// ************************************************
	private TextView getTextViewFromDayOfYear(int doy)
	{
		TextView view;
		String id = "day" + doy;
		try
		{
			// For day 45 this reads the static field day45 of R.id at run time; getInt ignores its
			// argument for a static field.
			Class<?> res = Class.forName("com.app.HKcalendarEvent2014.R$id");
			Field field = res.getField(id);
			int tvID = field.getInt(field);
			view = (TextView) findViewById(tvID);
		}
		catch (Exception e)
		{
			// Any lookup failure, such as a number with no matching id in the current layout,
			// prints the stack trace and yields null.
			e.printStackTrace();
			view = null;
		}
		return view;
	}

	// ************************************************
	// Name : markEvent
	// Desc : mark the days of the shown year that have events
	// Parm : None
	// ************************************************
	private void markEvent()
	{
		vMarkedDays.clear();
		// A null list leaves vMarkedDays empty, so nothing is marked.
		Vector<EventItem> vEv = dataProv.getEventByMarkCal();
		if (vEv == null)	return;
		for (int i = 0; i < vEv.size(); i++)
		{
			EventItem ev = vEv.get(i);
			// eventDate holds YYYYMMDD, so 20140315 / 10000 gives 2014.
			int evYear = ev.eventDate / 10000; // divide by 10000 to get year
			if (evYear == yearShown)
			{
				int doy = Util.convYYYYMMDDToDayOfYear(ev.eventDate);
				TextView tvDay = getTextViewFromDayOfYear(doy);
				// Only days with a cell in the current layout are recorded, keeping vMarkedDays in
				// step with what was drawn.
				if (tvDay != null)
				{
					vMarkedDays.add(doy);

					// Today's cell, when it has an event, gets a different drawable from other
					// event days.
					if (doy == dayOfYear && curYear == yearShown)
					{
						tvDay.setBackgroundResource(R.drawable.circle_on_rectangle);
					}
					else
					{
						tvDay.setBackgroundResource(R.drawable.circle);
					}
				}
			}
		}
	}

	// ************************************************
	// Name : unMarkEvent
	// Desc : Unmark all event
	// Parm : None
	// ************************************************
	private void unMarkEvent()
	{
		// Walks the previous pass's days; after a year change these numbers are applied to the new
		// layout's cells.
		for (int i = 0; i < vMarkedDays.size(); i++)
		{
			int doy = vMarkedDays.get(i);
			TextView tvDay = getTextViewFromDayOfYear(doy);
			if (tvDay != null)
			{
				// Gives back the background the cell has without an event: yellow for today in the
				// current year, white otherwise.
				if (doy == dayOfYear && curYear == yearShown)
				{
					tvDay.setBackgroundColor(Color.YELLOW);
				}
				else
				{
					tvDay.setBackgroundColor(Color.WHITE);
				}
			}
		}
	}

	// ************************************************
	// Name : getNextYear
	// Desc : Next year button pressed
	// Parm : target - View button
	// ************************************************
	public void getNextYear(View target)
	{
		// 2015 is the last year with layouts; selLayout rebuilds the view tree and initCommon
		// repaints the marks on it.
		if (yearShown < 2015)
		{
			yearShown++;
			selLayout();
			initCommon();
		}

	}

	// ************************************************
	// Name : getPrevYear
	// Desc : Previous year button pressed
	// Parm : target - View button
	// ************************************************
	public void getPrevYear(View target)
	{
		// 2012 is the first year with layouts.
		if (yearShown > 2012)
		{
			yearShown--;
			selLayout();
			initCommon();
		}

	}

	// ************************************************
	// Click button
	// ************************************************
	public void getJan(View target)
	{

		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		// Calendar months count from 0, so JANUARY + 1 passes 1; every month button follows this,
		// with MARCH + 1 giving 3.
		intent.putExtra("month", Calendar.JANUARY+1);
		startActivity(intent);
		// Finishing this screen means MonthView replaces it on the back stack instead of sitting
		// on top of it.
		HKCalendar.this.finish();
	}

	public void getFeb(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.FEBRUARY+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getMar(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.MARCH+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getApr(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.APRIL+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getMay(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.MAY+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getJun(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.JUNE+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getJul(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.JULY+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getAug(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.AUGUST+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getSep(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.SEPTEMBER+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getOct(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.OCTOBER+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getNov(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.NOVEMBER+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	public void getDec(View target)
	{
		Intent intent = new Intent(HKCalendar.this, MonthView.class);
		intent.putExtra("year", yearShown);
		intent.putExtra("month", Calendar.DECEMBER+1);
		startActivity(intent);
		HKCalendar.this.finish();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/********************************************************
	 * Read from preference
	 ********************************************************/
	public void getPref()
	{
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs", MODE_PRIVATE);
		// Without stored values the language defaults to 0, which selects the _eng layouts, and
		// the country to AU.
		Global.language = myPrefs.getInt("language", 0);
		Global.country = myPrefs.getString("country", "AU");
		
	}

	// ************************************************
	// Name : scrollMonth
	// Desc : scroll to current month when app start
	// Parm : None
	// ************************************************
	private void scrollMonth()
	{
		if (curYear == yearShown)
		{
			// Each step is a fifth of the raw screen height, and months go two per step after one
			// extra step: on an 800 pixel screen monthHeight is 160 and May gives ((5 - 1) / 2 +
			// 1) * 160 = 480.
			int monthHeight = (int) (m_scrnHeight * 0.20);
			yMonth = (((monthOfYear - 1) / 2) + 1) * monthHeight;
			// Posted so the scroll runs after the view has been laid out, when it has a content
			// height to scroll within.
			scrollView.post(new Runnable() {
				public void run()
				{
					scrollView.scrollTo(0, yMonth); // scroll to current month
				}
			});

		}
	}

	/**
	 * Callback required by IReportBack; messages reported here are ignored.
	 */
	@Override
	public void reportBack(String tag, String message)
	{

	}

	// ************************************************
	// Name : onCreateOptionsMenu
	// Desc : handle on create menu method
	// Parm : menu - Menu
	// ************************************************
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		myMenu = MenuHandler.createMenu(menu, this);
		// Records the language the menu was built in, for onMenuOpened to compare.
		menu_lang = Global.language;
		return true;
	}

	// ************************************************
	// Name : onOptionsItemSelected
	// Desc : handle on options item selected method.
	// Parm : item - MenuItem
	// ************************************************
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		MenuHandler.processXmlMenu(item.getItemId(), this);

		return true;
	}

	// ************************************************
	// Name : onMenuOpened
	// Desc : handle on menu opened method
	// Parm : featureId - FeaturedId
	// : menu - current menu
	// ************************************************
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		// Before onCreateOptionsMenu has run there is no menu to rebuild or recolour.
		if (myMenu == null)
		{
			return super.onMenuOpened(featureId, menu); // call super.onMenu
		}
		else
		{
			// recreate menu if language is updated
			if (Global.language != menu_lang)
			{
				// Cleared first so createMenu does not add a second set of items.
				if (menu != null)
					menu.clear();
				myMenu = MenuHandler.createMenu(menu, this);
				menu_lang = Global.language;

			}
			// Text colour is applied again on every opening.
			MenuHacker.setMenuTextColor();
			return super.onMenuOpened(featureId, menu); // call super.onMenu
		}

	}
	
	//Settling for different screen.
		private void selLayout(){
			// Three size tiers: large when the diagonal is over 6 inches or the raw width over 600
			// pixels, so a 4.6 inch phone 720 pixels wide is large; medium when dm is wider than
			// 320 pixels; small otherwise. In each tier language 0 takes the _eng layouts, and any
			// year other than 2012 to 2014 takes the 2015 one.
			if(screenInches > 6 || m_scrnWidth > 600){
				if (Global.language==0)
				{
					if (yearShown == 2012) setContentView(R.layout.main_large_eng);
					else if (yearShown == 2013) setContentView(R.layout.main_large_eng_2013);	
					else if (yearShown == 2014) setContentView(R.layout.main_large_eng_2014);
					else setContentView(R.layout.main_large_eng_2015);
				}
				else
				{
					if (yearShown == 2012) setContentView(R.layout.main_large);
					else if (yearShown == 2013) setContentView(R.layout.main_large_2013);
					else if (yearShown == 2014) setContentView(R.layout.main_large_2014);
					else setContentView(R.layout.main_large_2015);
				}
			}
			else if(dm.widthPixels > 320){
				if(Global.language==0)
				{
					if (yearShown == 2012) setContentView(R.layout.main_eng);
					else if (yearShown == 2013) setContentView(R.layout.main_eng_2013);
					else if (yearShown == 2014) setContentView(R.layout.main_eng_2014);
					else setContentView(R.layout.main_eng_2015);
				}
				else
				{
					if (yearShown == 2012) setContentView(R.layout.main);
					else if (yearShown == 2013) setContentView(R.layout.main_2013);
					else if (yearShown == 2014) setContentView(R.layout.main_2014);
					else setContentView(R.layout.main_2015);
				}
			}
			else {
				if (Global.language==0)
				{
					if (yearShown == 2012) setContentView(R.layout.main_small_eng);
					else if (yearShown == 2013) setContentView(R.layout.main_small_eng_2013);	
					else if (yearShown == 2014) setContentView(R.layout.main_small_eng_2014);
					else setContentView(R.layout.main_small_eng_2015);
				}
				else
				{
					if (yearShown == 2012) setContentView(R.layout.main_small);
					else if (yearShown == 2013) setContentView(R.layout.main_small_2013);	
					else if (yearShown == 2014) setContentView(R.layout.main_small_2014);
					else setContentView(R.layout.main_small_2015);
				}
			}
			
			// The old references point into the discarded tree, so both are looked up again.
			scrollView = (ScrollView) findViewById(R.id.scrollView);
			mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			
			// Has to follow the lookup above, since addAd inserts into mainLayout.
			addAd();
			
		}
		
		/**
		 * Inserts a new AdView as the first child of mainLayout; each selLayout call adds one to
		 * the freshly set layout.
		 */
		public void addAd(){
			AdView adView = new AdView(this, "inappad", "interstitial", false, false, "fade");
			mainLayout.addView(adView, 0);
		}
}
