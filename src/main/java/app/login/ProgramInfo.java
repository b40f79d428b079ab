/*
 * Record describing one program entry. Channel id, service id and title are fixed at construction;
 * URLs, duration, rating, flags, position and tags stay mutable.
 */
package app.login;

import java.util.List;

public class ProgramInfo {
    public final String channelId;

    public final int serviceId;

    public final String title;

    public String streamUrl;

    public String imageUrl;

    public String backgroundUrl;

    public int duration;

    public int rating;

    /**
     * ProgramMenuAdapter reads this to decide whether an ended program shows the look-back label.
     */
    public boolean lookBackEnabled;

    /**
     * When false, ProgramMenuAdapter gives future programs the appointment marker instead of the
     * generic tag.
     */
    public boolean enabled;

    /**
     * Stays 0 when the first constructor is used, because that constructor does not set it.
     */
    public int position = 0;

    public List<String> tags;

    public ProgramInfo(String str, int i, String str2, String str3, String str4, String str5, int i2, int i3, boolean z, boolean z2) {
        channelId = str;
        serviceId = i;
        title = str2;
        streamUrl = str3;
        imageUrl = str4;
        backgroundUrl = str5;
        duration = i2;
        rating = i3;
        lookBackEnabled = z;
        enabled = z2;
    }

    /**
     * Leaves the three URLs and tags' counterparts from the other constructor unset: URLs null,
     * duration and rating 0, and both flags false.
     */
    public ProgramInfo(String str, int i, String str2, int i2, List<String> list) {
        this.channelId = str;
        this.serviceId = i;
        this.title = str2;
        this.position = i2;
        this.tags = list;
    }
}
