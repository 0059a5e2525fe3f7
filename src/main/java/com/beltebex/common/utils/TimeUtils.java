package com.beltebex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time spans and the server's "yyyy-MM-dd HH:mm:ss" time strings.
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long[] UNIT_MS = {86400000L, 3600000L, 60000L, 1000L, 1L};
    private static final String[] UNIT_NAMES = {"天", "小时", "分钟", "秒", "毫秒"};

    /**
     * A span in its largest units, at most precision of them (天, 小时, 分钟, 秒, 毫秒), skipping
     * units that are zero: 90061000 ms at precision 3 gives "1天1小时1分钟".
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        precision = Math.max(1, Math.min(precision, UNIT_MS.length));
        if (millis <= 0) {
            return "0" + UNIT_NAMES[precision - 1];
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < precision; i++) {
            long count = millis / UNIT_MS[i];
            if (count > 0) {
                sb.append(count).append(UNIT_NAMES[i]);
                millis -= count * UNIT_MS[i];
            }
        }
        return sb.length() == 0 ? "0" + UNIT_NAMES[precision - 1] : sb.toString();
    }

    /**
     * (time1 - time2) in the given unit, in milliseconds per unit (1 for milliseconds, 1000 for
     * seconds).
     */
    public static long getTimeSpan(long time1, long time2, int unit) {
        return (time1 - time2) / Math.max(unit, 1);
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" string, or -1 when it does not parse.
     */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * "HH:mm:ss" of a span in milliseconds; a negative span shows as 00:00:00.
     */
    public static String ms2HMS(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
