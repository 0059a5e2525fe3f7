/*
 * Converts between date strings, epoch timestamps and display text for chat-style times and
 * durations. The parsing methods build a new SimpleDateFormat on each call, default to yyyy-MM-dd
 * HH:mm:ss when no pattern is given, and return 0 after printing the stack trace when the input is
 * null or fails to parse. The relative display methods compare the target against midnight of the
 * current day in the default time zone. They step back one day at a time to choose today,
 * yesterday or the day before, and otherwise fall back to a dated form. formatDisplayTime and
 * formatDisplayTime1 make their own this-year and today checks and pass older times to
 * multiSendTimeToStr or multiSendTimeToStr1. The remaining helpers format durations as clock text
 * and compare two yyyy-MM-dd dates by calendar month.
 */
package com.ixrito.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Ten-character month, day, hour, minute and second pattern with no year or separators, e.g.
     * 0315142530 for March 15 at 14:25:30.
     */
    public static final String MMDDHHMMSS_PATTERN = "MMddHHmmss";
    static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 调用时将时间戳去后三位
     *
     * @param timestamp
     */
    public static long timestampFormate(long timestamp) {
        // A 13-digit value is treated as milliseconds and cut to seconds by integer division, e.g.
        // 1234567890123 becomes 1234567890. Any other length passes through unchanged, including a
        // negative value, whose minus sign counts as a character.
        if (("" + timestamp).length() == 13) {
            timestamp = timestamp / 1000;
        }
        return timestamp;
    }

    /**
     * Parses formatTime with pattern and returns the whole seconds from that moment to now. A
     * future time gives a negative count, and a null string or a parse failure gives 0.
     */
    public static long formatLongTime(String formatTime, String pattern) {
        long temp = 0;
        if (formatTime != null) {
            try {
                if (pattern == null) {
                    pattern = "yyyy-MM-dd HH:mm:ss";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                Date date = sdf.parse(formatTime);

                Date dNow = new Date();
                if (date != null) {
                    // Integer division truncates toward zero, so 2500 ms elapsed gives 2 seconds.
                    temp = (dNow.getTime() - date.getTime()) / 1000;//得到秒数
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * Shorthand for the two-argument form with the default pattern. It returns epoch milliseconds.
     */
    public static long timeStamp(String time) {
        return timeStamp(time, null);
    }

    /**
     * The pattern is compiled on each call, and an invalid simpleTime makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    public static String dateToString(Date date,String simpleTime){
        SimpleDateFormat tempDate = new SimpleDateFormat(simpleTime);
        return tempDate.format(date);
    }


    /**
     * Returns epoch milliseconds of the parsed time in the default time zone. A null input or a
     * parse failure returns 0, which a caller cannot tell apart from the epoch itself.
     */
    public static long timeStamp(String time, String pattern) {
        long temp = 0;
        if (time != null) {
            try {
                if (pattern == null) {
                    pattern = "yyyy-MM-dd HH:mm:ss";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                Date date = sdf.parse(time);
                if (date != null) {
                    temp = date.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * 显示时间
     *
     * @param timeStamp:in秒
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp == 0) {// 返回空值
            return "";
        }

        Calendar calendar = Calendar.getInstance();

        // A millisecond input multiplied here lands far in the future, which passes the today test
        // and comes out as HH:mm.
        calendar.setTimeInMillis(timeStamp * 1000);// 转为ms
        Date targetDate = calendar.getTime();// 要展示的时间日期对象

        Calendar todayStart = Calendar.getInstance();

        todayStart.set(Calendar.HOUR_OF_DAY, 23);//设置时、分、秒、毫秒都为0
        todayStart.set(Calendar.MINUTE, 59);
        // Only the values set from here on survive, so todayStart ends at 00:00:00.000 of the
        // current day.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        // 今天
        if (todayStart.before(calendar)) {
            return new SimpleDateFormat("HH:mm").format(targetDate);
        }

        // 昨天
        todayStart.add(Calendar.DATE, -1);
        // todayStart now marks yesterday's midnight, so anything after it and up to today's
        // midnight reads as yesterday.
        if (todayStart.before(calendar)) {
            return "昨天";
        }

        //返回yyyy/MM/d格式
        todayStart.add(Calendar.DATE, -5);
        todayStart.set(Calendar.DATE, 1);
        todayStart.set(Calendar.MONTH, 0);
        // The older case is built from the target's own calendar fields, so month and day carry no
        // leading zero.
        int year = calendar.get(Calendar.YEAR);
        //月份从0开始，所以要加1
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year + "/" + month + "/" + day;
    }

    /**
     * 即时通讯的发送时间
     */
    public static String multiSendTimeToStr(long timeStamp) {
        if (timeStamp == 0) {// 返回空值
            return "";
        }

        Calendar calendar = Calendar.getInstance();

        // The digit count picks the unit: 1234567890 becomes 1234567890000 ms, while a 13-digit
        // value is used as it is.
        calendar.setTimeInMillis(("" + timeStamp).length() == 10 ? timeStamp * 1000 : timeStamp);// 转为ms
        Date targetDate = calendar.getTime();// 要展示的时间日期对象

        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);//设置时、分、秒、毫秒都为0
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        // A second midnight marker, so that it can move two days back while todayStart moves one.
        Calendar todayStart2 = Calendar.getInstance();
        todayStart2.set(Calendar.HOUR_OF_DAY, 0);//设置时、分、秒、毫秒都为0
        todayStart2.set(Calendar.MINUTE, 0);
        todayStart2.set(Calendar.SECOND, 0);
        todayStart2.set(Calendar.MILLISECOND, 0);

        // 今天 HH:mm
        if (todayStart.before(calendar)) {
            return new SimpleDateFormat("HH:mm").format(targetDate);
        }
        //昨天 ,前天
        todayStart.add(Calendar.DATE, -1);
        todayStart2.add(Calendar.DATE, -2);
        // This branch returns no time of day, unlike the matching branch in multiSendTimeToStr1.
        if (todayStart.before(calendar)) {
            new SimpleDateFormat("HH:mm");
            return "昨天";
        } else if (todayStart2.before(calendar)) {
            new SimpleDateFormat("HH:mm");
            return "前天 " + new SimpleDateFormat("HH:mm").format(targetDate);
        }
        //返回yyyy.MM.dd HH:mm格式
        todayStart.add(Calendar.DATE, -5);
        todayStart.set(Calendar.DATE, 1);
        todayStart.set(Calendar.MONTH, 0);
        // todayStart now sits at midnight on January 1 of the year that was current six days ago.
        // Later targets get the date and time joined by the single space inside the pattern, and
        // older ones get one extra space.
        if (todayStart.before(calendar)) {
            return new SimpleDateFormat("yyyy.MM.dd ").format(targetDate) + new SimpleDateFormat("HH:mm").format(targetDate);
        } else {
            return new SimpleDateFormat("yyyy.MM.dd ").format(targetDate) + " " + new SimpleDateFormat("HH:mm").format(targetDate);
        }
    }

    /**
     * 即时通讯详细页面的发送时间
     */
    public static String multiSendTimeToStr1(long timeStamp) {
        if (timeStamp == 0) {// 返回空值
            return "";
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(("" + timeStamp).length() == 10 ? timeStamp * 1000 : timeStamp);// 转为ms
        Date targetDate = calendar.getTime();// 要展示的时间日期对象

        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);//设置时、分、秒、毫秒都为0
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        Calendar todayStart2 = Calendar.getInstance();
        todayStart2.set(Calendar.HOUR_OF_DAY, 0);//设置时、分、秒、毫秒都为0
        todayStart2.set(Calendar.MINUTE, 0);
        todayStart2.set(Calendar.SECOND, 0);
        todayStart2.set(Calendar.MILLISECOND, 0);

        // 今天 HH:mm
        if (todayStart.before(calendar)) {
            return new SimpleDateFormat("HH:mm").format(targetDate);
        }
        //昨天 ,前天
        todayStart.add(Calendar.DATE, -1);
        todayStart2.add(Calendar.DATE, -2);
        if (todayStart.before(calendar)) {
            new SimpleDateFormat("HH:mm");
            return "昨天 " + new SimpleDateFormat("HH:mm").format(targetDate);
        } else if (todayStart2.before(calendar)) {
            new SimpleDateFormat("HH:mm");
            return "前天 " + new SimpleDateFormat("HH:mm").format(targetDate);
        }
        //返回yyyy.MM.dd HH:mm格式
        todayStart.add(Calendar.DATE, -5);
        todayStart.set(Calendar.DATE, 1);
        todayStart.set(Calendar.MONTH, 0);
        if (todayStart.before(calendar)) {
            return new SimpleDateFormat("yyyy.MM.dd ").format(targetDate) + new SimpleDateFormat("HH:mm").format(targetDate);
        } else {
            return new SimpleDateFormat("yyyy.MM.dd ").format(targetDate) + " " + new SimpleDateFormat("HH:mm").format(targetDate);
        }
    }

    /**
     * 即时通讯的发送时间,时间戳
     */
    public static String formatDisplayTime(String timeStamp, String pattern) {
        String displayTime = "";
        if (timeStamp == null) {
            return displayTime;
        }
        try {
            if (pattern == null) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date time = sdf.parse(timeStamp);
            Date dNow = new Date();
            SimpleDateFormat _this_year = new SimpleDateFormat("yyyy");//当前年

            SimpleDateFormat _today = new SimpleDateFormat("yyyy-MM-dd");//
            String _this_yearStr = _this_year.format(dNow);
            String today = _today.format(dNow);
            // Formatting now as yyyy and parsing it back yields midnight on January 1 of the
            // current year. The same round trip with yyyy-MM-dd on the next line yields today's
            // midnight.
            Date thisYearDate = new Date(_this_year.parse(_this_yearStr).getTime());
            Date toDayDate = new Date(_today.parse(today).getTime());

            Date yestodayDate = new Date(toDayDate.getTime() - 24 * 3600 * 1000);//计算今天的前一天
            if (time != null) {
                SimpleDateFormat date_this_year = new SimpleDateFormat("MM月dd日");//今年
                long temp = dNow.getTime() - time.getTime();//毫秒
                if (time.before(thisYearDate)) {
                    displayTime = new SimpleDateFormat("yyyy年MM月dd日").format(time);
                } else if ((temp < 1000 * 60 || temp < 60 * 60 * 1000 || temp < 1000 * 60 * 60 * 24) && time.after(toDayDate)) {
                    displayTime = "今天 " + new SimpleDateFormat("HH:mm").format(time);
                } else {
                    // Passes seconds, which multiSendTimeToStr scales back up when they have 10
                    // digits. Sub-second precision is lost, but the day tests are unaffected.
                    displayTime = multiSendTimeToStr(time.getTime() / 1000);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayTime;

    }

    /**
     * 即时通讯的发送时间,时间戳
     */
    public static String formatDisplayTime1(String timeStamp, String pattern) {
        String displayTime = "";
        if (timeStamp == null) {
            return displayTime;
        }
        try {
            if (pattern == null) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date time = sdf.parse(timeStamp);
            Date dNow = new Date();
            SimpleDateFormat _this_year = new SimpleDateFormat("yyyy");//当前年
            SimpleDateFormat _today = new SimpleDateFormat("yyyy.MM.dd");//

            String _this_yearStr = _this_year.format(dNow);
            String today = _today.format(dNow);
            Date thisYearDate = new Date(_this_year.parse(_this_yearStr).getTime());
            Date toDayDate = new Date(_today.parse(today).getTime());

            // A fixed 24 hours back gives yesterday's midnight except across a daylight-saving
            // change, where that day is 23 or 25 hours long.
            Date yestodayDate = new Date(toDayDate.getTime() - 24 * 3600 * 1000);//计算今天的前一天
            if (time != null) {
                SimpleDateFormat date_this_year = new SimpleDateFormat("MM.dd HH:mm");//今年
                long temp = dNow.getTime() - time.getTime();//毫秒
                if (time.before(thisYearDate)) {
                    displayTime = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(time);
                } else if ((temp < 1000 * 60 || temp < 60 * 60 * 1000 || temp < 1000 * 60 * 60 * 24) && time.after(toDayDate)) {
                    displayTime = "今天 " + new SimpleDateFormat("HH:mm").format(time);
                } else {
                    // Both comparisons are strict, so a time exactly at either midnight skips this
                    // branch and is formatted by multiSendTimeToStr1 instead.
                    if (time.after(yestodayDate) && time.before(toDayDate)) {
                        displayTime = "昨天  " + new SimpleDateFormat("HH:mm").format(time);
                    } else {
                        displayTime = multiSendTimeToStr1(time.getTime() / 1000);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayTime;

    }

    public static String getNowTimeString(String partton) {
      return  millis2String(System.currentTimeMillis(),partton);
    }

    /**
     * Formats epoch milliseconds in the default time zone with the given pattern. getNowTimeString
     * feeds it the current time.
     */
    public static String millis2String(final long millis, final String pattern) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Truncates to whole seconds and splits them into hours, minutes and seconds, padding each to
     * two digits. Hours are not capped at 24, so 90061000 ms gives 25:01:01.
     */
    public static String ms2HMS(long ms) {
        ms = ms / 1000;
        long hour = ms / 3600;
        long min = ms % 3600 / 60;
        long sec = ms % 60;

        String hours = String.valueOf(hour);
        if(hour < 10){
            hours = "0" +hours;
        }
        String mins = String.valueOf(min);
        if(min < 10){
            mins = "0" +mins;
        }

        String secs = String.valueOf(sec);
        if(sec < 10){
            secs = "0" +secs;
        }
        return hours + ":" + mins + ":" + secs;
    }

    /**
     * Splits the time as ms2HMS does but appends only the non-zero parts, each with its Chinese
     * unit. For example, 3605000 ms gives 1 hour and 5 seconds with no minute part, and anything
     * under one second gives an empty string.
     */
    public static String ms2HMSCN(long ms) {
        ms = ms / 1000;
        long hour = ms / 3600;
        long min = ms % 3600 / 60;
        long sec = ms % 60;
        String result = "";
        String hours = String.valueOf(hour);
        if(hour > 0){
            result  = result + hours + "时";
        }
        String mins = String.valueOf(min);
        if(min > 0){
            result  = result + mins + "分";
        }
        String secs = String.valueOf(sec);
        if(sec > 0){
            result  = result + secs + "秒";
        }
        return result;
    }

    /**
     * Takes whole seconds and returns mm:ss under an hour and HH:mm:ss from an hour up, padding
     * each field to two digits. For example, 75 gives 01:15 and 3725 gives 01:02:05.
     */
    public static String getTime(long time){
        if(time < 10){
            return "00" +":" + "0"+time;
        }
        if(time < 60){
            return "00" + ":" + time;
        }
        if( time < 3600){
            long minute = time/60;
            // The variable hour here holds the seconds left over after whole minutes, so 75 gives
            // minute 1 and hour 15.
            long hour = time - minute*60;
            if(minute < 10 ){
                if(hour < 10){
                    return "0" +  minute + ":" + "0" + hour;
                }
                return "0" +  minute + ":" + hour;
            }
            if(hour < 10){
                return minute + ":" + "0" + hour;
            }
            return minute + ":" +  hour;
        }
        long hour =  time/3600;
        long remTime = time - hour*3600;
        long minute = remTime/60;
        long second = remTime - minute*60;
        if(hour < 10){
            if(minute < 10){
                if(second < 10){
                    return "0" + hour + ":" + "0" + minute + ":" + "0" + second ;
                }
                return "0" + hour + ":" + "0" + minute + ":" +  second ;
            }
            if(second < 10){
                return "0" + hour + ":" + minute + ":" + "0" + second ;
            }
            return "0" + hour + ":" + minute + ":" +  second ;
        }

        if(minute < 10){
            if(second < 10){
                return hour + ":" + "0" + minute + ":" + "0" + second ;
            }
            return hour + ":" + "0" + minute + ":" +  second ;
        }
        if(second < 10){
            return hour + ":" + minute + ":" + "0" + second ;
        }
        return hour + ":" + minute + ":" +  second ;
    }


    /**
     * Returns true when calendar1 has the same day of month as calendar, or when both sit on the
     * last day of their months. It also returns true when calendar is not on its month's last day
     * but calendar1 is on its own last day with a smaller number, e.g. the 30th against the 28th
     * of a 28-day month.
     */
    public static boolean testDay(Calendar calendar, Calendar calendar1) {
        boolean ret = false;
        if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) { //取当前日期的最大天数

            if (calendar1.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {//最后一月取最大天数
                ret = true;
            }
            if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {

                ret = true;
            }
        }
        if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
            if (calendar.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {
                ret = true;
            } else if (calendar.get(Calendar.DAY_OF_MONTH) > calendar1.get(Calendar.DAY_OF_MONTH) &&
                    calendar1.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {
                ret = true;
            } else if (calendar.get(Calendar.DAY_OF_MONTH) < calendar1.get(Calendar.DAY_OF_MONTH)
                    && calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns testMonth's verdict on whether ed falls at
     * least one calendar month after beg.
     */
    public static boolean compare(String beg, String ed) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(beg);
            date2 = sdf.parse(ed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date2);
        return testMonth(calendar, calendar1);
    }

    public static boolean testYear(Date date, Date date1) {
        boolean ret;
        // Compares whole seconds against 31,536,000, so a gap of a full 366-day year fails. Any
        // case where date1 is earlier than date passes, and the raw difference is also printed to
        // standard output.
        ret = (date1.getTime() / 1000 - date.getTime() / 1000) < (60 * 60 * 24 * 365);
        System.out.println((date1.getTime() / 1000 - date.getTime() / 1000));
        return ret;
    }

    /**
     * Counts the month gap from calendar to calendar1 using the year and month fields only,
     * ignoring the days, and returns false when the gap is below one.
     */
    public static boolean testMonth(Calendar calendar, Calendar calendar1) {
        boolean ret = true;
        int month = 0;
        //同一年份
        if ((calendar1.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) == 0) {
            // In the same year this is a plain difference of month numbers, which goes negative
            // when calendar1 is earlier, e.g. 2 minus 5 gives -3 and so false.
            month = calendar1.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
        } else if ((calendar1.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) >= 2) {
            // Counts the full years between times 12, plus the rest of the start year and the
            // months into the end year. getActualMaximum(MONTH) is 11 for the Gregorian calendar,
            // so November to February two years later gives 12 + 11 - 10 + 1 + 1 = 15.
            month = (calendar1.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) - 1)
                    * 12 + calendar.getActualMaximum(Calendar.MONTH) - calendar.get(Calendar.MONTH) + calendar1.get(Calendar.MONTH) + 1;
        } else if ((calendar1.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) == 1) {
            // This covers a one-year gap, e.g. December to January gives 12 - 11 + 0 = 1. Here the
            // value is always at least 1. An earlier year for calendar1 leaves the count at 0.
            month = calendar.getActualMaximum(Calendar.MONTH) - calendar.get(Calendar.MONTH) + calendar1.get(Calendar.MONTH) + 1;
        }
        if (month < 1) { //时间差小于一个月
            ret = false;
        }
        return ret;
    }

    /**
     * Returns today's date in the default time zone as yyyy-MM-dd. UpDateUserUtiles uses it as a
     * per-day SharedPreferences key.
     */
    public static String getCurrentDay() {
        Date time = new Date();
        // 当期日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }

}
