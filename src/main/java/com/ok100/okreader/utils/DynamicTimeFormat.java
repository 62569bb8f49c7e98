/*
 * Formats a date in Chinese relative form. The base pattern renders year, month-day and time as
 * three space-separated parts, and format rebuilds them as time only, yesterday or the day before,
 * a weekday, month-day, or the full date, each with a period-of-day word before the time. The
 * result is finally wrapped in the caller's full-format template.
 */
package com.ok100.okreader.utils;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *     desc:智能的时间格式解析
 */

public class DynamicTimeFormat extends SimpleDateFormat {
    private static Locale locale;
    private static String[] weeks;
    private static String[] moments;

    static {
        locale = Locale.CHINA;
        weeks = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        moments = new String[] {"中午", "凌晨", "早上", "下午", "晚上"};
    }

    /**
     * Outer template with one %s that receives the relative text; the default "%s" leaves that
     * text unchanged.
     */
    private String mFormat = "%s";

    /**
     * The three patterns are joined with single spaces, which format relies on when splitting its
     * output into exactly three parts, so patterns containing spaces would break that split.
     */
    public DynamicTimeFormat(String fullformat, String yearformat, String dataformat, String timeformat) {
        super(String.format(locale, "%s %s %s", yearformat, dataformat, timeformat), locale);
        mFormat = fullformat;
    }

    public DynamicTimeFormat(String fullformat) {
        this("yyyy年", "M月d日", "HH:mm");
        mFormat = fullformat;
    }

    public DynamicTimeFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String yearformat, String dataformat, String timeformat) {
        super(String.format(locale, "%s %s %s", yearformat, dataformat, timeformat), locale);
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer result, @NonNull FieldPosition fieldPosition) {
        result = super.format(date, result, fieldPosition);
        Calendar today = Calendar.getInstance();
        // calendar is the inherited field that super.format has just set to the date being
        // formatted, so it holds the target's fields.
        Calendar target = calendar;
        int field = target.get(Calendar.HOUR_OF_DAY);
        // 若是上午下午
        String moment = field == 12 ? moments[0] : moments[1 + field / 6];
        String split[] = result.toString().split(" ");
        String momentTime = moment + " " + split[2];
        String monthDay = split[1] + " " + moment + " " + split[2];
        String allDay = split[0] + monthDay;
        result.delete(0, result.length());
        //若是今年
        boolean isThisYear = today.get(Calendar.YEAR) == target.get(Calendar.YEAR);
        if (isThisYear) {
            if (today.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {
                // The day-of-month difference is only compared within the same month. A future
                // date gives a negative value and falls to default. Example: today the 15th and
                // target the 13th gives 2, producing the day-before label.
                switch (today.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        result.append(momentTime);
                        break;
                    case 1:
                        result.append("昨天 ").append(momentTime);
                        break;
                    case 2:
                        result.append("前天 ").append(momentTime);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // A weekday name is used only when both days share the week of the month
                        // and the target is not Sunday (DAY_OF_WEEK 1); weeks is indexed by
                        // DAY_OF_WEEK − 1.
                        if (today.get(Calendar.WEEK_OF_MONTH) == target.get(Calendar.WEEK_OF_MONTH)) {
                            if (target.get(Calendar.DAY_OF_WEEK) != 1) {
                                result.append(weeks[target.get(Calendar.DAY_OF_WEEK) - 1]).append(' ').append(momentTime);
                            } else {
                                result.append(monthDay);
                            }
                        } else {
                            result.append(monthDay);
                        }
                        break;
                    default:
                        result.append(monthDay);
                        break;
                }
            } else {
                result.append(monthDay);
            }
        } else {
            // Dates in other years use the year part directly followed by the month-day text, with
            // no space between them.
            result.append(allDay);
        }
        int length = result.length();
        // Appends the template-filled text after the plain text, then deletes the plain prefix, so
        // only the wrapped text remains in the same buffer.
        result.append(String.format(locale, mFormat, result.toString()));
        result.delete(0, length);
        return result;
    }
    /**
     * Parses a number, prefixing "0" when it starts with a dot, so ".5" becomes 0.5; unparseable
     * text returns 0.
     */
    public static double StrToDouble(String a) {
        try {
            double b = 0;
            if(a.startsWith(".")) b = Double.parseDouble("0"+a);
            else b = Double.parseDouble(a);
            return b;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
