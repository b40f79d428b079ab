package app.login;

/** One stream of the current channel as the plugin reports it. */
public class StreamInfo {
    public final String name;
    public final String rate;
    public final String adFree;

    public StreamInfo(String name, String rate, String adFree) {
        this.name = name;
        this.rate = rate;
        this.adFree = adFree;
    }
}
