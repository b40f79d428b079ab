/*
 * Compares two lists as multisets and finds where a channel name or a string sits in a list.
 */
package com.sylatro.utils;

import com.sylatro.bean.ChannelBean;

import java.util.Collections;
import java.util.List;

public class ListUtils {
    /**
     * 判断旧列表是否变化
     *
     */
    public static <T> boolean isSameList(List<T> list1, List<T> list2) {
        // Two references to the same list, including two nulls, count as equal.
        if ((list1 == null && list2 == null) || list1 == list2) {
            return true;
        }
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        // Each element of list1 must occur equally often in both lists, so order is ignored:
        // [a,a,b] against [b,a,a] is true, but [a,a,b] against [a,b,b] is false.
        for (T element : list1) {
            if (Collections.frequency(list1, element) != Collections.frequency(list2, element)) {
                return false;
            }
        }
        if (!list1.containsAll(list2)) {
            return false;
        }
        return true;
    }

    /**
     * 查找频道所在索引位置
     */
    public static int indexOfChannel(String name, List<ChannelBean> channels) {
        // Returns the last matching index, and 0 when nothing matches, so a result of 0 does not
        // prove a match. name must be non-null.
        int index = 0;
        ChannelBean each;
        for (int i = 0; i < channels.size(); i++) {
            each = channels.get(i);
            if (name.equals(each.name)) {
                index = i;
            }
        }
        return index;
    }

    public static int indexOfString(String content, List<String> channels) {
        // Same rule as indexOfChannel: the last match wins, and the result is 0 when the content
        // is absent.
        int index = 0;
        String each;
        for (int i = 0; i < channels.size(); i++) {
            each = channels.get(i);
            if (content.equals(each)) {
                index = i;
            }
        }
        return index;
    }
}
