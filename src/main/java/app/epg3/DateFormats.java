/*
 * Holds shared date patterns and turns text shaped like dateTimeFormat into Date values, logging
 * input that will not parse under the class's simple name. The two parse methods differ only in
 * their fallback: one gives null, the other the current time.
 */
package app.epg3;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DateFormats
{
	/**
	 * Only this format uses the default locale; the other two are fixed to Locale.US.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final String tag = DateFormats.class.getSimpleName();
	public static final SimpleDateFormat dateTimeFormat;
	public static final String weekdayPattern;
	public static final SimpleDateFormat dateFormat;

	static
	{
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		weekdayPattern = "EEEE";
		TimeUnit.MINUTES.toMillis(1L);
	}

	public DateFormats()
	{
	}

	/**
	 * A null argument returns null without logging; text that dateTimeFormat cannot parse logs the
	 * input with the parser's message and also returns null.
	 */
	public static Date parseDateOrNull(String tm)
	{
		Date date = null;
		if(tm != null)
		{
			try
			{
				date = dateTimeFormat.parse(tm);
			}
			catch(ParseException e)
			{
				String message = tm + " error parseando fecha " + e.getMessage();
				Log.e(tag, message);
			}
		}
		return date;
	}

	public static Date parseDateOrNow(String tm)
	{
		Date date;
		try
		{
			date = dateTimeFormat.parse(tm);
		}
		catch(ParseException e)
		{
			String message = tm + " error parseando fecha " + e.getMessage();
			Log.e(tag, message);
			date = null;
		}
		// Any parse failure yields new Date(), so callers cannot tell bad input from the present
		// moment.
		return  date == null ? new Date() : date;
	}
}
