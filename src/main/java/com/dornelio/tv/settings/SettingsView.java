/*
 * Two lists side by side: the options on the left, 220 dp wide, and the choices on the right, one
 * and a half times as wide. Moving onto an option or clicking it calls openOption, which picks
 * that option's adapter by position. Clicking restart, restore or exit goes to the settings
 * listener instead. Clicking a choice calls choose, which routes it to the index or toggle
 * listener of the open option and marks it only when the listener accepts it. The ISettingsView
 * setters store the current values; setStreams also rebuilds the stream list.
 */
package com.dornelio.tv.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tv.core.ui.settings.ISettingsView;

import java.util.ArrayList;
import java.util.List;

import app.login.ChoiceAdapter;
import app.login.OptionAdapter;
import app.login.ProgramEntry;
import app.login.StreamInfo;
import app.login.SwitchAdapter;

/**
 * Settings over the player: the option list on the left (R.array.settings_options), the open
 * option's choices on the right. A choice is reported to its listener and marked when accepted.
 */
public class SettingsView extends ISettingsView {
    /** Positions in R.array.settings_options. */
    static final int STREAM = 0, AREA = 1, PLAYER = 2, ASPECT_RATIO = 3, UPDATE_FREQUENCY = 4, BOOT_CHANNEL = 5,
            SPECIAL = 6, RESTART = 7, RESTORE = 8, EXIT = 9;

    public final Context context;
    /**
     * Must be set before any option is opened, because openOption writes to it.
     */
    public OptionAdapter optionAdapter;
    public ChoiceAdapter areaAdapter, playerAdapter, aspectRatioAdapter, updateFrequencyAdapter, bootChannelAdapter;
    public SwitchAdapter specialAdapter;
    /**
     * The adapter now on the right list; null when the open option has no choices (restart,
     * restore, exit).
     */
    public BaseAdapter contentAdapter;
    public ChoiceAdapter streamAdapter;
    public List<ProgramEntry> categories;
    /**
     * Index of the open option; choose also uses it to pick the listener.
     */
    public int selectedOption;
    /**
     * These values are only stored; nothing in this class reads them.
     */
    public int currentArea, currentPlayer, currentAspectRatio, currentBootChannel, currentUpdateFrequency;
    public boolean favorite, hdPriority, autoBoot, upDownReverse, showChannelNum, showTime, listCycle;
    public final AbsListView optionListView;
    public final AbsListView contentListView;
    public AbsListView.OnScrollListener scrollListener;
    public AdapterView.OnItemSelectedListener contentSelectedListener;

    /**
     * Moving the highlight onto an option opens it at once, so the right list follows the left
     * list's selection.
     */
    public final AdapterView.OnItemSelectedListener optionSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            openOption(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public final AdapterView.OnItemClickListener optionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openOption(position);
            // With no settings listener, every clicked option, including restart, restore and
            // exit, only tries to move focus to the choices.
            if (settingsListener == null) {
                focusContent();
                return;
            }
            // Restart, restore and exit act when clicked; any other option moves focus into its
            // choices.
            if (position == RESTART) {
                settingsListener.onRestart();
            } else if (position == RESTORE) {
                settingsListener.onRestore();
            } else if (position == EXIT) {
                settingsListener.onExit();
            } else {
                focusContent();
            }
        }
    };

    public final View.OnKeyListener optionKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is consumed, so the matching key-up of DPAD_RIGHT is passed on.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                focusContent();
                return true;
            }
            return false;
        }
    };

    public final View.OnKeyListener contentKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Left on the choices returns focus to the option list.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                optionListView.requestFocus();
                return true;
            }
            return false;
        }
    };

    public final AdapterView.OnItemClickListener contentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            choose(position);
        }
    };

    public SettingsView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        // 220 dp converted to pixels. For example, at density 2.0 this gives 440 px for the
        // options and 660 px for the choices.
        int width = (int) (220 * context.getResources().getDisplayMetrics().density);
        optionListView = new ListView(context);
        contentListView = new ListView(context);
        // The option list is slightly more opaque (alpha E6) than the choice list (alpha CC); both
        // lists share the same half-transparent blue selector.
        optionListView.setBackgroundColor(Color.argb(0xE6, 0x10, 0x18, 0x20));
        contentListView.setBackgroundColor(Color.argb(0xCC, 0x18, 0x24, 0x30));
        optionListView.setSelector(new ColorDrawable(Color.argb(0x80, 0x2F, 0x8C, 0xFF)));
        contentListView.setSelector(new ColorDrawable(Color.argb(0x80, 0x2F, 0x8C, 0xFF)));
        addView(optionListView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        addView(contentListView, new LayoutParams(width + width / 2, LayoutParams.MATCH_PARENT));
    }

    /** Shows the option's choices on the right. */
    void openOption(int position) {
        selectedOption = position;
        // The open index is written into the adapter and the adapter redraws, so it can draw the
        // open option differently.
        optionAdapter.selected = position;
        optionAdapter.notifyDataSetChanged();
        // The array order must follow the position constants, STREAM 0 through SPECIAL 6.
        // Positions 7 to 9 fall past its end and get null, so RESTART (7) shows an empty right
        // list.
        BaseAdapter[] adapters = {streamAdapter, areaAdapter, playerAdapter, aspectRatioAdapter,
                updateFrequencyAdapter, bootChannelAdapter, specialAdapter};
        contentAdapter = position < adapters.length ? adapters[position] : null;
        contentListView.setAdapter(contentAdapter);
    }

    void focusContent() {
        // A missing or empty choice list keeps focus on the options.
        if (contentAdapter != null && contentAdapter.getCount() > 0) {
            contentListView.requestFocus();
            // The selection starts at the first choice, not at the checked one.
            contentListView.setSelection(0);
        }
    }

    /** A choice in the open option: the listener decides whether it is taken. */
    void choose(int position) {
        // The array order follows STREAM through BOOT_CHANNEL (0 to 5), so selectedOption indexes
        // it directly.
        IndexSelectListener[] listeners = {onStreamSelected, onAreaSelected, onPlayerSelected, onAspectRatioSelected,
                onUpdateFrequencySelected, onBootChannelSelected};
        if (selectedOption < listeners.length) {
            IndexSelectListener listener = listeners[selectedOption];
            // A choice is checked only when the listener returns true; a null listener or a
            // refusal leaves the mark where it was. The cast holds because positions 0 to 5 use
            // ChoiceAdapters.
            if (listener != null && listener.onSelected(position)) {
                ((ChoiceAdapter) contentAdapter).setCheckedPosition(position, true);
            }
        } else if (selectedOption == SPECIAL) {
            // The toggle order must match the special rows: favourite, HD priority, auto boot,
            // up/down reverse, show number, show time, list cycle. The list therefore holds at
            // most these seven rows.
            ToggleSelectListener[] toggles = {onFavoriteSelected, onHDPrioritySelected, onAutoBootSelected,
                    onUpDownSelected, onShowNumSelected, onShowTimeSelected, onListCycleSelected};
            // The listener is asked for the opposite of the row's current state; for example, a
            // row showing off requests true.
            boolean op = !specialAdapter.states.get(position);
            if (toggles[position] != null && toggles[position].onToggled(op)) {
                // The new state is stored and redrawn only when the listener accepts it, so a
                // refused toggle keeps its old state.
                specialAdapter.states.set(position, op);
                specialAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setStreams(List<StreamInfo> streams, int index) {
        // A null stream list gives an empty list of choices.
        List<String> names = new ArrayList<>();
        if (streams != null) {
            for (StreamInfo stream : streams) {
                names.add(stream.name);
            }
        }
        streamAdapter = new ChoiceAdapter(context, names);
        streamAdapter.setCheckedPosition(index, false);
        // The new list is swapped in only while the stream option is open; otherwise openOption
        // picks it up from streamAdapter the next time that option opens.
        if (contentAdapter != null && selectedOption == STREAM) {
            contentAdapter = streamAdapter;
            contentListView.setAdapter(contentAdapter);
        }
    }

    @Override
    public void setCategories(List<ProgramEntry> categories) {
        // Only stored; nothing in this class reads it.
        this.categories = categories;
    }

    @Override
    public void setCurrentArea(int index) {
        currentArea = index;
    }

    @Override
    public void setCurrentPlayer(int index) {
        currentPlayer = index;
    }

    @Override
    public void setCurrentAspectRatio(int index) {
        currentAspectRatio = index;
    }

    @Override
    public void setCurrentUpdateFrequency(int index) {
        currentUpdateFrequency = index;
    }

    @Override
    public void setCurrentBootChannel(int index) {
        currentBootChannel = index;
    }

    @Override
    public void setSpecial(boolean favorite, boolean hdPriority, boolean autoBoot, boolean upDownReverse,
                           boolean showChannelNum, boolean showTime, boolean listCycle) {
        // Only stored; the switch rows are drawn from specialAdapter.states, not from these
        // fields.
        this.favorite = favorite;
        this.hdPriority = hdPriority;
        this.autoBoot = autoBoot;
        this.upDownReverse = upDownReverse;
        this.showChannelNum = showChannelNum;
        this.showTime = showTime;
        this.listCycle = listCycle;
    }
}
