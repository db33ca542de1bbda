package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import java.util.StringTokenizer;

/*
 * 	Class to take a crontab entry and decipher what type of invocation it is
 */

public class CrontabIdentifier {
	public static final int	UNKNOWN	= 0;
	public static final int	DAILY	= 1;
	public static final int	WEEKLY	= 2;
	public static final int	MONTHLY	= 3;
	public static final int	ONETIME	= 4;

	public static final int	ALLWEEK		= 1;
	public static final int	WEEKDAYS	= 2;
	public static final int	PERIODIC	= 3;

	private int		type,
					subtype,
					period;
	private String	month,
					week,
					day,
					hour,
					minute;

	public CrontabIdentifier(CrontabEntry entry)
	{
		month = entry.getMonths();
		week = entry.getWeekdays();
		day = entry.getDays();
		hour = entry.getHours();
		minute = entry.getMinutes();
		type = UNKNOWN;
		subtype = UNKNOWN;
		period = UNKNOWN;
		computeType();
	}

	/**
	 * Hour and minute must be plain integers, otherwise the type stays UNKNOWN. With month "*":
	 * day and weekday "*" is daily all week; weekday "1-5" or "1,2,3,4,5" is daily on weekdays;
	 * any other weekday value is weekly. A day list with weekday "*" is periodic daily. With a
	 * specific month, weekday "*" and an integer day, the type is monthly.
	 */
	private void computeType()
	{
		// must have specific hour and minute
		if (!isInteger(hour) || !isInteger(minute))
			return;

		// check first for monthly
		if (month.equals("*"))
		{
			if (day.equals("*"))
			{
				if (week.equals("*"))
				{
					type = DAILY;
					subtype = ALLWEEK;
				}
				else if (week.equals("1-5") || week.equals("1,2,3,4,5"))
				{
					type = DAILY;
					subtype = WEEKDAYS;
				}
				else
					type = WEEKLY;
			}
			else if (week.equals("*"))
			{
				// check for every two days or whatever

				if (incrdays(day))
				{
					type = DAILY;
					subtype = PERIODIC;
				}
			}
		}
		else if (week.equals("*"))
			if (isInteger(day))
				type = MONTHLY;

		// A day list that incrdays rejects leaves no subtype. The type is then reset so
		// createdByWizard returns false.
		if (type == DAILY && subtype == UNKNOWN)
			type = UNKNOWN;
	}

	public boolean createdByWizard()
	{
		if (type == UNKNOWN)
			return false;
		return true;
	}

	public int getPeriod()			{ return period; }
	public int getSubType()			{ return subtype; }
	public int getType()			{ return type; }

	/**
	 * Accepts only lists that start at 1, have at least two entries and use equal steps. Example:
	 * "1,8,15,22,29" has step 7 and 29+7=36 is past 31, so the period is 7.
	 */
	private boolean incrdays(String array)
	{
		int baseday = 1; // expect to start at day 1
		int prev, cur, incr, prevIncr = 0;

		StringTokenizer st = new StringTokenizer(array, ",");
		try {
			if (st.hasMoreTokens())
			{
				if ((prev = Integer.parseInt(st.nextToken())) != baseday)
					return false;
			}
			else
				return false;

			if (st.hasMoreTokens())
				cur = Integer.parseInt(st.nextToken());
			else
				return false;

			incr = cur - prev; // first incr measured against current
								// and base day

			while (st.hasMoreTokens())
			{
				prevIncr = incr;
				prev = cur;
				cur = Integer.parseInt(st.nextToken());
				incr = cur - prev;
				if (incr != prevIncr)
					return false; // not all incrs the same
			}
		} catch (NumberFormatException e) {
			return false; // array did not contain integers
		}

		// Rejects lists that stop early. "1,8,15" fails because 15+7=22 would still fit in the
		// month.
		if (cur + incr <= 31)
			return false; // list does not run through the end of the month

		period = incr; // preserve the period
		return true;
	}

	private boolean isInteger(String value)
	{
		boolean retval = true;
		try {
			Integer.parseInt(value);
		} catch (NumberFormatException e) {
			retval = false;
		}
		return retval;
	}
}
