/*
 * Generates Android layout XML for whole years: three text sizes, two languages and the years 2012
 * to 2015. main walks every combination and names each file. layout builds one file in a single
 * StringBuilder. Each file has a row with the year between previous and next buttons. Below it are
 * six rows of two months, each month a button over a seven-column grid of day cells. Day cells
 * take their ids from the day of the year, so any date's cell can be found without knowing its
 * month.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/**
 * Writes the 24 year layouts that HKCalendar.selLayout names into the folder given as the first
 * argument. The build runs it before aapt; the layouts are never committed.
 */
public class YearLayouts
{
	/**
	 * Index m - 1 gives month m's name; ENG also forms the onClick handler names, so it is used
	 * for both languages.
	 */
	static final String[]	ENG		= { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };
	static final String[]	CHI		= { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
			"十月", "十一月", "十二月" };
	static final String		ANDROID	= "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
	static final String		ROW		= "<LinearLayout android:layout_width=\"match_parent\" android:layout_height=\"wrap_content\"";

	public static void main(String[] args) throws Exception
	{
		// args[0] must be given; createDirectories also accepts a folder that already exists.
		Path dir = Files.createDirectories(Path.of(args[0]));
		// tiers and textSizes are parallel arrays: "_large" gets 20sp, no suffix 14sp, "_small"
		// 10sp.
		String[] tiers = { "_large", "", "_small" };
		int[] textSizes = { 20, 14, 10 };
		// File names join tier, language and year, and leave the year out for 2012. "_large",
		// "_eng" and 2014 give main_large_eng_2014.xml, and 2012 gives main_large_eng.xml; 3 × 2 ×
		// 4 makes 24 files.
		for (int t = 0; t < tiers.length; t++)
			for (String lang : new String[] { "_eng", "" })
				for (int year = 2012; year <= 2015; year++)
					Files.writeString(dir.resolve("main" + tiers[t] + lang + (year == 2012 ? "" : "_" + year) + ".xml"),
							layout(year, lang.isEmpty() ? CHI : ENG, textSizes[t]));
	}

	static String layout(int year, String[] monthNames, int textSize)
	{
		String size = " android:textSize=\"" + textSize + "sp\"";
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ScrollView " + ANDROID
				+ " android:id=\"@+id/scrollView\" android:layout_width=\"match_parent\""
				+ " android:layout_height=\"match_parent\" android:background=\"#FFFFFFFF\">\n"
				+ "<LinearLayout android:id=\"@+id/mainLayout\" android:orientation=\"vertical\""
				+ " android:layout_width=\"match_parent\" android:layout_height=\"wrap_content\">\n"
				+ ROW + " android:gravity=\"center\">\n"
				+ "<Button android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\" android:text=\"&lt;\" android:onClick=\"getPrevYear\"" + size + "/>\n"
				+ "<TextView android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\" android:text=\"" + year + "\" android:textColor=\"#FF000000\"" + size + "/>\n"
				+ "<Button android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\" android:text=\"&gt;\" android:onClick=\"getNextYear\"" + size + "/>\n"
				+ "</LinearLayout>\n");
		for (int m = 1; m <= 12; m++)
		{
			// Odd months open a horizontal row and even months close it, so January and February
			// share the first row and twelve months fill six.
			if (m % 2 == 1) x.append(ROW + ">\n");
			// A width of 0dp with weight 1 splits each row evenly between its two months; the
			// month button calls a handler named from the English abbreviation, such as getApr.
			x.append("<LinearLayout android:orientation=\"vertical\" android:layout_width=\"0dp\" android:layout_weight=\"1\" android:layout_height=\"wrap_content\">\n"
					+ "<Button android:layout_width=\"match_parent\" android:layout_height=\"wrap_content\" android:text=\"" + monthNames[m - 1]
					+ "\" android:onClick=\"get" + ENG[m - 1].substring(0, 3) + "\"" + size + "/>\n"
					+ "<GridLayout android:columnCount=\"7\" android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\">\n");
			for (LocalDate d = LocalDate.of(year, m, 1); d.getMonthValue() == m; d = d.plusDays(1))
			{
				// Ids count the day of the year: 3 April 2014 is day93, since 31 + 28 + 31 + 3 =
				// 93.
				x.append("<TextView android:id=\"@+id/day" + d.getDayOfYear() + "\" android:text=\"" + d.getDayOfMonth() + "\"");
				// Sunday first: day 1 goes to the column of its weekday.
				if (d.getDayOfMonth() == 1) x.append(" android:layout_column=\"" + d.getDayOfWeek().getValue() % 7 + "\"");
				x.append(" android:minEms=\"2\" android:gravity=\"center\" android:textColor=\"#FF000000\"" + size + "/>\n");
			}
			x.append("</GridLayout>\n</LinearLayout>\n");
			if (m % 2 == 0) x.append("</LinearLayout>\n");
		}
		return x.append("</LinearLayout>\n</ScrollView>\n").toString();
	}
}
