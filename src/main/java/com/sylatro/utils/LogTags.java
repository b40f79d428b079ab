package com.sylatro.utils;

/**
 * Tags of the error reports sent through PushInvoker.
 */
public class LogTags {
    public static final String startActivityCatchTag = "StartActivityCatch";
    public static final String startActivityHttpErrorTag = "StartActivityHttpError";
}
