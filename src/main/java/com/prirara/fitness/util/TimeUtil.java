/*
 * Turns epoch-millisecond timestamps and second counts into display strings with Chinese labels.
 * formatDateByGap measures whole minutes between a timestamp and the current clock, then either
 * returns a relative label or passes a pattern to the two-argument formatDate, which every
 * date-producing method here goes through. formatDateBySecond and formatDuration do plain
 * arithmetic on counts. getTomorrow compares a Date against local-midnight boundaries built from
 * the current time. No state is shared between calls.
 */
package com.prirara.fitness.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	/*
	 * 以分钟为单位，根据输入的毫秒值，以刚刚、分钟前、小时前、时间显示。
	 */
	public static String formatDateByGap(long timemillis){
		long currentTimemillis=System.currentTimeMillis();
		// Integer division truncates, so 119 seconds ago gives a gap of 1. A future timestamp
		// gives zero or a negative gap and falls into the first branch.
		long gap=(currentTimemillis-timemillis)/(60*1000);//分钟差
		String res="刚刚";
		if(gap<1){//小于1分钟
			res="刚刚";
		}else if(gap>=1&&gap<60){//大于等于1分钟,小于一小时
			res=gap+"分钟前";
		}else if(gap>=60&&gap<60*24){
			// Hours are truncated, so a gap of 150 minutes shows 2.
			res=(gap/60)+"小时前";
		}else if(gap>=60*24&&gap<60*24*2){
			// Between 1440 and 2879 minutes the label is yesterday plus the clock time, chosen by
			// elapsed minutes rather than by calendar date.
			res="昨天"+formatDate(timemillis,"HH:mm");
		}else if(gap>=60*24*2&&gap<60*24*365){
			res=formatDate(timemillis,"MM月dd日");
		}else{
			res=formatDate(timemillis,"yyyy年MM月dd日");
		}
		return res;
	}
	public static String formatDate(long timemillis){
		return formatDate(timemillis,"yyyy/MM/dd HH:mm");
	}
	public static String formatDateBySecond(long seconds){
		// Hours are not capped at 24, so 90000 seconds gives "25:00". Leftover seconds are
		// dropped, so 3725 gives "01:02".
		int hour = (int) (seconds / 3600);
		int minute = (int) (seconds % 3600 / 60);
		 String res = "" + (hour < 10 ? "0" : "") + hour
		 + ":" + (minute < 10 ? "0" : "") + minute;
		 return res;
	}
	public static String formatDate(long timemillis,String partten){
		// A new SimpleDateFormat is built on every call and uses the default time zone and locale.
		// An invalid pattern makes the constructor throw IllegalArgumentException.
		SimpleDateFormat sdf=new SimpleDateFormat(partten);
		Date date=new Date(timemillis);
		String res=sdf.format(date);
		return res;
	}
	public static String getTomorrow(Date date){
		String res="";
		Calendar target=Calendar.getInstance();
		target.setTime(date);
		Calendar now=Calendar.getInstance();
		Calendar todayStart=Calendar.getInstance();
		todayStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
		todayStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
		todayStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
		todayStart.set(Calendar.HOUR_OF_DAY, 0);
		todayStart.set(Calendar.MINUTE, 0);
		todayStart.set(Calendar.SECOND, 0);
		
		// Only the fields down to SECOND are reset, so the milliseconds of the current time remain
		// on each boundary.
		Calendar tomorrowStart=Calendar.getInstance();
		tomorrowStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
		tomorrowStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
		// Adding to DAY_OF_MONTH relies on the lenient Calendar rolling over, so the 31st plus one
		// becomes the 1st of the next month.
		tomorrowStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH)+1);
		tomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
		tomorrowStart.set(Calendar.MINUTE, 0);
		tomorrowStart.set(Calendar.SECOND, 0);
		
		Calendar dayAfterTomorrowStart=Calendar.getInstance();
		dayAfterTomorrowStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
		dayAfterTomorrowStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
		dayAfterTomorrowStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH)+2);
		dayAfterTomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
		dayAfterTomorrowStart.set(Calendar.MINUTE, 0);
		dayAfterTomorrowStart.set(Calendar.SECOND, 0);
		// Both comparisons are strict, so a target exactly on a boundary instant matches neither
		// branch. Any date outside today and tomorrow returns the empty string.
		if(target.after(tomorrowStart) && target.before(dayAfterTomorrowStart)){
			res="明天";
		}else if(target.after(todayStart) && target.before(tomorrowStart)){
			res="今天";
		}
		return res;
	}
	public static String formatDuration(int second){
        String time = "00:00";
        // Zero and negative inputs give "00:00", and a day or more gives "-999".
        if (second <= 0) {
            time="00:00";
        }else if (second < 60) {
            // Under a minute, 7 gives "0:07".
            time = "0:" + (second < 10 ? "0" : "") + second;
        } else if (second < 60 * 60) {
            // From one minute to under an hour, 125 gives "02:05".
            int minute = second / 60;
            second = second % 60;
            time = (minute < 10 ? "0" : "") + minute + ":"
                    + (second < 10 ? "0" : "") + second;

        } else if(second<60*60*24){
            int hour = second / 3600;
            second = second % 3600;
            // The remainder is under an hour and the minutes always take two digits, e.g. 3725 →
            // "1:" + "02:05".
            time = hour + ":" + (second < 60 ? "00:" + (second < 10 ? "0" : "") + second : formatDuration(second));
        }else {
        	time="-999";
        }
        return time;
	}
}
