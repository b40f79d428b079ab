package com.sylatro.utils;

import java.text.SimpleDateFormat;

public class StringUtils {

    private static SimpleDateFormat format = new SimpleDateFormat("HH:mm");


    /**
     * @Title: isBlank
     * @return boolean 返回类型
     * @Description: 判断字符串是否为null或空白
     */
    public static boolean isBlank(String str) {
        // True for null, empty, or characters trimmed away (up to U+0020).
        return null == str || str.trim().length() == 0;
    }


}
