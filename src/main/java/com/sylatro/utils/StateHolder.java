package com.sylatro.utils;

import java.util.List;

import com.sylatro.bean.DayBean;

/**
 * Where today stands in the EPG day list.
 */
public class StateHolder {

    /** The index of today in CommonUtils.getDays(). */
    public static int getValue() {
        String today = CommonUtils.formatDate(CommonUtils.getServerTime());
        List<DayBean> days = CommonUtils.getDays();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).yearDay.equals(today)) return i;
        }
        return 0;
    }
}
