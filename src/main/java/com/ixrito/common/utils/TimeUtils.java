/*
 * Formats epoch milliseconds with SimpleDateFormat, parses strings back into milliseconds or a
 * Date, counts the days between dates, and shifts a date along a Calendar field. Each call builds
 * its own formatter. A parse failure is logged through LogUtils and becomes 0 or null.
 */
package com.ixrito.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * The output uses a four-digit year: yyyy-MM-dd HH:mm:ss.
     */
    public static String yyMMddHHmmss(long lo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(lo));
    }

    public static String yyMMdd(long lo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(lo));
    }
    public static String yM(long lo) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(lo));
    }

    public static String format(long lo,String ret) {
        SimpleDateFormat format = new SimpleDateFormat(ret);
        return format.format(new Date(lo));
    }

    public static long strToLong(String tStr,String ret){
        SimpleDateFormat format = new SimpleDateFormat(ret);
        try {
            return format.parse(tStr).getTime();
        } catch (ParseException e) {
            LogUtils.e(e);
            return 0l;
        }
    }

    public static Date strToDate(String tStr,String ret){
        SimpleDateFormat format = new SimpleDateFormat(ret);
        try {
            return format.parse(tStr);
        } catch (ParseException e) {
            LogUtils.e(e);
            return null;
        }
    }


    /**
     * Cuts both dates to local midnight by a format-and-parse round trip, then rounds the
     * millisecond gap to whole days. A 23- or 25-hour daylight-saving day therefore still counts
     * as 1, and the result is negative when endDate is earlier.
     */
    public static int numberOfDay(Date nowDate,Date endDate) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            nowDate=sdf.parse(sdf.format(nowDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate=sdf.parse(sdf.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(nowDate);
        long start=calendar.getTimeInMillis();
        calendar.setTime(endDate);
        long end=calendar.getTimeInMillis();
        return Integer.parseInt(String.valueOf(Math.round((end-start)/(double)(1000*60*60*24))));
    }

    /**
     * unit is a Calendar field constant and num may be negative. Calendar.add clamps overflowing
     * days, so one month after the 31st lands on the last day of a 30-day month.
     */
    public static Date addDate(Date date, int num, int unit) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        cl.add(unit, num);
        return cl.getTime();
    }
}
