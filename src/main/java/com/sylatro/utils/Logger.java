/*
 * Funnels every public wrapper into printLog with a level and an optional tag, gated by one static
 * switch that starts off. printLog labels each message with the calling file, line and method read
 * from the current thread's stack, and uses the file name as the tag when none is given. A Log
 * call is made only in the ERROR case; the ASSERT case reformats JSON into a boxed layout. Content
 * goes through toString, so any object can be passed.
 */
package com.sylatro.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger {

    /**
     * System line separator, used to split and rejoin the pretty-printed JSON lines.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void verbose(Object content){
        printLog(Log.VERBOSE, null, content);
    }
    public static void verboseWithTag(String tag, Object content) {
        printLog(Log.VERBOSE, tag, content);
    }

    public static void warn(Object content){
        printLog(Log.WARN, null, content);
    }

    public static void warnWithTag(String tag, Object content) {
        printLog(Log.WARN, tag, content);
    }

    public static void debug(Object content){
        printLog(Log.DEBUG, null, content);
    }

    public static void debugWithTag(String tag, Object content) {
        printLog(Log.DEBUG, tag, content);
    }

    public static void error(Object content) {
        printLog(Log.ERROR, null, content);
    }

    public static void info(String tag, Object content) {
        printLog(Log.INFO, tag, content);
    }

    public static void d(String tag, Object content) { debugWithTag(tag, content); }

    public static void e(Object content) { error(content); }

    public static void i(String tag, Object content) { info(tag, content); }

    public static void log(Object content) {
        printLog(Log.DEBUG, null, content);
    }

    public static void logError(Object content) { printLog(Log.ERROR, null, content); }

    public static void logMessage(Object content) { printLog(Log.DEBUG, null, content); }

    public static void logInfo(String tag, Object content) { printLog(Log.INFO, tag, content); }

    public static void logWithTag(String tag, Object content) { printLog(Log.DEBUG, tag, content); }

    /**
     * One static flag shared by all callers; while it is false every logging call returns
     * immediately.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }

    private static void printLog(int logLevel, String tag, Object content) {
        if (!debugEnabled)
            return;

        // Index 4 is taken as the caller's frame. Which frame that is depends on how many wrapper
        // calls sit between the caller and printLog, so a wrapper that delegates to another
        // wrapper (d, e, i, AppLogger) reports a different frame than a direct call does.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String call_file = stackTrace[4].getFileName(); //文件名
        String call_func = stackTrace[4].getMethodName(); //方法名
        int call_line = stackTrace[4].getLineNumber(); //行号

        // Without a tag, the caller's source file name, e.g. "MainActivity.java", becomes the
        // logcat tag.
        if (tag == null)
            tag = call_file;

        // Capitalizes the method name, e.g. "onCreate" becomes "OnCreate".
        call_func = call_func.substring(0, 1).toUpperCase() + call_func.substring(1);

        StringBuilder headString = new StringBuilder();
        // Resulting header shape: "[ (MainActivity.java:42)#OnCreate ] " followed by the message.
        headString.append("[")
                .append(" (")
                .append(call_file)
                .append(":")
                .append(call_line)
                .append(")#")
                .append(call_func)
                .append(" ] ");

        // Null content is logged as a fixed placeholder instead of failing.
        String msg = (content == null) ? "Log with null Object" : content.toString();
        if (msg != null && logLevel != Log.ASSERT) {
            headString.append(msg);
        }

        String headStringString = headString.toString();

        // 只有ERROR级别会输出，其余级别不输出
        switch (logLevel) {
            case Log.ERROR: {
                // Uses Log.wtf rather than Log.e, with the header and the message in one string.
                Log.wtf(tag, headStringString);
                break;
            }
            case Log.ASSERT: {
                if (TextUtils.isEmpty(msg))
                    return;

                String message = null;

                try {
                    // Only text starting with "{" or "[" is parsed; any other text leaves message
                    // null.
                    if (msg.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(msg);
                        message = jsonObject.toString(4); //返回格式化的json字符串，其中的数字4是缩进字符数
                    } else if (msg.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(msg);
                        message = jsonArray.toString(4);
                    }
                } catch (Throwable e) {
                    // A parse error is logged at warn level together with the raw text, and
                    // nothing else is printed.
                    warnWithTag(tag, e.getCause().getMessage() + "\n" + msg);
                    return;
                }

                printBoxEdge(tag, true);

                {
                    // The header and the JSON are split into lines, and each line is prefixed with
                    // "║ " to form the body of a box.
                    String jsonContent = headStringString + LINE_SEPARATOR + message;
                    String[] contents = jsonContent.split(LINE_SEPARATOR);
                    StringBuilder sb = new StringBuilder();
                    for (String json : contents) {
                        sb.append("║ ").append(json).append(LINE_SEPARATOR);
                    }

                    // 按3200字符分段，分段结果未输出
                    if (sb.toString().length() > 3200) {
                        String t = "jsonContent.length = " + sb.toString().length();
                        // Example: a 7000-character body gives 2 here, so the loop takes the
                        // slices 0–3200, 3200–6400 and 6400 to the end.
                        int chunkCount = sb.toString().length() / 3200; // integer division
                        for (int i = 0; i <= chunkCount; i++) {
                            int max = 3200 * (i + 1);
                            if (max >= sb.toString().length()) {
                                sb.toString().substring(i * 3200);
                            } else {
                                sb.toString().substring(i * 3200, max);
                            }
                        }

                    } else {

                        final String output = sb.toString();
                    }
                }

                printBoxEdge(tag, false);

                break;
            }
        }
    }

    private static void printBoxEdge(String tag, boolean topOrBottom) {
    }
}
