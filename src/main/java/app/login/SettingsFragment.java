/*
 * Shows the settings dialog for live playback and turns each choice made in it into a preferences
 * write, a player or plugin change, or a favorite update. The caller fills the public fields with
 * the current channel, streams, categories and selected indices before the view is created,
 * because onCreateView pushes them into the view once and then builds the view's adapters and list
 * listeners itself. Selection callbacks return false when a choice is ignored or refused. When the
 * dialog closes, onDismiss saves the blocked categories and copies each entry's block state onto
 * the list its position code names, while the static helpers show tip dialogs or start the restart
 * task.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sylatro.R;
import com.tv.core.main.LiveActivity;
import com.tv.core.ui.settings.ISettingsView;
import com.dornelio.tv.live.LiveView;
import com.dornelio.tv.settings.SettingsView;

import app.activate.FavoriteManager;
import common.CommonTipDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends BaseDialogFragment {
    /**
     * Channel whose favorite state the dialog shows and toggles; it is passed unchanged to
     * FavoriteManager.
     */
    public ProgramInfo currentChannel;
    /**
     * The stream listener compares each new pick against streamIndex and then overwrites it, and
     * onCreateView hands both to the view.
     */
    public List<StreamInfo> streams;
    /**
     * Category entries shown in the view; when null, onDismiss saves nothing at all.
     */
    public List<ProgramEntry> categories;
    /**
     * Only when true does onDismiss rebuild and store the blocked-category string; it starts
     * false.
     */
    public boolean categoriesChanged = false;
    public int streamIndex;
    /**
     * Initial selections for the view; they are read in onCreateView, so changing them after the
     * view exists does not update it.
     */
    public int playerType;
    public int aspectRatio;
    public int updateFrequency;
    public int bootChannel;
    /**
     * Created in onCreateView and returned as the fragment's root view; it is null before that.
     */
    public ISettingsView settingsView;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no category list there is nothing to save, even if categoriesChanged is set.
        if (this.categories == null) {
            return;
        }
        if (this.categoriesChanged) {
            // The mask is cleared and the operated flag set before the new block list is written
            // at the end, each with its own apply.
            AppSettings.instance.prefs.editor.putString("key_new_category_block_mask", "").apply();
            AppSettings.instance.prefs.editor.putBoolean("key_category_block_operated", true).apply();
            // Blocked category ids, each followed by a "†" separator
            StringBuilder chNums = new StringBuilder();
            for (ProgramEntry entry : this.categories) {
                boolean selected = entry.selected;
                if (selected) {
                    // For selected entries with index 2 and 7 the string becomes "2†7†", with a
                    // separator after the last id too; with none selected it stays empty.
                    chNums.append(entry.index).append("†");
                }
                // Carry the block state over to the list this entry stands for
                List<ProgramEntry> parents = null;
                // Position codes 5, 3 and 4 pick the lists of CategoryManager, AreaManager and
                // CodeSubmitter; entries with any other position only add to the id string.
                if (entry.position == 5) {
                    CategoryManager manager = CategoryManager.instance;
                    parents = manager.addCategories;
                } else if (entry.position == 3) {
                    AreaManager areaManager = AreaManager.instance;
                    parents = areaManager.areaCategories;
                } else if (entry.position == 4) {
                    CodeSubmitter codeSubmitter = CodeSubmitter.instance;
                    parents = codeSubmitter.sharedCategories;
                }
                if (parents != null && !parents.isEmpty()) {
                    for (ProgramEntry parent : parents) {
                        // Every entry of the chosen list takes this entry's state, so if several
                        // entries share a position code, the last one in categories decides the
                        // state for that whole list.
                        parent.selected = selected;
                    }
                }
            }
            // Written even when empty, which replaces any earlier block list with an empty string.
            AppSettings.instance.prefs.editor.putString("key_new_category_block", chNums.toString()).apply();
        }
    }

    /**
     * Registers every listener first, then pushes the current state, then builds and attaches the
     * adapters; the returned view is the one held in settingsView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        this.settingsView = new SettingsView(context);
        // Exit dismisses the settings first and then finishes the host activity if the fragment is
        // still attached; restart and restore go to the static helpers below.
        this.settingsView.setSettingsListener(new ISettingsView.SettingsListener() {
            @Override
            public void onExit() {
                SettingsFragment.this.dismissSettings();
                Activity activity = SettingsFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onRestart() {
                SettingsFragment.confirmRestart(SettingsFragment.this);
            }

            @Override
            public void onRestore() {
                SettingsFragment.showRestoreTip(SettingsFragment.this);
            }
        });
        this.settingsView.setOnStreamSelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                // Picking the stream already playing returns false with no side effects; otherwise
                // the index is stored before the host activity and the plugin are told.
                if (SettingsFragment.this.streamIndex == index) {
                    return false;
                }
                SettingsFragment.this.streamIndex = index;
                ((LiveActivity) ChannelController.INSTANCE.host).onStreamChanged();
                // Switch the stream inside the loaded plugin by reflection
                synchronized (PluginHolder.class) {
                    // The plugin and its class are read while holding the lock on
                    // PluginHolder.class, and nothing happens when either is missing.
                    PluginActivator plugin = PluginHolder.plugin;
                    if (plugin != null) {
                        Class<?> pluginClass = plugin.clazz;
                        if (pluginClass != null) {
                            // The returned value is cast to Integer and unboxed but not used; a
                            // failed call, a null result or a wrong type is caught and logged, and
                            // the pick still returns true.
                            try {
                                ((Integer) BitmapUtil.invoke(null, pluginClass, "changeStreamByIndex", new Object[]{index})).intValue();
                            } catch (Throwable e) {
                                Log.e("Plugin", "", e);
                            }
                        }
                    }
                }
                return true;
            }
        });
        this.settingsView.setOnAreaSelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                AreaManager manager = AreaManager.instance;
                String name = manager.getCurrentArea();
                // indexOf gives -1 when the stored area is not in areaNames, so any pick then
                // counts as a change.
                int currAreaIndex = manager.areaNames.indexOf(name);
                if (currAreaIndex == index) {
                    return false;
                }
                AreaManager areaManager = AreaManager.instance;
                // An index outside areaNames saves nothing yet still returns true.
                if (index >= 0 && index < areaManager.areaNames.size()) {
                    String area = areaManager.areaNames.get(index);
                    AppSettings.instance.prefs.editor.putString("key_my_area", area).apply();
                    // Code 3 is the same position code that onDismiss maps to the area category
                    // list.
                    areaManager.notifyCategoryChanged(3);
                }
                return true;
            }
        });
        this.settingsView.setOnPlayerSelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                Player controller = ChannelController.INSTANCE.player;
                // Index 1, 2 and 3 set decoder index 0, 1 and 2 with the system, DSJ hardware and
                // DSJ software types; index 0 or any other value keeps the intelligent type and
                // leaves the decoder index as it was.
                DecoderType type = DecoderType.INTELLIGENT_DECODER;
                if (index == 1) {
                    controller.setDecoderIndex(0);
                    type = DecoderType.SYSTEM_DECODER;
                } else if (index == 2) {
                    controller.setDecoderIndex(1);
                    type = DecoderType.DSJ_HARDWARE;
                } else if (index == 3) {
                    controller.setDecoderIndex(2);
                    type = DecoderType.DSJ_SOFTWARE;
                }
                // applyDecoderType runs for every pick, including a repeat of the current one, and
                // the pick always reports success.
                PluginHolder.applyDecoderType(type);
                return true;
            }
        });
        this.settingsView.setOnAspectRatioSelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                // The raw list index is stored, not the converted ratio, so the saved value
                // matches the position in the view's list.
                AppSettings.instance.prefs.editor.putInt("key_aspect_ratio", index).apply();
                Player controller = ChannelController.INSTANCE.player;
                int ratio = controller.toAspectRatio(index);
                // The video view is laid out again only when the ratio changes. With no video view
                // yet, only the display mode is updated.
                if (ratio != controller.config.displayMode) {
                    controller.config.displayMode = ratio;
                    controller.setAspectRatio(ratio);
                }
                return true;
            }
        });
        this.settingsView.setOnUpdateFrequencySelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                // Only stored here; nothing in this dialog applies the new frequency at once.
                AppSettings.instance.prefs.editor.putInt("key_update_frequency", index).apply();
                return true;
            }
        });
        this.settingsView.setOnBootChannelSelected(new ISettingsView.IndexSelectListener() {
            @Override
            public boolean onSelected(int index) {
                // Index 1 is refused with a toast when favorites are not supported, saving nothing
                // and returning false; every other index is accepted.
                if (index == 1) {
                    if (FavoriteManager.status.notSupported) {
                        ToastUtil.show(AppSettings.instance.appContext, com.tv.core.R.string.settings_boot_favorite_not_support);
                        return false;
                    }
                }
                AppSettings settings = AppSettings.instance;
                settings.prefs.editor.putInt("key_boot_channel", index).apply();
                // Remember when the boot channel was last changed
                long time = settings.getCurrentTime();
                // commit writes the timestamp synchronously, while the index above uses apply and
                // is written in the background.
                settings.prefs.editor.putLong("key_bc_lm", time).commit();
                return true;
            }
        });
        this.settingsView.setOnFavoriteSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                FavoriteManager manager = FavoriteManager.instance;
                if (op) {
                    // The toggle's result is whatever FavoriteManager returns for adding or
                    // removing the current channel.
                    return manager.addFavorite(SettingsFragment.this.currentChannel);
                }
                return manager.removeFavorite(SettingsFragment.this.currentChannel);
            }
        });
        this.settingsView.setOnHDPrioritySelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                AppSettings settings = AppSettings.instance;
                // The stored value, false when unset, is compared first so the toast shows only on
                // a real change; the toggle still reports success either way.
                boolean last = settings.prefs.preferences.getBoolean("key_hd_priority", false);
                if (last != op) {
                    settings.prefs.editor.putBoolean("key_hd_priority", op).apply();
                    int toastId = op
                            ? com.tv.core.R.string.settings_hd_priority_enabled
                            : com.tv.core.R.string.settings_hd_priority_disabled;
                    ToastUtil.show(settings.appContext, toastId);
                }
                return true;
            }
        });
        this.settingsView.setOnAutoBootSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                // Saved with a synchronous commit, unlike the other toggles here, which use apply.
                AppSettings.instance.prefs.editor.putBoolean("key_auto_boot", op).commit();
                return true;
            }
        });
        this.settingsView.setOnUpDownSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                AppSettings.instance.prefs.editor.putBoolean("key_up_down_reverse", op).apply();
                return true;
            }
        });
        this.settingsView.setOnShowNumSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                AppSettings.instance.prefs.editor.putBoolean("key_show_channel_num", op).apply();
                return true;
            }
        });
        this.settingsView.setOnShowTimeSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                AppSettings.instance.prefs.editor.putBoolean("key_show_time", op).apply();
                FragmentActivity activity = SettingsFragment.this.getActivity();
                // The time view is shown or hidden at once only inside a LiveActivity; elsewhere
                // only the preference changes.
                if (activity instanceof LiveActivity) {
                    LiveActivity liveActivity = (LiveActivity) activity;
                    LiveView liveView = (LiveView) liveActivity.liveView;
                    liveView.timeView.setVisibility(op ? View.VISIBLE : View.GONE);
                }
                return true;
            }
        });
        this.settingsView.setOnListCycleSelected(new ISettingsView.ToggleSelectListener() {
            @Override
            public boolean onToggled(boolean op) {
                AppSettings.instance.prefs.editor.putBoolean("key_list_cycle", op).apply();
                return true;
            }
        });
        // Each value pushed here comes from the public fields or from stored preferences, after
        // all listeners are in place.
        this.settingsView.setStreams(this.streams, this.streamIndex);
        this.settingsView.setCategories(this.categories);
        ISettingsView iSettingsView = this.settingsView;
        AreaManager areaManager = AreaManager.instance;
        String name = areaManager.getCurrentArea();
        // -1 when the stored area is missing from areaNames.
        int currAreaIndex = areaManager.areaNames.indexOf(name);
        iSettingsView.setCurrentArea(currAreaIndex);
        this.settingsView.setCurrentPlayer(this.playerType);
        this.settingsView.setCurrentAspectRatio(this.aspectRatio);
        this.settingsView.setCurrentUpdateFrequency(this.updateFrequency);
        this.settingsView.setCurrentBootChannel(this.bootChannel);
        AppSettings settings = AppSettings.instance;
        boolean isFavorite = FavoriteManager.instance.isFavorite(this.currentChannel);
        boolean hdPriority = settings.prefs.preferences.getBoolean("key_hd_priority", false);
        boolean autoBoot = settings.prefs.preferences.getBoolean("key_auto_boot", false);
        boolean upDownReverse = settings.isUpDownReversed(false);
        boolean showChannelNum = settings.isShowChannelNum();
        boolean showTime = settings.isShowTime();
        boolean listCycle = settings.isListCycle();
        // The seven flags are passed in the same order as the switch states list built below.
        this.settingsView.setSpecial(isFavorite, hdPriority, autoBoot, upDownReverse, showChannelNum, showTime, listCycle);
        // Build the adapters of both lists and hook up their listeners
        SettingsView view = (SettingsView) this.settingsView;
        Resources resources = view.context.getResources();
        // The option adapter gets selectedOption before it is reset to 0 further down.
        view.optionAdapter = new OptionAdapter(view.context, resources.getStringArray(R.array.settings_options), view.selectedOption);
        view.areaAdapter = new ChoiceAdapter(view.context, AreaManager.instance.areaTitles);
        view.playerAdapter = new ChoiceAdapter(view.context, Arrays.asList(resources.getStringArray(R.array.settings_player)));
        view.aspectRatioAdapter = new ChoiceAdapter(view.context, Arrays.asList(resources.getStringArray(R.array.settings_aspect_ratio)));
        view.updateFrequencyAdapter = new ChoiceAdapter(view.context, Arrays.asList(resources.getStringArray(R.array.settings_update_frequency)));
        view.bootChannelAdapter = new ChoiceAdapter(view.context, Arrays.asList(resources.getStringArray(R.array.settings_boot_channel)));
        List<String> specialOptions = Arrays.asList(resources.getStringArray(R.array.settings_special));
        // States must follow the order of the settings_special strings so each switch gets its own
        // state; the size only sets the initial capacity.
        ArrayList<Boolean> specialStates = new ArrayList<>(specialOptions.size());
        specialStates.add(Boolean.valueOf(view.favorite));
        specialStates.add(Boolean.valueOf(view.hdPriority));
        specialStates.add(Boolean.valueOf(view.autoBoot));
        specialStates.add(Boolean.valueOf(view.upDownReverse));
        specialStates.add(Boolean.valueOf(view.showChannelNum));
        specialStates.add(Boolean.valueOf(view.showTime));
        specialStates.add(Boolean.valueOf(view.listCycle));
        view.specialAdapter = new SwitchAdapter(view.context, specialOptions, specialStates);
        // Each choice list is checked at the index pushed in earlier, before any adapter is
        // attached to a list.
        view.areaAdapter.setCheckedPosition(view.currentArea, false);
        view.playerAdapter.setCheckedPosition(view.currentPlayer, false);
        view.aspectRatioAdapter.setCheckedPosition(view.currentAspectRatio, false);
        view.bootChannelAdapter.setCheckedPosition(view.currentBootChannel, false);
        view.updateFrequencyAdapter.setCheckedPosition(view.currentUpdateFrequency, false);
        view.optionListView.setAdapter(view.optionAdapter);
        view.contentListView.setAdapter(view.contentAdapter);
        // The first option is selected and focused; requestFocusFromTouch also leaves touch mode
        // so the focus is shown.
        view.selectedOption = 0;
        view.optionListView.setSelection(0);
        view.optionListView.requestFocus();
        view.optionListView.requestFocusFromTouch();
        // Key, click and selection listeners are attached to each list, and both lists share one
        // scroll listener.
        view.optionListView.setOnKeyListener(view.optionKeyListener);
        view.optionListView.setOnItemClickListener(view.optionClickListener);
        view.optionListView.setOnItemSelectedListener(view.optionSelectedListener);
        view.contentListView.setOnKeyListener(view.contentKeyListener);
        view.contentListView.setOnItemClickListener(view.contentClickListener);
        view.contentListView.setOnItemSelectedListener(view.contentSelectedListener);
        view.optionListView.setOnScrollListener(view.scrollListener);
        view.contentListView.setOnScrollListener(view.scrollListener);
        return this.settingsView;
    }

    /**
     * All five confirmation hooks run the same refreshAfterConfirm on the given fragment.
     */
    public static void onRestoreConfirmed(SettingsFragment fragment) {
        fragment.refreshAfterConfirm();
    }

    public static void onRestartConfirmed(SettingsFragment fragment) {
        fragment.refreshAfterConfirm();
    }

    public static void onAutoBootTipConfirmed(SettingsFragment fragment) {
        fragment.refreshAfterConfirm();
    }

    public static void onHdTipConfirmed(SettingsFragment fragment) {
        fragment.refreshAfterConfirm();
    }

    public static void onBootTipConfirmed(SettingsFragment fragment) {
        fragment.refreshAfterConfirm();
    }

    /**
     * Without a context, meaning the fragment is detached, nothing happens; otherwise the update
     * check runs on the shared executor with the application context rather than the fragment's.
     */
    public static void confirmRestart(SettingsFragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            Context appCtx = context.getApplicationContext();
            AppSettings.instance.executor.execute(new UpdateCheckCallback(fragment, appCtx));
        }
    }

    /**
     * Each tip helper returns silently when there is no activity or it is finishing, shows a
     * CommonTipDialog under the tag "CommonTipDialog", and then calls markTipShown.
     */
    public static void showAutoBootTip(SettingsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        CommonTipDialog dialog = CommonTipDialog.create();
        // This helper and showRestoreTip read strings from the fragment's resources; the boot and
        // HD tips use the activity's.
        Resources res = fragment.getResources();
        String content = res.getString(com.tv.core.R.string.settings_auto_boot_hint);
        dialog.setup(content, true, new SettingsToggleListener(fragment));
        dialog.show(manager, "CommonTipDialog");
        fragment.markTipShown();
    }

    public static void showBootChannelTip(SettingsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        CommonTipDialog dialog = CommonTipDialog.create();
        Resources res = activity.getResources();
        String title = res.getString(com.tv.core.R.string.settings_boot_channel_tip);
        String ok = res.getString(com.tv.core.R.string.go_to);
        String cancel = res.getString(com.tv.core.R.string.next_time);
        // The same flag fills both boolean arguments of setup.
        boolean defaultOk = true;
        // The callback receives both the fragment and the activity, unlike the single-text tips,
        // whose listeners get only the fragment.
        dialog.setup(title, ok, cancel, defaultOk, defaultOk, new BootTipCallback(fragment, activity));
        dialog.show(manager, "CommonTipDialog");
        fragment.markTipShown();
    }

    public static void showHdPriorityTip(SettingsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        CommonTipDialog dialog = CommonTipDialog.create();
        Resources res = activity.getResources();
        String title = res.getString(com.tv.core.R.string.settings_hd_priority_tip);
        String ok = res.getString(com.tv.core.R.string.go_to);
        String cancel = res.getString(com.tv.core.R.string.next_time);
        boolean defaultOk = true;
        // Same buttons and flags as the boot tip, with the HD priority text and its own callback.
        dialog.setup(title, ok, cancel, defaultOk, defaultOk, new HdTipCallback(fragment, activity));
        dialog.show(manager, "CommonTipDialog");
        fragment.markTipShown();
    }

    public static void showRestoreTip(SettingsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        CommonTipDialog dialog = CommonTipDialog.create();
        Resources res = fragment.getResources();
        String content = res.getString(com.tv.core.R.string.settings_restore_hint);
        // Passes false where the auto-boot tip passes true, with a RestoreCallback bound to the
        // fragment.
        dialog.setup(content, false, new RestoreCallback(fragment));
        dialog.show(manager, "CommonTipDialog");
        fragment.markTipShown();
    }

}
