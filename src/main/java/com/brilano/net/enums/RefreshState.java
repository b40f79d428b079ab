package com.brilano.net.enums;

/**
 * 刷新状态
 */

public enum RefreshState {
    /** 完成刷新 */
    REFRESH_END,
    /** 完成加载更多 */
    LOAD_MORE_END
}
