/*
 * Abstract LinearLayout base for the settings panel: subclasses fill the option lists through the
 * abstract setters, and each choice goes out through one of the public listener fields. Index
 * choices (stream, area, player, aspect ratio, update frequency, boot channel) go to
 * IndexSelectListener instances, and on/off options (favourite, HD priority, auto boot, up/down
 * reverse, channel number, time, list cycle) go to ToggleSelectListener instances. Exit, restart
 * and restore go to SettingsListener. The setters only assign the public fields, so either way
 * sets a listener, and one never set stays null.
 */
package com.tv.core.ui.settings;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import app.login.ProgramEntry;
import app.login.StreamInfo;

/**
 * Base of the settings view: the option lists' state and the listeners a choice is reported to.
 */
public abstract class ISettingsView extends LinearLayout {
    /**
     * Stays null until set by setSettingsListener or direct assignment.
     */
    public SettingsListener settingsListener;
    public IndexSelectListener onStreamSelected, onAreaSelected, onPlayerSelected, onAspectRatioSelected,
            onUpdateFrequencySelected, onBootChannelSelected;
    public ToggleSelectListener onFavoriteSelected, onHDPrioritySelected, onAutoBootSelected, onUpDownSelected,
            onShowNumSelected, onShowTimeSelected, onListCycleSelected;

    public ISettingsView(Context context) {
        super(context);
    }

    public void setSettingsListener(SettingsListener l) { settingsListener = l; }
    public void setOnStreamSelected(IndexSelectListener l) { onStreamSelected = l; }
    public void setOnAreaSelected(IndexSelectListener l) { onAreaSelected = l; }
    public void setOnPlayerSelected(IndexSelectListener l) { onPlayerSelected = l; }
    public void setOnAspectRatioSelected(IndexSelectListener l) { onAspectRatioSelected = l; }
    public void setOnUpdateFrequencySelected(IndexSelectListener l) { onUpdateFrequencySelected = l; }
    public void setOnBootChannelSelected(IndexSelectListener l) { onBootChannelSelected = l; }
    public void setOnFavoriteSelected(ToggleSelectListener l) { onFavoriteSelected = l; }
    public void setOnHDPrioritySelected(ToggleSelectListener l) { onHDPrioritySelected = l; }
    public void setOnAutoBootSelected(ToggleSelectListener l) { onAutoBootSelected = l; }
    public void setOnUpDownSelected(ToggleSelectListener l) { onUpDownSelected = l; }
    public void setOnShowNumSelected(ToggleSelectListener l) { onShowNumSelected = l; }
    public void setOnShowTimeSelected(ToggleSelectListener l) { onShowTimeSelected = l; }
    public void setOnListCycleSelected(ToggleSelectListener l) { onListCycleSelected = l; }

    public abstract void setStreams(List<StreamInfo> streams, int index);
    public abstract void setCategories(List<ProgramEntry> categories);
    public abstract void setCurrentArea(int index);
    public abstract void setCurrentPlayer(int index);
    public abstract void setCurrentAspectRatio(int index);
    public abstract void setCurrentUpdateFrequency(int index);
    public abstract void setCurrentBootChannel(int index);
    /**
     * Sets all seven toggles at once, in the same order as the ToggleSelectListener fields above.
     */
    public abstract void setSpecial(boolean favorite, boolean hdPriority, boolean autoBoot, boolean upDownReverse,
                                    boolean showChannelNum, boolean showTime, boolean listCycle);

    public interface SettingsListener {
        void onExit();

        void onRestart();

        void onRestore();
    }

    public interface IndexSelectListener {
        boolean onSelected(int index);
    }

    public interface ToggleSelectListener {
        boolean onToggled(boolean op);
    }
}
