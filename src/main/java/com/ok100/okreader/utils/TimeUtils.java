package com.ok100.okreader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server come as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static SimpleDateFormat serverFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    private static Date parse(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null", 0);
        }
        return serverFormat().parse(time);
    }

    /**
     * Seconds as "mm:ss", for example 75 gives "01:15".
     */
    public static String getSecondToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The same for seconds given as text; text that is no number gives "00:00".
     */
    public static String getSecondToTime(String seconds) {
        try {
            return getSecondToTime((int) Double.parseDouble(seconds.trim()));
        } catch (Exception e) {
            return getSecondToTime(0);
        }
    }

    /**
     * A server time as milliseconds since 1970, in text.
     */
    public static String dateToStamp(String time) throws ParseException {
        return String.valueOf(parse(time).getTime());
    }

    /**
     * Activity start or end as "MM.dd HH:mm".
     */
    public static String adStartTime(String time) throws ParseException {
        return new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA).format(parse(time));
    }

    /**
     * The date part "yyyy-MM-dd" of a server time; other text is returned as it is.
     */
    public static String toData(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parse(time));
        } catch (ParseException e) {
            return time == null ? "" : time;
        }
    }

    /**
     * When a post was made: "刚刚", "n分钟前", "n小时前", "昨天 HH:mm", "MM-dd" this year, else
     * "yyyy-MM-dd".
     */
    public static String getUserInfoTime(String time) throws ParseException {
        Date date = parse(time);
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (diff < 24 * 60 * 60 * 1000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The month of a server time, for example "4月".
     */
    public static String getUserInfoMouth(String time) throws ParseException {
        return new SimpleDateFormat("M月", Locale.CHINA).format(parse(time));
    }

    /**
     * The day of the month of a server time, two digits.
     */
    public static String getUserInfoDay(String time) throws ParseException {
        return new SimpleDateFormat("dd", Locale.CHINA).format(parse(time));
    }

    /**
     * A duration in milliseconds as its largest unit: "n天", "n小时", "n分钟", else "刚刚".
     */
    public static String formatDuring(long millis) {
        long days = millis / (24 * 60 * 60 * 1000L);
        long hours = millis / (60 * 60 * 1000L);
        long minutes = millis / (60 * 1000L);
        if (days > 0) {
            return days + "天";
        }
        if (hours > 0) {
            return hours + "小时";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return "刚刚";
    }
}
