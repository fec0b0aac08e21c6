/*
 * Turns epoch milliseconds into a ktor GMTDate in UTC. The time of day comes from floor
 * arithmetic, and the calendar date from an era-based computation that counts years from March.
 */
package time.calendar;

import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;
import java.util.TimeZone;

public abstract class DateTimeConverter {

    private static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Days before each month, starting with January, for common years and for leap years.
     */
    public static final int[] DAYS_BEFORE_MONTH = new int[]{
            0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
    };
    public static final int[] DAYS_BEFORE_MONTH_LEAP = new int[]{
            0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335
    };

    private static boolean isLeapYear(int year) {
        return (year % 4 == 0) && (
                (year % 100 != 0) || (year % 400 == 0)
        );
    }

    public static final GMTDate fromMillis(Long millis) {
        // A null argument means the current time.
        long epochMillis = millis != null ? millis : System.currentTimeMillis();

        // floorDiv and floorMod keep times before 1970 correct: -1 ms becomes second 86399 of day
        // -1.
        long epochSecond = Math.floorDiv(epochMillis, 1000L);
        long secondOfDay = Math.floorMod(epochSecond, 86400L);
        int second = (int) (secondOfDay % 60L);
        int minutes = (int) (secondOfDay / 60L % 60L);
        int hours = (int) (secondOfDay / 3600L);
        int epochDays = (int) Math.floorDiv(epochSecond, 86400L);
        // Adding 10 keeps the index non-negative: day 0 gives 3, and day -1 gives 2.
        WeekDay dayOfWeek = WeekDay.getEntries().get((epochDays % 7 + 10) % 7);

        // Shifts the count to days since 0000-03-01, so each leap day falls at the end of a year.
        // Example: day 0 gives 719468, era 4, dayOfEra 135080, yearOfEra 369, dayOfYearEra 306,
        // marchMonth 10, monthDay 1, month 0 and year 1970.
        int dobyeram = epochDays + 719468;
        int yearEra;
        int dayOfEra;
        if (dobyeram >= 0) {
            yearEra = dobyeram / 146097;
            dayOfEra = dobyeram % 146097;
        } else {
            yearEra = (dobyeram - 146096) / 146097;
            dayOfEra = dobyeram - yearEra * 146097;
        }
        int yearOfEra = ((dayOfEra - dayOfEra / 1460) + (dayOfEra / 36524) - (dayOfEra / 146096)) / 365;
        int dayOfYearEra = (dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100));
        int year = yearOfEra + (yearEra * 400);
        int marchMonth = (dayOfYearEra * 5 + 2) / 153;
        int monthDay = dayOfYearEra - (marchMonth * 153 + 2) / 5 + 1;
        // marchMonth counts from March, so January and February map to 0 and 1 and belong to the
        // following year.
        int month = marchMonth < 10 ? marchMonth + 2 : marchMonth - 10;
        if (month <= 1) {
            year += 1;
        }

        int dayOfYear;
        if (isLeapYear(year)) {
            dayOfYear = DAYS_BEFORE_MONTH_LEAP[month] + monthDay;
        } else {
            dayOfYear = DAYS_BEFORE_MONTH[month] + monthDay;
        }

        Month monthOfYear = Month.getEntries().get(month);
        return new GMTDate(second, minutes, hours, dayOfWeek, monthDay, dayOfYear, monthOfYear, year, epochMillis);
    }
}
