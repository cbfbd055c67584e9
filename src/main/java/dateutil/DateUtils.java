/*
 * Static helpers that parse loosely formatted date strings and format dates with SimpleDateFormat.
 * Parsing takes all-digit strings as epoch seconds and tries four fixed patterns in GMT+07:00.
 * Formatting returns "" for a null date. The rest turn durations into whole days or hours and
 * compare them against fixed limits.
 */
package dateutil;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class DateUtils {

    public static final Locale DEFAULT_LOCALE = Locale.US;
    private static final Locale THAI_LOCALE = new Locale("th", "TH");
    /**
     * Every pattern-based parse uses this zone, so those strings are read as GMT+07:00 wall time.
     */
    public static final TimeZone GMT7_ZONE = TimeZone.getTimeZone("GMT+07:00");

    private static Calendar newCalendar() {
        return Calendar.getInstance(DEFAULT_LOCALE);
    }

    public static DateFormat createFormat(String format, Locale locale, TimeZone timezone) {
        // A new formatter is built on each call, and a null timezone leaves its default zone in
        // place.
        SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
        if (timezone != null) {
            formatter.setTimeZone(timezone);
        }
        return formatter;
    }

    public static java.util.Date parseDate(String dateString) {
        return parseDateWithLocale(dateString, DEFAULT_LOCALE);
    }

    public static java.util.Date parseDateWithLocale(String dateString, Locale locale) {
        // Null, the literal "null" and empty input give null. Other input that cannot be read
        // gives Date(0).
        if (dateString == null  || "null".equals(dateString) || dateString.isEmpty()) {
            return null;
        }

        // All-digit strings are seconds since the epoch, so "1500" becomes 1,500,000 ms. Decimal
        // input such as "1.5" fails Long.parseLong, falls through, matches no pattern and ends as
        // Date(0).
        if (Pattern.compile("\\d+([.]\\d+)?",  Pattern.DOTALL).matcher(dateString).matches()) {
            java.util.Date date = null;
            try {
                long l = Long.parseLong(dateString);
                date = new java.util.Date(l * 1000);
            } catch (NumberFormatException e) {
                // Ignore
            }
            if (date != null) {
                return date;
            }
        }

        // Longest pattern first, because find accepts a match anywhere in the string. A value with
        // milliseconds also matches the three shorter patterns, which would drop the milliseconds.
        String format = null;
        if (matchesPattern(dateString, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d")) {
            format = "yyyy-MM-dd HH:mm:ss.SSS";
        } else if (matchesPattern(dateString, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            format = "yyyy-MM-dd HH:mm:ss";
        } else if (matchesPattern(dateString, "\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
            format = "yyyy-MM-dd HH:mm";
        } else if (matchesPattern(dateString, "\\d\\d\\d\\d-\\d\\d-\\d\\d")) {
            format = "yyyy-MM-dd";
        }

        java.util.Date date;
        if (format != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
            formatter.setTimeZone(GMT7_ZONE);
            try {
                //Parsing the String
                date = formatter.parse(dateString);
            } catch (ParseException e) {
                // A parse failure yields Date(0), just like input that matches no pattern, so this
                // branch never returns null.
                e.printStackTrace();
                date = new java.util.Date(0);
            }
        } else {
            date = new java.util.Date(0);
        }

        return date;
    }

    /**
     * Because find is used, a string with text before the date still picks a format.
     * SimpleDateFormat.parse then fails on it, which yields Date(0).
     */
    private static boolean matchesPattern(String dateString, String patternString) {
        Pattern pattern = Pattern.compile(patternString, Pattern.DOTALL);
        return pattern.matcher(dateString).find();
    }

    public static String formatDateWithPattern(java.util.Date date, String format, Locale locale) {
        return formatDateInZone(date, format, locale, null);
    }

    public static String formatDateInZone(java.util.Date date, String format, Locale locale, TimeZone timezone) {
        // A null timezone passes through to createFormat, which formats in the formatter's default
        // zone.
        if (date == null) {
            return "";
        }
        return createFormat(format, locale, timezone).format(date);
    }

    public static String formatDefault(java.util.Date date) {
        return formatDateWithLocale(date, DEFAULT_LOCALE);
    }

    public static String formatDateWithLocale(java.util.Date date, Locale locale) {
        // Passes a null zone, so output uses the formatter's default zone, not GMT+07:00.
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss", locale);
    }

    public static boolean isWithinDay(long millis) {
        // Days are truncated, so 86,399,999 ms is 0 days and returns true. Any negative input also
        // returns true.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        return days < 1;
    }

    public static boolean isWithinHour(long millis) {
        // 3,599,999 ms truncates to 0 hours, giving true, while 3,600,000 gives false.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        return hours < 1;
    }

    public static boolean isOverMonth(long millis) {
        // Only whole days count, so 31 days gives true but 30 days and 23 hours gives 30 and
        // false.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        return days > 30;
    }

    public static java.util.Date now() {
        return newCalendar().getTime();
    }
}
