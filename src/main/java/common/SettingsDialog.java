package common;

import app.login.ProgramEntry;
import app.login.ProgramInfo;
import app.login.StreamInfo;

import java.util.List;

/**
 * Settings dialog over the player (its view is added by the flow that owns it).
 */
public class SettingsDialog extends BaseDialog {
    public List<StreamInfo> channels;
    public int streamIndex;
    public ProgramInfo channel;
    public List<ProgramEntry> channelsInfo;
    public int time;
    public int displayMode;
    public int playerOption;
    public int sourceOption;
}
