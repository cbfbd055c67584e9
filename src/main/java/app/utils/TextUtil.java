package app.utils;

import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for what the web service sends and what the screens show: the service's names,
 * titles and contents come HTML-escaped (encodeText turns them back into plain characters), and
 * prices and counts are shown with fixed decimal and grouping formats.
 */
public final class TextUtil {

    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");
    private static final Pattern ARTICLE_ID = Pattern.compile("/[ac]/([^/?#&]+)");

    private TextUtil() {
    }

    /** The service's escaped text back in plain characters; null for null. */
    public static String encodeText(String text) {
        if (text == null) return null;
        if (text.indexOf('&') < 0) return text;
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer(text.length());
        while (m.find()) {
            String entity = m.group(1);
            String replacement;
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                replacement = codePoint(entity.substring(2), 16, m.group());
            } else if (entity.startsWith("#")) {
                replacement = codePoint(entity.substring(1), 10, m.group());
            } else {
                switch (entity) {
                    case "amp": replacement = "&"; break;
                    case "lt": replacement = "<"; break;
                    case "gt": replacement = ">"; break;
                    case "quot": replacement = "\""; break;
                    case "apos": replacement = "'"; break;
                    case "nbsp": replacement = "\u00a0"; break;
                    default: replacement = m.group();
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String codePoint(String digits, int radix, String whole) {
        try {
            return new String(Character.toChars(Integer.parseInt(digits, radix)));
        } catch (IllegalArgumentException e) {
            return whole;
        }
    }

    /** Tag names are escaped as the other texts are. */
    public static String unescapeString(String text) {
        return encodeText(text);
    }

    /** The id after "/a/" (article) or "/c/" (chapter) in a link; null when there is none. */
    public static String extractArticleId(String url) {
        if (url == null) return null;
        Matcher m = ARTICLE_ID.matcher(url);
        return m.find() ? m.group(1) : null;
    }

    /** A price with two decimals, e.g. "12.50". */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** A number with grouping and up to two decimals, e.g. "1,234.5". */
    public static String formatDecimal(double amount) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** A price with grouping and two decimals, e.g. "1,234.50". */
    public static String getTwoDigitDecimalFormat(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** A whole amount with grouping, e.g. "1,235". */
    public static String getCommaNumberFormat(double amount) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** Two digits with a leading zero, e.g. "05". */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Something other than blanks was typed. */
    public static boolean isValidInput(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static Integer parseIntOrNull(String text) {
        if (text == null) return null;
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The digits and decimal points of a text, without a leading or trailing point ("2.760.plus" gives "2.760"). */
    public static String stripNonNumeric(String text) {
        if (text == null) return "";
        String kept = text.replaceAll("[^0-9.]", "");
        int start = 0, end = kept.length();
        while (start < end && kept.charAt(start) == '.') start++;
        while (end > start && kept.charAt(end - 1) == '.') end--;
        return kept.substring(start, end);
    }
}
