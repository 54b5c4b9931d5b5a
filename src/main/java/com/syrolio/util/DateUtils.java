package com.syrolio.util;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parsing of the server's date strings and formatting of dates for display.
 * <p>
 * The server sends ISO-8601 date-times in UTC ("2024-02-01T10:00:00Z", optionally with fractions
 * of a second or an offset; a string without zone is read as UTC). Displayed dates use the
 * device's time zone, except the "WithoutTimezone" forms, which show the wall time written in the
 * string as it is.
 */
public final class DateUtils {

    private static final String ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String ISO_DATE = "yyyy-MM-dd";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateUtils() {
    }

    // region Parsing

    /**
     * Parses a UTC date-time string, honouring a "Z" or offset suffix. Null when unparsable.
     */
    @Nullable
    public static Date getDateFromUtcDateString(@Nullable String utcDate) {
        if (utcDate == null || utcDate.length() < 19) {
            return null;
        }
        Date wallTime = parse(utcDate.substring(0, 19), ISO_DATE_TIME, UTC);
        if (wallTime == null) {
            return null;
        }
        String rest = utcDate.substring(19);
        long millis = wallTime.getTime();
        int index = 0;
        if (rest.startsWith(".")) {
            index = 1;
            StringBuilder digits = new StringBuilder();
            while (index < rest.length() && Character.isDigit(rest.charAt(index))) {
                digits.append(rest.charAt(index++));
            }
            if (digits.length() > 0) {
                String ms = (digits + "00").substring(0, 3);
                millis += Integer.parseInt(ms);
            }
        }
        String zone = rest.substring(index);
        if (zone.length() >= 6 && (zone.charAt(0) == '+' || zone.charAt(0) == '-')) {
            try {
                int hours = Integer.parseInt(zone.substring(1, 3));
                int minutes = Integer.parseInt(zone.substring(zone.length() - 2));
                long offset = (hours * 60L + minutes) * 60_000L;
                millis += zone.charAt(0) == '+' ? -offset : offset;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return new Date(millis);
    }

    /**
     * Parses the date and time of a date-time string (seconds included) as UTC, ignoring any
     * fraction or zone after them. Null when unparsable.
     */
    @Nullable
    public static Date getDateFromShortUtcDateString(@Nullable String utcDate) {
        if (utcDate == null || utcDate.length() < 19) {
            return null;
        }
        return parse(utcDate.substring(0, 19), ISO_DATE_TIME, UTC);
    }

    /**
     * The date part only ("1990-05-20" of "1990-05-20T00:00:00"), at midnight UTC.
     */
    @Nullable
    public static Date getUtcDateFromUtcDateStringWithoutTime(@Nullable String utcDate) {
        if (utcDate == null || utcDate.length() < 10) {
            return null;
        }
        return parse(utcDate.substring(0, 10), ISO_DATE, UTC);
    }

    /**
     * Parses the token expiry, an HTTP date ("Tue, 01 Jan 2024 10:00:00 GMT") or an ISO date-time.
     */
    @Nullable
    public static Date getDateTimeFromDateTimeStr(@Nullable String dateTime) {
        if (dateTime == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        try {
            return format.parse(dateTime);
        } catch (ParseException e) {
            return getDateFromUtcDateString(dateTime);
        }
    }

    // endregion

    // region Server strings

    public static String getUtcFormattedDateString(long millis) {
        return format(new Date(millis), ISO_DATE_TIME + "'Z'", UTC);
    }

    public static String formatEpochTimeToIso8601(long millis) {
        return getUtcFormattedDateString(millis);
    }

    /**
     * The day of date with the time of day of time, both epoch milliseconds, as a UTC date-time.
     */
    public static String getDateForDateAndTime(long date, long time) {
        return format(new Date(combine(date, time)), ISO_DATE_TIME, UTC);
    }

    /**
     * As {@link #getDateForDateAndTime}, with milliseconds and the UTC designator.
     */
    public static String getDateForDateAndTimeFull(long date, long time) {
        return format(new Date(combine(date, time)), ISO_DATE_TIME + ".SSS'Z'", UTC);
    }

    /**
     * The date picked on a DcaGreyDatePicker (getSelectedDate) as the server's date ("1990-05-20").
     */
    @Nullable
    public static String getFormattedDateString(@Nullable String date) {
        Date day = getUtcDateFromUtcDateStringWithoutTime(date);
        return day == null ? null : format(day, ISO_DATE, UTC);
    }

    /**
     * The date-time of the string without its fraction or zone ("2024-02-01T10:00:00").
     */
    @Nullable
    public static String getDateStringWithoutTimezone(@Nullable String dateTime) {
        if (dateTime == null || dateTime.length() < 19) {
            return dateTime;
        }
        return dateTime.substring(0, 19);
    }

    // endregion

    // region Display

    /**
     * The wall time written in the string, for example "01/02 10:00". Empty when unparsable.
     */
    public static String getFormattedDateTimeStringWithoutTimezone(@Nullable String dateTime) {
        Date date = getDateFromShortUtcDateString(dateTime);
        return date == null ? "" : format(date, "dd/MM HH:mm", UTC);
    }

    @Nullable
    public static String getFormattedDateTimeString(@Nullable Date date) {
        return date == null ? null : format(date, "dd/MM/yyyy HH:mm", TimeZone.getDefault());
    }

    @Nullable
    public static String getExtendedFormattedDateTimeString(@Nullable Date date) {
        return date == null ? null : format(date, "EEEE d MMMM yyyy, HH:mm", TimeZone.getDefault());
    }

    /**
     * The day of a UTC date-time string, for example "Thursday 1 February 2024". Empty when
     * unparsable.
     */
    public static String convertToExtendedFormattedUtcDateString(@Nullable String utcDate) {
        Date date = getDateFromUtcDateString(utcDate);
        return date == null ? "" : format(date, "EEEE d MMMM yyyy", TimeZone.getDefault());
    }

    /**
     * For example "Thu 1 Feb 2024". Empty for a null date.
     */
    public static String getStringWithPatternEDMmmYyyy(@Nullable Date date) {
        return date == null ? "" : format(date, "E d MMM yyyy", TimeZone.getDefault());
    }

    public static String getShortMonthFormattedDateString(Date date) {
        return format(date, "d MMM yyyy", TimeZone.getDefault());
    }

    /**
     * For example "1 February 2024".
     */
    public static String formatStrDateWithStringMonth(long millis) {
        return format(new Date(millis), "d MMMM yyyy", TimeZone.getDefault());
    }

    public static String get24hFormattedTimeString(Date date) {
        return format(date, "HH:mm", TimeZone.getDefault());
    }

    // endregion

    // region Comparison

    public static boolean getIfUtcDateIsInFuture(Date date) {
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * True when both dates fall on the same day.
     */
    public static boolean getIfDatesAreEqual(@Nullable Date first, @Nullable Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole years from birthDate to today; 0 for a null date.
     */
    public static int getAge(@Nullable Date birthDate) {
        if (birthDate == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The index of the date closest to target, skipping nulls; -1 when there is none.
     */
    public static int getNearestDateIndex(List<? extends Date> dates, @Nullable Date target) {
        if (dates == null || target == null) {
            return -1;
        }
        int nearest = -1;
        long smallest = Long.MAX_VALUE;
        for (int i = 0; i < dates.size(); i++) {
            Date date = dates.get(i);
            if (date == null) {
                continue;
            }
            long difference = Math.abs(date.getTime() - target.getTime());
            if (difference < smallest) {
                smallest = difference;
                nearest = i;
            }
        }
        return nearest;
    }

    // endregion

    /**
     * The calendar day of date (in the device zone) at the time of day of time.
     */
    private static long combine(long date, long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date);
        Calendar clock = Calendar.getInstance();
        clock.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Nullable
    private static Date parse(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.UK);
        format.setTimeZone(zone);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.UK);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
