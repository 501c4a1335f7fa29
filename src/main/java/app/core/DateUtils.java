package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss"), their display forms, and the news image
 * URL.
 */
public final class DateUtils {
    public static final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /** Firebase's limit on a parameter value. */
    static final int MAX_PARAM_LENGTH = 100;

    private DateUtils() {
    }

    /** The server date as a Date, or null when it is missing or malformed. */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            synchronized (serverDateFormat) {
                return serverDateFormat.parse(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String date, String pattern) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed);
    }

    /** e.g. "05 Mar 2024 10:30 AM". */
    public static String formatTimeDateLong(String date) {
        return format(date, "dd MMM yyyy hh:mm a");
    }

    /** e.g. "05 Mar 2024". */
    public static String formatTimeDateYear(String date) {
        return format(date, "dd MMM yyyy");
    }

    /** "just now", "N minutes ago", "N hours ago", "N days ago", then the date. */
    public static String timeAgo(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - parsed.getTime()) / 60000L;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        } else if (minutes < 24 * 60) {
            long hours = minutes / 60;
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        } else if (minutes < 7 * 24 * 60) {
            long days = minutes / (24 * 60);
            return days + (days == 1 ? " day ago" : " days ago");
        }
        return formatTimeDateYear(date);
    }

    /** Cuts text to the length an analytics parameter may have. */
    public static String truncate(String text) {
        if (text == null || text.length() <= MAX_PARAM_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_PARAM_LENGTH);
    }

    /** The URL of a news image on the API host (setting livelaw.api.url). */
    public static String buildImageUrl(String mediaId) {
        return com.ixrotra.livelaw.network.APIClient.getClient().baseUrl() + "media/" + mediaId;
    }
}
