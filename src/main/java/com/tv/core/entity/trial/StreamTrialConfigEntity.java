package com.tv.core.entity.trial;

/**
 * The server's trial settings for streams.
 */
public class StreamTrialConfigEntity {

    /** The trial settings of one stream. */
    public static class StreamTrialConfig {
    }
}
