package com.brilano.net.enums;

/**
 * 加载状态
 */

public enum LoadState {
    /**
     * 加载中
     */
    LOADING,
    /**
     * 无网络
     */
    NO_NETWORK,
    /**
     * 无数据
     */
    NO_DATA,
    /**
     * 出错
     */
    ERROR,
    /**
     * 请求成功
     */
    SUCCESS
}
