package com.sylatro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.sylatro.activity.MyApplication;

import android.view.KeyEvent;

import com.sylatro.bean.DayBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App facts and the server's clock (the device clock less the offset the init reply set).
 */
public class CommonUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The server's time in epoch seconds. */
    public static String getServerTime() {
        return String.valueOf(System.currentTimeMillis() / 1000 - ((MyApplication) Utils.getApp()).getLoginType());
    }

    /** The yyyy-MM-dd day of an epoch-seconds time. */
    public static String formatDate(String epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(epochSeconds) * 1000));
    }

    /** A yyyy-MM-dd HH:mm:ss time in epoch milliseconds (0 when it does not parse). */
    public static long parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The EPG days: a week back from the server's today to tomorrow (today is index 7). */
    public static List<DayBean> getDays() {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<DayBean> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(getServerTime()) * 1000);
        day.add(Calendar.DAY_OF_MONTH, -7);
        for (int i = 0; i < 9; i++) {
            days.add(new DayBean(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()),
                    new SimpleDateFormat("MM-dd", Locale.getDefault()).format(day.getTime()),
                    i == 7 ? "今天" : weekDays[day.get(Calendar.DAY_OF_WEEK) - 1]));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The digit a number key's code stands for ("7" is KEYCODE_0, so "8" gives "1"). */
    public static String keyCodeToDigit(String keyCode) {
        return String.valueOf(Integer.parseInt(keyCode) - KeyEvent.KEYCODE_0);
    }
}
