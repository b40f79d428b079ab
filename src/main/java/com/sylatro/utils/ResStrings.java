/*
 * Constants only: EPG load modes 0 to 3 and category labels. localCategory and customCategory are
 * aliases of labelTwo and labelThree, so changing a label changes its alias too.
 */
package com.sylatro.utils;

/**
 * Category names and EPG load modes shared by ChannelDao and EpgPresenter.
 */
public class ResStrings {
    public static final int modeNone = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final String labelTwo = "地方";
    public static final String labelThree = "自定义";
    public static final String labelFour = "其他";
    public static final String localCategory = labelTwo;
    public static final String customCategory = labelThree;
    public static final String epgPlaceholder = "获取中…";
}
