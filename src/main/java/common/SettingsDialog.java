/*
 * Copies the live screen's inputs into SettingsFragment's own fields just before the parent builds
 * its view, so they must be set before the view is created.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.ProgramEntry;
import app.login.ProgramInfo;
import app.login.SettingsFragment;
import app.login.StreamInfo;

import java.util.List;

/**
 * Settings dialog over the player: the live screen's names for app.login.SettingsFragment's
 * inputs, handed on as the view is built.
 */
public class SettingsDialog extends SettingsFragment {
    public List<StreamInfo> channels;
    public ProgramInfo channel;
    public List<ProgramEntry> channelsInfo;
    public int time;
    public int displayMode;
    public int playerOption;
    public int sourceOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        streams = channels;
        currentChannel = channel;
        categories = channelsInfo;
        updateFrequency = time;
        // displayMode becomes the aspect ratio, playerOption the player type and sourceOption the
        // boot channel.
        aspectRatio = displayMode;
        playerType = playerOption;
        bootChannel = sourceOption;
        // The parent then builds its view from the copied fields.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
