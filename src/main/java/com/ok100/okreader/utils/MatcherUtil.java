/*
 * Fills placeholders in a template string with the given arguments, in order. replace matches
 * named placeholders such as "{name}", while replaceBrace matches only the empty "{}".
 */
package com.ok100.okreader.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherUtil {
    static Pattern pattern = Pattern.compile("\\{[\\w]+\\}");
    static Pattern p = Pattern.compile("\\{}");

    /**
     * Each argument replaces the first remaining match, so "{a}-{b}" with (1, 2) gives "1-2". A
     * null argument becomes "". quoteReplacement keeps "$" and "\" literal. Placeholders left
     * unfilled stay in the result, and extra arguments change nothing.
     */
    public static String replace(String condition, Object... args) {
        if (args.length > 0) {
            for (Object arg : args) {
                Matcher matcher = pattern.matcher(condition);
                if (arg == null) {
                    arg = "";
                }
                condition = matcher.replaceFirst(Matcher.quoteReplacement(arg.toString()));
            }
        }
        return condition;
    }

    /**
     * Same steps as replace but on "{}", so "{}/{}" with ("x", null) gives "x/".
     */
    public static String replaceBrace(String condition, Object... args) {
        if (args.length > 0) {
            for (Object arg : args) {
                Matcher matcher = p.matcher(condition);
                if (arg == null) {
                    arg = "";
                }
                condition = matcher.replaceFirst(Matcher.quoteReplacement(arg.toString()));
            }
        }
        return condition;
    }
}
