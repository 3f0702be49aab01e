/*
 * Turns yyyy-MM-dd HH:mm:ss timestamps into short Chinese timeline labels, and supplies the
 * current, next and previous year and month numbers. timeLogic parses the string through
 * strToDate, takes the seconds elapsed until now and picks a label by range. At three days or more
 * it passes the string to dateToString, which shows month and day for the current year, or year
 * and month for any other year.
 */
package com.dravomex.ipet.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeLineUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月");
    public static String timeLogic(String dataString) {
        Calendar calendar = Calendar.getInstance();
        int  timeDate = calendar.get(Calendar.DAY_OF_MONTH);
        long 当前时间=calendar.getTimeInMillis();
        // dataString should follow DATE_FORMAT, "yyyy-MM-dd HH:mm:ss"; one that is empty or does
        // not parse is shown as it came.
        Date date = strToDate(dataString, DATE_FORMAT);
        if (date == null) return dataString;
        calendar.setTime(date);
        long 旧时间=calendar.getTimeInMillis();
        // Elapsed whole seconds. A date later than now gives a zero or negative value, which falls
        // into the first branch and reads as 刚刚.
        long  间隔=(当前时间-旧时间)/1000;
        StringBuffer stringBuffer=new StringBuffer();
        if (间隔<=1){
            stringBuffer.append("刚刚");
        }else if (间隔>1&&间隔<60){
            stringBuffer.append(间隔+"秒前");
        }else if (间隔>=60&&间隔<3600){
            // Integer division truncates, so 90 seconds gives 1 and 3599 seconds gives 59.
            stringBuffer.append(间隔/60+"分钟前");
        }else if (间隔>=3600&&间隔<24*3600){
            stringBuffer.append(间隔/3600+"小时前");
        }else if (间隔>=24*3600&&间隔<48*3600){
            stringBuffer.append("昨天");
        }else if (间隔>=48*3600&&间隔<72*3600){
            stringBuffer.append("前天");
        }else if (间隔>=72*3600){
            // From 259200 seconds on, the string is parsed again with the same pattern and shown
            // as a date rather than a duration.
            return dateToString(dataString, DATE_FORMAT);
        }else {
            return dateToString(dataString, DATE_FORMAT);
        }

        return stringBuffer.toString();
    }

    /**
     * 将日期字符串转换成 月日（当年）或 年月 格式的字符串
     *
     * @param timeStamp 日期字符串
     * @param mDateFormat 日期字符串的格式
     */
    public static String dateToString(String timeStamp, String mDateFormat) {
        Date parsedDate = TimeLineUtil.strToDate(timeStamp, mDateFormat);
        String date;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(parsedDate);
        int year = mCalendar.get(Calendar.YEAR);
        // A date in the current year drops the year, so February 5 of this year becomes 02月05日. A
        // date from another year keeps its year and month and drops the day.
        if (year == TimeLineUtil.getYear()) {
            date = DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(parsedDate);
        } else {
            date = DATE_FORMAT_TILL_DAY_CH.format(parsedDate);
        }
        return date;
    }


    /**
     * 将字符串转为日期，为空或解析失败时返回 null
     *
     * @param strDate
     * @param pattern
     */
    public static Date strToDate(String strDate, String pattern) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        // A new formatter is built on each call, using the default locale and time zone.
        DateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取上一年份
     */
    public static int getLastYear() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -1);
        return instance.get(Calendar.YEAR);
    }

    /**
     * 获取下一年份
     */
    public static int getNextYear() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, +1);
        return instance.get(Calendar.YEAR);
    }


    /**
     * 获取上一个月份
     */
    public static int getLastMonth() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, hence the +1. In January the add rolls back to December of
        // the previous year, and 12 is returned.
        return instance.get(Calendar.MONTH) + 1;
    }

    public static int getNextMonth() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, +1);
        return instance.get(Calendar.MONTH) + 1;
    }

    /**
     * 当前的具体年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }



}
