package app.utils;

import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.os.Build;

import app.callback3.ManagerLocator;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.utils.AppPreferences;
import com.dorvoza.readawrite.utils.Language;

import dateutil.DateUtils;


import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formatting helpers. When the user has the Thai calendar enabled, dates are formatted
 * with the Thai locale and the Buddhist calendar.
 */
public class DateFormatter extends DateUtils {
  /**
   * How long after its expiry a kept offline chapter is still left on the device (one minute), so
   * a clock slightly behind the server's does not sweep it early.
   */
  public static final long EXPIRY_GRACE_MS = 60_000L;

  /**
   * One day is 86,400,000 ms; one week is 604,800,000 ms.
   */
  public static long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
  public static long ONE_WEEK_MILLIS = TimeUnit.HOURS.toMillis(24 * 7);

  public static String formatMonth(Date date) {
    return format2(date, "MMM", false);
  }

  public static String formatMonthYear(Date date) {
    return format2(date, "MMM yy", false);
  }

  public static String formatTimeAgo(long timestamp) {
    return formatTimeAgo(timestamp, UiHelper.getString3(R.string.future_time_ago_suffix));
  }

  public static String formatTimeAgo(long timestamp, String futurePostfix) {
    return formatTimeAgoWithPrefix(timestamp, futurePostfix, false);
  }

  public static String formatTimeAgoWithPrefix(long timestamp, String futurePostfix, boolean shortForm) {
    long deltaMillis = 0;
    long now = DateUtils.now().getTime();
    // A timestamp of 0 leaves the delta at 0, which yields the last_time_ago_suffix string.
    if (timestamp != 0) {
      // The delta is absolute, so past and future times pick the same unit.
      if (timestamp > now) {
        deltaMillis = timestamp - now;
      } else {
        deltaMillis = now - timestamp;
      }
    }

    String timeAgoStr;
    if (DateUtils.isOverMonth(deltaMillis)) {
      timeAgoStr = formatFullDate(new Date(timestamp));
    } else if (deltaMillis > 1000L){
      String postfix;
      // futurePostfix is appended only to past timestamps; times at or after now get an empty
      // postfix after the space.
      if (now <= timestamp) {
        postfix = "";
      } else {
        postfix = futurePostfix;
      }
      timeAgoStr = formatDuration(deltaMillis, shortForm) + " " + postfix;
    } else {
      timeAgoStr = UiHelper.getString3(R.string.last_time_ago_suffix);
    }
    return timeAgoStr;
  }

  /**
   * The Thai (Buddhist) calendar goes with the app's Thai language.
   */
  private static boolean isThaiCalendar() {
    return "th".equals(ManagerLocator.getUserManager().getCurrentLanguage().getLocale().getLanguage());
  }

  /**
   * Formats with the user's calendar setting, optionally in the GMT+7 zone.
   */
  private static String format2(Date date, String pattern, boolean useGmt7) {
    return formatWithLocale(date, pattern, false, useGmt7);
  }

  private static String formatWithLocale(Date date, String pattern, boolean forceThaiBuddhist, boolean useGmt7) {
    // android.icu exists only from API 24; older devices and forceThaiBuddhist calls use java.text
    // with the app language locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isThaiCalendar() && !forceThaiBuddhist) {
      IcuPreloader.preload();
      Locale locale = Language.THAI_LOCALE;
      SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);

      TimeZonePreloader.preload();
      // Set the calendar before the zone: replacing the calendar would drop a zone set earlier.
      sdf.setCalendar(new android.icu.util.BuddhistCalendar(locale));

      if (useGmt7) {
        // GMT7_ZONE is a java.util.TimeZone, so the ICU formatter gets an ICU zone looked up by
        // the same ID.
        sdf.setTimeZone(TimeZone.getTimeZone(GMT7_ZONE.getID()));
      }
      return sdf.format(date);
    } else {
      Locale locale = ManagerLocator.getUserManager().getCurrentLanguage().getLocale();
      // A new formatter per call avoids sharing java.text.SimpleDateFormat, which is not
      // thread-safe.
      java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern, locale);
      if (useGmt7) {
        sdf.setTimeZone(GMT7_ZONE);
      }
      return sdf.format(date);
    }
  }

  /**
   * Formats the time of a date in 24-hour form.
   */
  public static String formatTime(Date date) {
    return formatTime(date, true);
  }

  /**
   * Uses the device default locale, not the app language, and "h:mm" carries no AM/PM marker;
   * formatTimeAmPm adds one.
   */
  public static String formatTime(Date date, boolean is24Hour) {
    String pattern = is24Hour ? "HH:mm" : "h:mm";
    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern, Locale.getDefault());
    return sdf.format(date);
  }

  public static String formatTimeAmPm(Date date) {
    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("h:mma", ManagerLocator.getUserManager().getCurrentLanguage().getLocale());
    return sdf.format(date);
  }

  public static int getYear(Date date) {
    long timestamp = date.getTime();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    return calendar.get(Calendar.YEAR);
  }

  /**
   * The current year comes from the device clock and default zone, while isBetween and the age
   * checks use DateUtils.now().
   */
  public static boolean isThisYear(Date date) {
    long timestamp = date.getTime();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    int year = calendar.get(Calendar.YEAR);
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    return currentYear == year;
  }

  /**
   * Exclusive at both ends; isInRange below is inclusive at both ends.
   */
  public static boolean isBetween(Date date, Date targetDate) {
    long now = DateUtils.now().getTime();
    long date1millis = date.getTime();
    long date2millis = targetDate.getTime();
    return now > date1millis && now < date2millis;

  }

  public static boolean isInRange(Date targetDate, Date startDate, Date endDate) {
    return targetDate.compareTo(startDate) >= 0 && targetDate.compareTo(endDate) <= 0;
  }

  public static boolean isOlderThanOneDay(Date comparedate) {
    // toDays truncates, so this needs two full days: 47 hours gives 1 and returns false, while 48
    // hours gives 2. Future dates give a negative count and return false.
    return TimeUnit.MILLISECONDS.toDays(DateUtils.now().getTime() - comparedate.getTime()) > 1;
  }

  public static boolean isOlderThanOneWeek(Date comparedate) {
    return TimeUnit.MILLISECONDS.toDays(DateUtils.now().getTime() - comparedate.getTime()) > 7;
  }

  public static boolean isOlderThanOneYear(Date comparedate) {
    return TimeUnit.MILLISECONDS.toDays(DateUtils.now().getTime() - comparedate.getTime()) > 365;
  }

  public static void setServerTime(Long lastModified) {
    AppPreferences.updateServerDatetime(lastModified);
  }


  /**
   * Months and years count as 30 and 365 days, so 45 days gives 1 month and 360 to 364 days give
   * 12 months. Under one second gives a count of 0 seconds.
   */
  public static String formatDuration(long deltaMillis, boolean shortForm) {
    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    long totalDays = timeUnit.toDays(deltaMillis);
    long inYears = totalDays / 365;
    long inMonths = totalDays / 30;
    long inWeeks = totalDays / 7;
    if (inYears > 0) {
      if (shortForm) {
        return UiHelper.getString2(R.string.year_ago_suffix_short, (int) inYears);
      } else {
        return UiHelper.getQuantityString2(R.plurals.years_ago_suffix, (int) inYears, inYears);
      }
    } else if (inMonths > 0) {
      if (shortForm) {
        return UiHelper.getString2(R.string.month_ago_suffix_short, (int) inMonths);
      } else {
        return UiHelper.getQuantityString2(R.plurals.months_ago_suffix, (int) inMonths, inMonths);
      }
    } else if (inWeeks > 0) {
      if (shortForm) {
        return UiHelper.getString2(R.string.week_ago_suffix_short, (int) inWeeks);
      } else {
        return UiHelper.getQuantityString2(R.plurals.weeks_ago_suffix, (int) inWeeks, inWeeks);
      }
    } else if (totalDays > 0) {
      if (shortForm) {
        return UiHelper.getString2(R.string.day_ago_suffix_short, (int) totalDays);
      } else {
        return UiHelper.getQuantityString2(R.plurals.days_ago_suffix, (int) totalDays, totalDays);
      }
    } else {
      long totalHours = timeUnit.toHours(deltaMillis);
      if (totalHours > 0) {
        if (shortForm) {
          return UiHelper.getString2(R.string.hour_ago_suffix_short, (int) totalHours);
        } else {
          return UiHelper.getQuantityString2(R.plurals.hours_ago_suffix, (int) totalHours, totalHours);
        }
      } else {
        long totalMinutes = timeUnit.toMinutes(deltaMillis);
        if (totalMinutes > 0) {
          if (shortForm) {
            return UiHelper.getString2(R.string.minute_ago_suffix_short, (int) totalMinutes);
          } else {
            return UiHelper.getQuantityString2(R.plurals.minutes_ago_suffix, (int) totalMinutes, totalMinutes);
          }
        } else {
          long totalSeconds = timeUnit.toSeconds(deltaMillis);
          if (shortForm) {
            return UiHelper.getString2(R.string.second_ago_suffix_short, (int) totalSeconds);
          } else {
            return UiHelper.getQuantityString2(R.plurals.seconds_ago_suffix, (int) totalSeconds, totalSeconds);
          }
        }
      }
    }
  }

  public static Calendar getGmt7Calendar() {
    // Fixed +07:00 offset with no daylight saving.
    java.util.TimeZone tz = java.util.TimeZone.getTimeZone("GMT+07:00");
    return Calendar.getInstance(tz);
  }

  public static String getDayOfWeekName(Date date) {
    String[] dayOfWeeks = {
      UiHelper.getString3(R.string.monday),
      UiHelper.getString3(R.string.tuesday),
      UiHelper.getString3(R.string.wednesday),
      UiHelper.getString3(R.string.thursday),
      UiHelper.getString3(R.string.friday),
      UiHelper.getString3(R.string.saturday),
      UiHelper.getString3(R.string.sunday)
    };

    String result = "";
    // Any failure, such as a null date, is printed and returns an empty string.
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      int day = calendar.get(Calendar.DAY_OF_WEEK);
      day = day - 2;
      if (day < 0) {
        day = day + 7;
      }
      result = dayOfWeeks[day];
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Get refresh delay based on timestamp age (mutually exclusive ranges).
   *
   * @param timestamp the notification/feed timestamp in milliseconds
   * @return delay in milliseconds, or null if timestamp is >=7 days old (no refresh needed)
   */
  public static Long getRefreshDelay(long timestamp) {
    // Uses System.currentTimeMillis, not DateUtils.now(). A future timestamp gives a negative diff
    // and takes the 1000 ms branch.
    long nowMillis = System.currentTimeMillis();
    long diff = nowMillis - timestamp;

    // Mutually exclusive ranges
    long oneMinute = TimeUnit.MINUTES.toMillis(1);
    long oneHour = TimeUnit.HOURS.toMillis(1);
    long oneDay = TimeUnit.DAYS.toMillis(1);
    long sevenDays = TimeUnit.DAYS.toMillis(7);

    // Range checks:
    // - <1 min → refresh every second
    // - 1-59 mins → sync to next full minute (1-60s)
    // - 1-23hrs → sync to next full hour (1-60 mins)
    // - 1-6days → sync to next full day (1-24hrs)
    // - >=7days → no refresh (null)

    if (diff < oneMinute) {
      // <1min: frequent refresh
      return 1000L;
    } else if (diff < oneHour) {
      // 1 min to 59 mins: sync to next full minute
      long remainder = diff % oneMinute;
      // e.g. a diff of 90 s leaves 30 s to the next full minute, so 30,000 ms.
      return oneMinute - remainder;
    } else if (diff < oneDay) {
      // 1hr to 23hrs: sync to next full hour
      long remainder = diff % oneHour;
      // e.g. a diff of 2 h 15 min leaves 45 min, so 2,700,000 ms.
      return oneHour - remainder;
    } else if (diff < sevenDays) {
      // 1day to 6days: sync to next full day
      long remainder = diff % oneDay;
      return oneDay - remainder;
    } else {
      // >=7days: no auto refresh needed
      return null;
    }
  }

  /**
   * Format date as full date (e.g., "3 Jan 2026")
   *
   * @param date The date to format
   * @return Formatted date string
   */
  public static String formatFullDate(Date date) {
    // In Thai calendar mode "yyyy" prints the Buddhist year, e.g. 2569 for 2026.
    return format2(date, "d MMM yyyy", false);
  }

  /**
   * Format date with a custom pattern.
   *
   * @param date The date to format
   * @param pattern The date format pattern
   * @param forceThaiBuddhist If true, skip the Thai calendar setting and format with the language's locale
   * @return Formatted date string
   */
  public static String formatWithPattern(Date date, String pattern, boolean forceThaiBuddhist) {
    return formatWithLocale(date, pattern, forceThaiBuddhist, false);
  }

  /**
   * Format date as full date with optional GMT+7 timezone setting.
   *
   * @param date The date to format
   * @param useGmt7 If true, use GMT+7 timezone; if false, use the formatter's default timezone
   * @return Formatted date string
   */
  public static String formatFullDateOptional(Date date, boolean useGmt7) {
    return format2(date, "d MMM yyyy", useGmt7);
  }

  public static String formatSmart(Date date) {
    // Same year → d MMM
    // Else → d MMM yyyy
    return isThisYear(date) ? formatDayMonth(date) : formatFullDate(date);
  }

  public static String formatDayMonth(Date date) {
    return format2(date, "d MMM", false);
  }

  public static String formatDateTime(Date date) {
    // Thai characters are not pattern letters, so "น." prints literally without quotes; ASCII
    // letters would need quoting.
    String pattern = isThaiCalendar() ? "d MMM yy, HH:mm น." : "d MMM yy, HH:mm";
    return format2(date, pattern, false);
  }

  public static String formatDateTimeShort(Date date) {
    String pattern = isThaiCalendar() ? "d MMM HH:mm น." : "d MMM HH:mm";
    return format2(date, pattern, false);
  }

  /**
   * Format a date to short format (e.g., "3 Jan 26")
   *
   * @param date The date to format
   * @return Formatted short date string
   */
  public static String formatShortDate(Date date) {
    return format2(date, "d MMM yy", false);
  }

  /**
   * Format date with full time (e.g., "03/01/26 14:30")
   *
   * @param date The date to format
   * @return Formatted date/time string
   */
  public static String formatDateTimeSlash(Date date) {
    return format2(date, "dd/MM/yy HH:mm", false);
  }

  /**
   * A date with its time, the form most screens show (e.g., "3 Jan 26, 14:30").
   */
  public static String format(Date date) {
    return formatDateTime(date);
  }

  /**
   * A date without its time (e.g., "3 Jan 2026").
   */
  public static String formatDate(Date date) {
    return formatFullDate(date);
  }

  public static long DAY_IN_MILLIS = ONE_DAY_MILLIS;

  public static String formatDateShort(Date date) {
    return formatShortDate(date);
  }

  public static String formatTimeDiff(long timestamp) {
    return formatTimeAgo(timestamp);
  }

  public static String getTimeHourAndMinute12HourFormat(Date date) {
    return formatTimeAmPm(date);
  }

  public static long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

  /**
   * Whether the date falls on the current day of the device clock (as isThisYear).
   */
  public static boolean isToday(Date date) {
    Calendar day = Calendar.getInstance();
    day.setTime(date);
    Calendar now = Calendar.getInstance();
    return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
  }

  public static String formatDate(Date date, boolean useGmt7) {
    return formatFullDateOptional(date, useGmt7);
  }

  /**
   * The time of day alone, 24-hour form (e.g., "14:30").
   */
  public static String formatClock(Date date) {
    return formatTime(date);
  }

  public static String formatDateTime(long timestamp) {
    return formatDateTime(new Date(timestamp));
  }
}
