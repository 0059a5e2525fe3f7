/*
 * Converts between doubles and strings: formatting goes through DecimalFormat patterns, and parse
 * turns text into a double, falling back to 0 and logging when the text is not a number.
 */
package com.ixrito.common.utils;

import java.text.DecimalFormat;

public class DoubleUtils {

    public static String cutDecimalOrInt(double orgin) {
        // The "#.#" pattern keeps at most one fraction digit and drops a zero one, so 3.0 formats
        // as "3" and 3.46 as "3.5" under DecimalFormat's default half-even rounding.
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(orgin);
    }

    public static String cutDecimalOrInt(String orgin) {
        // Unlike parse, a null or non-numeric string throws here.
        return cutDecimalOrInt(Double.parseDouble(orgin));
    }

    public static String cutDecimal(double orgin, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(orgin);
    }

    public static double parse(String tk_total_rate) {
        double res = 0;
        try {
            res = Double.parseDouble(tk_total_rate);
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        return res;
    }
}
