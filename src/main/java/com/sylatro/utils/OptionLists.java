package com.sylatro.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings menu's rows and each row's choices. Their order is the order the player's menu
 * handlers expect (menu rows 0 to 5; decoders media, ijk0, ijk1; ratios full, origin, 4:3, 16:9;
 * auto start yes, no).
 */
public class OptionLists {

    /** A new mutable list on each call: the player appends a row to it. */
    public static List<String> getMenuOptions() {
        return new ArrayList<>(Arrays.asList("频道列表", "切换线路", "解码方式", "画面比例", "本省设置", "开机启动"));
    }

    public static List<String> getDecodeOptions() {
        return Arrays.asList("系统播放", "ijk软解", "ijk硬解");
    }

    public static List<String> getRatioOptions() {
        return Arrays.asList("全屏", "原始", "4:3", "16:9");
    }

    public static List<String> getAutoStartOptions() {
        return Arrays.asList("是", "否");
    }
}
