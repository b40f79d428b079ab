package app.login;

/**
 * Player settings: the channel saved for the next start and the display mode.
 */
public class PlayerConfig {
    public static final PlayerConfig INSTANCE = new PlayerConfig();
    public String savedChannelId;
    public int displayMode;
}
