/*
 * Formats counts, switching to units of ten thousand with a "w" suffix at 10000 and above.
 */
package com.ok100.okreader.utils;

public class NumberUtils {

    /**
     * 超过一万用w，保留一位小数 四舍五入 (弱四舍五入方法)
     */
    public static String setStringWan(String num) {
        // 9999 gives "9999" and 12345 gives "1.2w". Non-numeric input throws
        // NumberFormatException. String.format uses the default locale, so the decimal separator
        // may differ.
        long n = Long.parseLong(num);
        long Thousand = 10000;
        if (n < Thousand) {
            return n + "";
        } else {
            String str = String.format("%.1f", n / (double) 10000);
            return str + "w";
        }
    }
}
