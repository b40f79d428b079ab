package com.sylatro.net;

/**
 * The custom-list player's (DefIjkPlayerActivity) network speed field type. The player measures the
 * speed itself with TrafficStats, so it calls no member of this class.
 */
public class NetSpeed {
}
