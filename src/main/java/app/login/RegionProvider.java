package app.login;

/**
 * Region and ISP of this device as the content server last reported them.
 */
public class RegionProvider {
    public static volatile String isp;
    public static volatile String region;

    public static String getIsp() {
        return isp;
    }

    public static String getRegion() {
        return region;
    }
}
