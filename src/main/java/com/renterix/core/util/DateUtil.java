package com.renterix.core.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Calendar;

public class DateUtil {

    /**
     * Formats a span given in milliseconds. A span of one day or more shows only whole days, as
     * "N天". Shorter spans show hours and whole minutes. Example: 3,725,000 ms gives hour 1, minute 2
     * and a 125,000 ms remainder within the hour, so minute becomes 3 and "1小时2分" is appended;
     * 3,720,000 ms gives the same. A null time throws on unboxing, and 0 gives "".
     */
    public static String formatTime(Long time) {

        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = time / dd;
        Long hour = (time % dd) / hh;
        Long minute = ((time % dd) % hh) / mi;

        // Any time left within the hour bumps the minute before the minus one at the append.
        if ((time % dd) % hh > 0) {
            minute += 1;
        }

        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        } else {
            if (hour > 0) {
                sb.append(hour).append("小时");
            }

            if (minute > 0) {
                sb.append(minute - 1).append("分");
            }
        }

        return sb.toString();
    }

    /**
     * Today is compared with now as yyyyMMdd numbers in each value's own zone. The result shows
     * the time of day for today, "昨天" when the day after it is today, and month-day otherwise.
     */
    public static String formatTime(DateTime dateTime) {
        long dayNumber = getDateTimeNumber(dateTime, Calendar.DAY_OF_MONTH);
        long nextDayNumber = getDateTimeNumber(dateTime.plusDays(1), Calendar.DAY_OF_MONTH);
        long todayNumber = getDateTimeNumber(DateTime.now(), Calendar.DAY_OF_MONTH);

        // The UTC+8 offset is applied only to the displayed text, after the day comparison.
        dateTime = dateTime.toDateTime(DateTimeZone.forOffsetHours(8));

        String str = null;
        if (dayNumber == todayNumber) {
            str = dateTime.toString("HH:mm");
        } else if (todayNumber == nextDayNumber) {
            // Joda prints non-letter pattern characters literally, so this always yields "昨天".
            str = dateTime.toString("昨天");
        } else {
            str = dateTime.toString("MM-dd");
        }

        return str;
    }

    /**
     * True when year, month and day match the current time.
     */
    public static boolean isToday(DateTime dateTime) {
        return compareWithField(dateTime, DateTime.now(), Calendar.DAY_OF_MONTH) == 0;
    }

    /**
     * @param field <code>Calendar#YEAR</code>, <code>Calendar#HOUR</code>, etc.
     * @return 0 if equals, 1 if a > b, -1 if a < b
     */
    public static int compareWithField(DateTime aDateTime, DateTime bDateTime, int field) {
        // Fields finer than the given one do not affect the result.
        long aNumber = getDateTimeNumber(aDateTime, field);
        long bNumber = getDateTimeNumber(bDateTime, field);

        return aNumber < bNumber ? -1 : (aNumber > bNumber ? 1 : 0);
    }

    /**
     * Packs the date fields from the year down to the given field into one comparable number.
     *
     * @param field <code>Calendar#YEAR</code>, <code>Calendar#HOUR</code>, etc.
     */
    public static long getDateTimeNumber(DateTime dateTime, int field) {
        long number = 0;
        long multiple = 1;

        // Each case falls through on purpose, so every coarser field is added. For DAY_OF_MONTH
        // the result is D + 100*M + 10000*Y. A field not listed returns 0.
        switch (field) {
            case Calendar.MILLISECOND:
                number += dateTime.getMillisOfSecond() * multiple;
                // Milliseconds run 0..999 and need three digits. The coarser fields below fit in
                // two.
                multiple *= 1000;
            case Calendar.SECOND:
                number += dateTime.getSecondOfMinute() * multiple;
                multiple *= 100;
            case Calendar.MINUTE:
                number += dateTime.getMinuteOfHour() * multiple;
                multiple *= 100;
            case Calendar.HOUR:
                // Calendar.HOUR reads the 0-23 hour of the day.
                number += dateTime.getHourOfDay() * multiple;
                multiple *= 100;
            case Calendar.DAY_OF_MONTH:
                number += dateTime.getDayOfMonth() * multiple;
                multiple *= 100;
            case Calendar.MONTH:
                number += dateTime.getMonthOfYear() * multiple;
                multiple *= 100;
            case Calendar.YEAR:
                number += dateTime.getYear() * multiple;
                break;
        }

        return number;
    }
}
