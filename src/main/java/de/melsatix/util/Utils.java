package de.melsatix.util;

import java.util.Calendar;
import java.util.Date;

/** Small collection of useful state-less functions */
public class
Utils
{
	/** Provide date string in a European format */
	public static String
	getDate( ) { return getDate(0); }

	/** Provide date string in a European format */
	public static String
	getDate( long time ) {
		Calendar
		calendar = Calendar.getInstance();

		// A time of zero selects the current time.
		calendar.setTime( time!=0?new Date(time):new Date() );
		// Calendar months count from 0, hence the +1; nothing is zero-padded, so the ninth of
		// March gives "9.3." then the year.
		return
			""+(calendar.get(Calendar.DAY_OF_MONTH))
			+"."+(calendar.get(Calendar.MONTH)+1)
			+"."+(calendar.get(Calendar.YEAR))
		;
	}
}
