package app.activate;

/**
 * Configuration value of the app read by its views.
 */
public class AppConfig {
    public static int configValue;
}
