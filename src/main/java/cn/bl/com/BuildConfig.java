package cn.bl.com;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sylatro";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2080000;
    public static final String VERSION_NAME = "2.8.0";
}
