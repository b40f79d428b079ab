/*
 * Tracks which live channel is selected and switches playback to it. The category list and the
 * current category index, channel index and channel live in static fields, and many methods read
 * them. The play methods (by id, keyword, number, position, next and previous) write that
 * selection first and then pass the channel to switchChannel, either directly or through
 * playChannel. switchChannel only proceeds when it receives the same object that is stored as
 * currentChannel. It saves the last position to preferences, asks the plugin class (called by
 * reflection through BitmapUtil.invoke) to stop the old stream, updates the host activity on the
 * UI thread and starts the player. Stream lists, the decoder choice and watch-time accounting use
 * the same plugin and preference stores.
 */
package app.login;

import android.util.Log;
import android.view.ViewGroup;

import com.iflytek.xiri.AppService;
import com.tv.core.R;
import com.tv.core.main.LiveActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelController {
    /**
     * Shared instance returned by getInstance; the selection fields below are static in any case,
     * so every instance sees the same selection.
     */
    public static final ChannelController INSTANCE = new ChannelController();
    /**
     * -1 means nothing is selected; playNextChannel and playPreviousChannel treat an out-of-range
     * index as "no channel" and show the change-channel error toast.
     */
    public static int currentCategoryIndex = -1;
    public static int currentChannelIndex = -1;
    /**
     * Must be the very object later passed to switchChannel, which compares by identity and
     * returns false otherwise.
     */
    public static ProgramInfo currentChannel = null;
    /**
     * Set by switchChannel and compared by identity against the requested channel to detect a
     * repeat request for what is already playing.
     */
    public static ProgramInfo playingChannel;

    public ChannelHost host;
    public Player player;
    public ViewGroup container;
    public common.ChannelLoader loader;

    /**
     * switchChannel sets this to 1 when it starts a channel and pausePlayback sets it to 4; a
     * value of 2 or 3 lets switchChannel skip restarting the same channel.
     */
    public int state = 1;
    /**
     * Outcome code for the last next/previous move, reset to 0 by switchChannel: 1 moved normally,
     * 2 backward search wrapped past the start, 3 wrapped inside a position-1 category, 4 no
     * channel found; 2 to 4 pick a toast.
     */
    public int nextAction = 0;
    public boolean switching = false;
    public boolean keepPlaying = false;
    public boolean autoPlay = true;
    public static List<ProgramEntry> categories;
    /**
     * Offset in ms between now and the requested start time, 0 for live; switchChannel sets it and
     * getStreamList uses it to choose which plugin method to call.
     */
    public long timeShift;
    /**
     * 0 means no session is being timed; recordWatchDuration clears it back to 0 after use.
     */
    public long watchStartTime;
    /**
     * Set by pausePlayback and cleared by switchChannel; a positive value makes getElapsedTime
     * count the time spent paused.
     */
    public long pauseTime;

    public ChannelController() {
    }

    /**
     * Adds the time since watchStartTime to the persisted "watch_duration" total. A session of
     * zero or negative length, or of a day or more, is dropped, but the start time is still
     * cleared, so a second call adds nothing.
     */
    public void recordWatchDuration() {
        if(watchStartTime != 0) {
            long duration = System.currentTimeMillis() - watchStartTime;
            // 86400000 ms is one day, so a start stamp from a wrong clock or a stale session
            // cannot inflate the total.
            if(duration > 0 && duration < 86400000) {
                InjectManager manager = InjectManager.instance;
                long total = manager.prefs.preferences.getLong("watch_duration", 0L) + duration;
                // clamp on overflow
                if(total < 0) {
                    // Adding a positive duration past Long.MAX_VALUE wraps to a negative number,
                    // which is why a negative sum is treated as overflow.
                    total = Long.MAX_VALUE;
                }
                manager.prefs.editor.putLong("watch_duration", total).apply();
            }
            // Cleared on every path once a start time exists, so the same interval is never
            // counted twice.
            watchStartTime = 0;
        }
    }

    /**
     * Reads the plugin's current stream description as a map of three parallel lists ("name",
     * "rate", "adFree") and zips them by index into StreamInfo objects. It returns null when there
     * is no plugin or plugin class, when the reflective call throws, or when the map is empty.
     */
    public List<StreamInfo> getStreamList() {
        Map map = null;
        List streams = null;
        List rates = null;
        List adFlags = null;
        List result = null;

        // time-shifted playback reports its own stream list
        if(timeShift == 0) {
            PluginActivator plugin = PluginHolder.plugin;
            if(plugin != null) {
                Class pluginClass = plugin.clazz;
                if(pluginClass != null) {
                    try {
                        map = (Map)BitmapUtil.invoke((Object)null, pluginClass, "getCurrentStreams", new Object[0]);
                    } catch (Throwable e) {
                        Log.e("Plugin", "", e);
                        map = null;
                    }
                }
            }
        } else {
            PluginActivator plugin = PluginHolder.plugin;
            if(plugin != null) {
                Class pluginClass = plugin.clazz;
                if(pluginClass != null) {
                    try {
                        // A non-zero timeShift switches to the plugin's shift list; both calls are
                        // static calls with no arguments and a failure leaves map null.
                        map = (Map)BitmapUtil.invoke((Object)null, pluginClass, "getCurrentShifts", new Object[0]);
                    } catch (Throwable e) {
                        Log.e("Plugin", "", e);
                        map = null;
                    }
                }
            }
        }

        if(map != null && !map.isEmpty()) {
            streams = (List)map.get("name");
            rates = (List)map.get("rate");
            adFlags = (List)map.get("adFree");
            // The list entries are cast to String, so a plugin that returns other element types
            // would throw ClassCastException here.
            if(streams != null && rates != null && adFlags != null) {
                int streamCount = streams.size();
                int rateCount = rates.size();
                int adCount = adFlags.size();
                // The lists must be non-empty and of equal length; for example 3 names, 3 rates
                // and 2 flags give null rather than a partial list.
                if(streamCount != 0 && streamCount == rateCount && streamCount == adCount) {
                    result = new ArrayList<>();

                    for(int idx = 0; idx < streamCount; ++idx) {
                        StreamInfo info = new StreamInfo((String)streams.get(idx), (String)rates.get(idx), (String)adFlags.get(idx));
                        ((ArrayList<StreamInfo>)result).add(info);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Chooses a starting channel and writes it into the static selection without playing it. The
     * result is null when the category list is null or empty. Otherwise the boot-channel setting
     * picks a strategy, and anything not found falls back to findLastChannel.
     */
    public final ProgramInfo findPlayableChannel() {
        if(categories == null) {
            return null;
        } else {
            int catCount = categories.size();
            if(catCount == 0) {
                return null;
            } else {
                ProgramInfo foundChannel = null;
                int bootChannel = AppSettings.instance.getBootChannel();
                String savedChannelId;
                ProgramEntry cat;
                List items;
                int itemCount;
                int fi;
                int ci;
                ProgramInfo ch;
                // Setting 0: search for the saved channel id; setting 1: take the first channel of
                // the first category; any other value goes straight to findLastChannel.
                if(bootChannel == 0) {
                    PlayerConfig pc = PlayerConfig.INSTANCE;
                    int status = ActivationApi.instance.getStatus();
                    savedChannelId = null;
                    // An activation status of 2 leaves savedChannelId null, so the search is
                    // skipped and the fallback decides.
                    if(status != 2) {
                        savedChannelId = pc.savedChannelId;
                    }

                    if(savedChannelId != null) {
                        for(ci = 0; ci < catCount; ++ci) {
                            cat = categories.get(ci);
                            // Only categories with position 0 are searched; the first matching id
                            // in category order, then item order, wins.
                            if(cat.position == 0) {
                                items = cat.items;
                                if(items != null) {
                                    itemCount = items.size();
                                    if(itemCount != 0) {
                                        for(fi = 0; fi < itemCount; ++fi) {
                                            ch = (ProgramInfo)items.get(fi);
                                            if(savedChannelId.equals(ch.channelId)) {
                                                foundChannel = ch;
                                                currentCategoryIndex = ci;
                                                currentChannelIndex = fi;
                                                currentChannel = ch;
                                                return foundChannel;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if(bootChannel == 1) {
                    // Only category 0 is considered here, and only when it has position 1, is not
                    // selected and has items.
                    cat = categories.get(0);
                    if(cat.position == 1 && !cat.selected) {
                        items = cat.items;
                        if(items != null && !items.isEmpty()) {
                            currentCategoryIndex = 0;
                            currentChannelIndex = 0;
                            foundChannel = (ProgramInfo)items.get(0);
                            currentChannel = foundChannel;
                        }
                    }
                }

                if(foundChannel != null) {
                    return foundChannel;
                } else {
                    // Reached when the chosen strategy set nothing; currentChannel may still hold
                    // an earlier value that findLastChannel can return.
                    return this.findLastChannel(catCount);
                }
            }
        }
    }

    /**
     * Restores the position that switchChannel saved under "last_category_index" and
     * "last_channel_id". catCount must equal categories.size(), and categories must be non-null.
     */
    public final ProgramInfo findLastChannel(int catCount) {
        int lastCategoryIndex = AppSettings.instance.prefs.preferences.getInt("last_category_index", -1);
        String lastChannelId = AppSettings.instance.prefs.preferences.getString("last_channel_id", "");
        ProgramInfo foundChannel;
        // All of these must hold: the stored index is in range, the category is not selected and
        // has items, and the stored id is non-empty; otherwise the first usable category is taken
        // instead.
        if(lastCategoryIndex >= 0 && lastCategoryIndex <= catCount - 1 && !categories.get(lastCategoryIndex).selected && categories.get(lastCategoryIndex).items != null && !categories.get(lastCategoryIndex).items.isEmpty() && !FieldValidator.TextChecks.isEmpty(lastChannelId)) {
            currentCategoryIndex = lastCategoryIndex;
            // Reset to -1 so that the check after the loop can tell whether the id was found.
            currentChannelIndex = -1;
            List chan = categories.get(lastCategoryIndex).items;
            int chanCount = chan.size();

            int foundChannel1;
            for(foundChannel1 = 0; foundChannel1 < chanCount; ++foundChannel1) {
                ProgramInfo ch = (ProgramInfo)chan.get(foundChannel1);
                if(lastChannelId.equals(ch.channelId)) {
                    currentChannelIndex = foundChannel1;
                    break;
                }
            }

            if(currentChannelIndex < 0) {
                // The saved id is gone from that category, so its first channel is used; for
                // example, stored index 2 with a missing id selects channel 0 of category 2.
                currentChannelIndex = 0;
            }

            foundChannel = (ProgramInfo)chan.get(currentChannelIndex);
            currentChannel = foundChannel;
            return foundChannel;
        } else {
            // The fallback scans in order for the first category that is not selected and has
            // items, and takes its first channel.
            for(lastCategoryIndex = 0; lastCategoryIndex < catCount; ++lastCategoryIndex) {
                ProgramEntry cat = categories.get(lastCategoryIndex);
                if(!cat.selected) {
                    List items = cat.items;
                    if(items != null && !items.isEmpty()) {
                        currentCategoryIndex = lastCategoryIndex;
                        currentChannelIndex = 0;
                        foundChannel = (ProgramInfo)items.get(0);
                        currentChannel = foundChannel;
                        return foundChannel;
                    }
                }
            }

            // Every category was selected or empty, so the selection is left as it was and the old
            // currentChannel, possibly null, is returned.
            return currentChannel;
        }
    }

    /**
     * Converts the plugin's default decoder code into a small int. A code of 0 gives 1, 1 gives 2
     * and 3 gives 3. Any other code, a missing plugin or a failed call keeps the intelligent
     * default and gives 0. The player must be set, or a NullPointerException is thrown before the
     * plugin is asked.
     */
    public int getDecoderType() {
        if(this.player == null) {
            throw new NullPointerException();
        }
        DecoderType decoder = DecoderType.INTELLIGENT_DECODER;
        PluginActivator plugin = PluginHolder.plugin;
        if(plugin != null) {
            Class pluginClass = plugin.clazz;
            if(pluginClass != null) {
                try {
                    // Unboxing a null return throws here and is caught like any other failure,
                    // leaving the default in place.
                    int code = (Integer)BitmapUtil.invoke((Object)null, pluginClass, "getDefaultDecoder", new Object[0]);
                    if(code == 0) {
                        decoder = DecoderType.SYSTEM_DECODER;
                    } else if(code == 1) {
                        decoder = DecoderType.DSJ_HARDWARE;
                    } else if(code == 3) {
                        decoder = DecoderType.DSJ_SOFTWARE;
                    }
                } catch (Throwable e) {
                    Log.e("Plugin", "", e);
                }
            }
        }
        byte result;
        if(decoder == DecoderType.SYSTEM_DECODER) {
            result = 1;
        } else if(decoder == DecoderType.DSJ_HARDWARE) {
            result = 2;
        } else if(decoder == DecoderType.DSJ_SOFTWARE) {
            result = 3;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns the playback offset in ms. While paused, the time since pausing is added: with
     * pauseTime 1000, a current time of 5000 and timeShift 2000, the result is 5000 + 2000 − 1000
     * = 6000.
     */
    public long getElapsedTime() {
        long duration = 0;
        // pauseTime and the current time come from the same AppSettings clock, so their difference
        // is the paused interval.
        if(this.pauseTime > 0) {
            long curTime = AppSettings.instance.getCurrentTime();
            duration = curTime + this.timeShift - this.pauseTime;
        } else {
            duration = this.timeShift;
        }

        return duration;
    }

    public static ChannelController getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Stores the pause moment so that getElapsedTime grows while paused; player must be non-null.
     * The next switchChannel clears pauseTime.
     */
    public void pausePlayback() {
        this.state = 4;
        this.pauseTime = AppSettings.instance.getCurrentTime();
        this.player.pause();
    }

    /**
     * Check if a category is empty or cannot be played (favorites).
     */
    public final boolean isCategoryEmpty(int index) {
        ProgramEntry cat = categories.get(index);
        // index must be in range. Next/previous category searches use this to skip categories they
        // cannot land in, and that includes every position-1 category.
        return cat.selected || cat.position == 1 || cat.items == null || cat.items.isEmpty();
    }

    /**
     * Searches all categories in order for the first channel with this id. The first match decides
     * even when its category is selected, in which case null is played and the selection is not
     * changed. playChannel(null) always returns false and resets timeShift to 0, and that is also
     * the result for an empty id or no categories.
     */
    public boolean playChannelById(String channelId) {
        if(FieldValidator.TextChecks.isEmpty(channelId) || categories == null || categories.isEmpty()) {
            return this.playChannel((ProgramInfo)null);
        } else {
            int catCount = categories.size();
            ProgramInfo foundChannel = null;

            for(int i = 0; i < catCount; ++i) {
                ProgramEntry cat = categories.get(i);
                List<ProgramInfo> items = cat.items;
                if(items != null && !items.isEmpty()) {
                    int itemCount = items.size();

                    for(int j = 0; j < itemCount; ++j) {
                        ProgramInfo ch = items.get(j);
                        if(channelId.equals(ch.channelId)) {
                            if(cat.selected) {
                                foundChannel = null;
                            } else {
                                currentCategoryIndex = i;
                                currentChannelIndex = j;
                                currentChannel = ch;
                                foundChannel = ch;
                            }

                            return this.playChannel(foundChannel);
                        }
                    }
                }
            }

            // Reached only when no channel matched, so foundChannel is still null here.
            return this.playChannel(foundChannel);
        }
    }

    /**
     * Plays a given channel from a given start time. It finds the category in categories and the
     * channel in the category's items with indexOf (equals), and returns silently if either is
     * absent. Unlike playChannel, it passes startTimeMs on, so switchChannel computes a time
     * shift.
     */
    public void playChannelAt(ProgramEntry category, ProgramInfo channel, long startTimeMs) {
        if(category != null && channel != null) {
            List items = category.items;
            if(items != null && !items.isEmpty()) {
                // categories must be non-null here, or this throws.
                int catIdx = categories.indexOf(category);
                if(catIdx < 0) {
                    return;
                }

                int chanIdx = items.indexOf(channel);
                if(chanIdx < 0) {
                    return;
                }

                currentCategoryIndex = catIdx;
                currentChannelIndex = chanIdx;
                currentChannel = channel;
                this.switchChannel(channel, startTimeMs);
            }
        }
    }

    /**
     * Plays the first channel whose title contains keyword as a case-sensitive substring. The
     * search stops at the first match even inside a selected category, which leaves foundChannel
     * null.
     */
    public boolean playChannelByKeyword(String keyword) {
        if(FieldValidator.TextChecks.isEmpty(keyword) || categories == null || categories.isEmpty()) {
            return this.playChannel((ProgramInfo)null);
        } else {
            int catCount = categories.size();
            ProgramInfo foundChannel = null;

            for(int i = 0; i < catCount; ++i) {
                ProgramEntry cat = categories.get(i);
                List<ProgramInfo> items = cat.items;
                if(items != null && !items.isEmpty()) {
                    int itemCount = items.size();
                    boolean found = false;

                    for(int j = 0; j < itemCount; ++j) {
                        ProgramInfo ch = items.get(j);
                        if(ch.title != null && ch.title.contains(keyword)) {
                            if(cat.selected) {
                                foundChannel = null;
                            } else {
                                currentCategoryIndex = i;
                                currentChannelIndex = j;
                                currentChannel = ch;
                                foundChannel = ch;
                            }
                            found = true;
                            break;
                        }
                    }
                    // The inner break only leaves the item loop, so this flag also ends the
                    // category loop.
                    if(found) break;
                }
            }

            return this.playChannel(foundChannel);
        }
    }

    /**
     * Matches number against each channel's serviceId; negative numbers are rejected at once and
     * the first match decides, as in playChannelById.
     */
    public boolean playChannelByNumber(int number) {
        if(number < 0 || categories == null || categories.isEmpty()) {
            return this.playChannel((ProgramInfo)null);
        } else {
            int catCount = categories.size();
            ProgramInfo foundChannel = null;

            for(int i = 0; i < catCount; ++i) {
                ProgramEntry cat = categories.get(i);
                List<ProgramInfo> items = cat.items;
                if(items != null && !items.isEmpty()) {
                    int itemCount = items.size();

                    for(int j = 0; j < itemCount; ++j) {
                        ProgramInfo ch = items.get(j);
                        if(number == ch.serviceId) {
                            if(cat.selected) {
                                foundChannel = null;
                            } else {
                                currentCategoryIndex = i;
                                currentChannelIndex = j;
                                currentChannel = ch;
                                foundChannel = ch;
                            }

                            return this.playChannel(foundChannel);
                        }
                    }
                }
            }

            return this.playChannel(foundChannel);
        }
    }

    /**
     * Moves forward one channel and plays it. A position-1 category wraps within itself. Other
     * categories move on to the first channel of the next usable category, wrapping to the start
     * of the list. A selected current category falls back to findLastChannel.
     */
    public void playNextChannel() {
        ProgramInfo nextChannel = null;

        if(categories != null && !categories.isEmpty() && currentCategoryIndex >= 0 && currentCategoryIndex <= categories.size() - 1) {
            ProgramEntry cat = categories.get(currentCategoryIndex);
            if(!cat.selected) {
                List items = cat.items;
                int nextIdx = currentChannelIndex + 1;
                // Position-1 example: with 5 items and index 4, nextIdx 5 is past the end, so
                // index 0 is played with nextAction 3 and its toast.
                if(cat.position == 1) {
                    if(items != null && !items.isEmpty() && nextIdx >= 0) {
                        if(nextIdx < items.size()) {
                            nextAction = 1;
                            currentChannelIndex = nextIdx;
                            nextChannel = (ProgramInfo)items.get(nextIdx);
                            currentChannel = nextChannel;
                        } else {
                            nextAction = 3;
                            currentChannelIndex = 0;
                            nextChannel = (ProgramInfo)items.get(0);
                            currentChannel = nextChannel;
                        }
                    } else {
                        nextAction = 4;
                    }
                } else if(items != null && !items.isEmpty() && nextIdx >= 0 && nextIdx < items.size()) {
                    nextAction = 1;
                    currentChannelIndex = nextIdx;
                    nextChannel = (ProgramInfo)items.get(nextIdx);
                    currentChannel = nextChannel;
                } else {
                    // search forward from the next category, then wrap around from the first
                    int foundCat = -1;
                    int catCount = categories.size();
                    for(int i = currentCategoryIndex + 1; i < catCount; ++i) {
                        if(!isCategoryEmpty(i)) {
                            foundCat = i;
                            break;
                        }
                    }
                    if(foundCat == -1) {
                        for(int i = 0; i < catCount; ++i) {
                            if(!isCategoryEmpty(i)) {
                                foundCat = i;
                                break;
                            }
                        }
                    }

                    if(foundCat >= 0 && foundCat <= categories.size() - 1) {
                        nextAction = 1;
                        currentCategoryIndex = foundCat;
                        currentChannelIndex = 0;
                        // The new category always starts at its first channel; isCategoryEmpty
                        // guaranteed it has one.
                        nextChannel = categories.get(foundCat).items.get(currentChannelIndex);
                        currentChannel = nextChannel;
                    } else {
                        nextAction = 4;
                    }
                }
            } else {
                // Selection is restored from saved preferences; nextAction is not set on this
                // path.
                nextChannel = this.findLastChannel(categories.size());
            }
        } else {
            nextAction = 4;
        }

        // The toast is shown before the play attempt; every path that sets 4 leaves nextChannel
        // null, so that play returns false.
        if(nextAction == 3) {
            ToastUtil.show(AppSettings.instance.appContext, R.string.live_favorite_exceed_forbidden);
        } else if(nextAction == 4) {
            ToastUtil.show(AppSettings.instance.appContext, R.string.live_change_channel_error);
        }

        this.playChannel(nextChannel);
    }

    /**
     * Moves backward one channel and plays it, mirroring playNextChannel. A position-1 category
     * wraps from its first channel to its last with nextAction 3. Other categories step to the
     * last channel of the nearest usable earlier category.
     */
    public void playPreviousChannel() {
        ProgramInfo prevChannel = null;

        if(categories != null && !categories.isEmpty() && currentCategoryIndex >= 0 && currentCategoryIndex <= categories.size() - 1) {
            ProgramEntry cat = categories.get(currentCategoryIndex);
            if(!cat.selected) {
                List items = cat.items;
                int prevIdx = currentChannelIndex - 1;
                if(cat.position == 1) {
                    if(items != null && !items.isEmpty()) {
                        if(prevIdx < 0) {
                            nextAction = 3;
                            currentChannelIndex = items.size() - 1;
                            prevChannel = (ProgramInfo)items.get(currentChannelIndex);
                            currentChannel = prevChannel;
                        } else if(prevIdx < items.size()) {
                            nextAction = 1;
                            currentChannelIndex = prevIdx;
                            prevChannel = (ProgramInfo)items.get(prevIdx);
                            currentChannel = prevChannel;
                        } else {
                            nextAction = 4;
                        }
                    } else {
                        nextAction = 4;
                    }
                } else if(items != null && !items.isEmpty() && prevIdx >= 0 && prevIdx < items.size()) {
                    nextAction = 1;
                    currentChannelIndex = prevIdx;
                    prevChannel = (ProgramInfo)items.get(prevIdx);
                    currentChannel = prevChannel;
                } else {
                    int foundCat = -1;
                    int catCount = categories.size();
                    // Backward search for an earlier usable category, followed by a second pass
                    // from the end of the list.
                    for(int i = currentCategoryIndex - 1; i > -1; --i) {
                        if(!isCategoryEmpty(i)) {
                            foundCat = i;
                            break;
                        }
                    }
                    if(foundCat == -1) {
                        for(int i = catCount - 1; i > -1; --i) {
                            if(!isCategoryEmpty(i)) {
                                foundCat = i;
                                break;
                            }
                        }
                    }

                    if(foundCat < 0) {
                        nextAction = 4;
                    } else if(foundCat >= currentCategoryIndex) {
                        nextAction = 2;
                    } else {
                        nextAction = 1;
                        currentCategoryIndex = foundCat;
                        // Lands on the last channel of the earlier category, so stepping back
                        // crosses category boundaries in order.
                        currentChannelIndex = categories.get(foundCat).items.size() - 1;
                        prevChannel = categories.get(currentCategoryIndex).items.get(currentChannelIndex);
                        currentChannel = prevChannel;
                    }
                }
            } else {
                prevChannel = this.findLastChannel(categories.size());
            }
        } else {
            nextAction = 4;
        }

        if(nextAction == 3) {
            ToastUtil.show(AppSettings.instance.appContext, R.string.live_favorite_exceed_forbidden);
        } else if(nextAction == 2) {
            ToastUtil.show(AppSettings.instance.appContext, R.string.live_pre_channel_forbidden);
        } else if(nextAction == 4) {
            ToastUtil.show(AppSettings.instance.appContext, R.string.live_change_channel_error);
        }

        this.playChannel(prevChannel);
    }

    /**
     * Revalidates the static selection after the category list has changed; it never plays
     * anything and does nothing when categories is null or empty. The current index is kept if it
     * still holds a channel with the same id. Otherwise the id is looked up within the same
     * category, and failing that the category's first channel is used. An invalid index or an
     * empty category hands over to findPlayableChannel.
     */
    public void refreshChannelSelection() {
        if(categories != null && !categories.isEmpty()) {
            if(currentCategoryIndex >= 0 && currentCategoryIndex <= categories.size() - 1 && currentChannelIndex >= 0 && currentChannel != null) {
                List favoriteCategory = categories.get(currentCategoryIndex).items;
                if(favoriteCategory != null && !favoriteCategory.isEmpty()) {
                    String currentChannelId = currentChannel.channelId;
                    int itemCount = favoriteCategory.size();

                    // Fast path: the index still points at a channel with the same id, so the
                    // selection stays untouched.
                    if(currentChannelIndex <= itemCount - 1 && ((ProgramInfo)favoriteCategory.get(currentChannelIndex)).channelId.equals(currentChannelId)) {
                        return;
                    }

                    boolean found = false;
                    currentChannel = null;

                    for(int i = 0; i < itemCount; ++i) {
                        ProgramInfo ch = (ProgramInfo)favoriteCategory.get(i);
                        if(currentChannelId.equals(ch.channelId)) {
                            currentChannelIndex = i;
                            currentChannel = ch;
                            found = true;
                            break;
                        }
                    }

                    // The id vanished from this category, so the first channel there becomes
                    // current.
                    if(!found) {
                        currentChannelIndex = 0;
                        currentChannel = (ProgramInfo)favoriteCategory.get(0);
                    }
                } else {
                    findPlayableChannel();
                }
            } else {
                findPlayableChannel();
            }
        }
    }

    /**
     * Starts from live with startTimeMs 0, so switchChannel sets no time shift.
     */
    public final boolean playChannel(ProgramInfo channel) {
        return this.switchChannel(channel, 0);
    }

    /**
     * Falls back to findPlayableChannel when nothing is selected; if that also finds nothing, null
     * is played and false results.
     */
    public void replayCurrentChannel() {
        ProgramInfo channel = currentChannel;
        if(channel == null) {
            channel = this.findPlayableChannel();
        }

        this.playChannel(channel);
    }

    /**
     * Core switch, synchronized on this instance. When the guard fails, it clears timeShift and
     * returns false. Otherwise it saves the position, computes the shift, and returns early for an
     * unchanged request. It then stops the plugin stream, notifies the UI and starts the channel
     * by one of two paths. Both of those paths return true.
     */
    public final boolean switchChannel(ProgramInfo channel, long startTimeMs) {
        synchronized(this) {
            this.nextAction = 0;
            this.pauseTime = 0;

            // The identity check against currentChannel means callers must update the static
            // selection first, as every play method here does; player must be set.
            if(channel != null && channel == currentChannel && !FieldValidator.TextChecks.isEmpty(channel.channelId) && this.player != null) {
                if(!categories.get(currentCategoryIndex).selected) {
                    // The position is saved only for categories that are not selected; these are
                    // the keys findLastChannel reads back.
                    AppSettings.instance.prefs.editor.putInt("last_category_index", currentCategoryIndex).apply();
                    AppSettings.instance.prefs.editor.putString("last_channel_id", channel.channelId).apply();
                }

                long now = AppSettings.instance.getCurrentTime();
                long seekDuration;
                // Example: a current time of 10000 and a start of 4000 give a shift of 6000 ms; a
                // start of 0 means live, with a shift of 0.
                if(startTimeMs == 0L) {
                    seekDuration = 0L;
                } else {
                    seekDuration = now - startTimeMs;
                }

                // Identity comparison; sameChannel also suppresses ChannelChangeTask below.
                boolean sameChannel = playingChannel == channel;
                // already playing this channel at the same position
                if(sameChannel
                        && (this.state == 2 || this.state == 3 || this.keepPlaying)
                        && this.timeShift == seekDuration) {
                    return true;
                }

                // The state and the new shift are stored before the old stream is stopped, so a
                // concurrent check of state no longer sees the previous values.
                this.state = 1;
                this.timeShift = seekDuration;
                // The plugin calls here run under the PluginHolder class lock, which serialises
                // them with the other locked plugin call in this method.
                synchronized (PluginHolder.class) {
                    PluginActivator plugin = PluginHolder.plugin;
                    if (plugin != null) {
                        Class pluginClass = plugin.clazz;
                        if (pluginClass != null) {
                            try {
                                BitmapUtil.invoke((Object)null, pluginClass, "stopChannel", new Object[0]);
                            } catch (Throwable e) {
                                Log.e("Plugin", "", e);
                            }
                        }
                    }
                }

                playingChannel = channel;
                // The channel-change task is posted only when a different channel starts;
                // restarting the same channel at a new shift skips it.
                if (!sameChannel) {
                    LiveActivity liveActivity = (LiveActivity) this.host;
                    liveActivity.runOnUiThread(new ChannelChangeTask(liveActivity));
                }

                // ChannelChecker chooses the start path: the first prepares the plugin host and
                // shows the player view, the second plays through player directly.
                if (ChannelChecker.INSTANCE.isPlayable(channel)) {
                    this.switching = true;
                    PluginHolder.prepareHost();
                    LiveActivity var14 = (LiveActivity)this.host;
                    var14.showChannelUi();

                    ((LiveActivity) this.host).showPlayer();
                    LiveActivity liveActivity = (LiveActivity) this.host;
                    liveActivity.runOnUiThread(new PlayerViewTask(liveActivity, true));

                    return true;
                } else {
                    this.switching = false;
                    this.keepPlaying = false;
                    // Custom streams from the channel's tags go to the plugin, under the key
                    // "url", only for a live start and only when there are tags.
                    if (startTimeMs == 0L) {
                        List<String> overlay = channel.tags;
                        if (overlay != null && !overlay.isEmpty()) {
                            HashMap streamArgs = new HashMap<>();
                            streamArgs.put("url", overlay);
                            synchronized (PluginHolder.class) {
                                PluginActivator plugin = PluginHolder.plugin;
                                if (plugin != null) {
                                    Class pluginClass = plugin.clazz;
                                    if (pluginClass != null) {
                                        try {
                                            BitmapUtil.invoke((Object)null, pluginClass, "setCustomChannelStreams", new Object[]{streamArgs});
                                        } catch (Throwable e) {
                                            Log.e("Plugin", "", e);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The overlay is reset before the channel UI is shown, and both calls need
                    // host to be a LiveActivity.
                    ChannelHost overlay1 = this.host;
                    LiveActivity var15 = (LiveActivity)overlay1;
                    var15.resetOverlay();
                    overlay1 = this.host;
                    var15 = (LiveActivity)overlay1;
                    var15.showChannelUi();

                    LiveActivity liveActivity = (LiveActivity) this.host;
                    liveActivity.runOnUiThread(new ChannelInfoTask(liveActivity));
                    // The background image task is posted only when the channel has a non-empty
                    // background URL, along with its duration and rating.
                    if (!FieldValidator.TextChecks.isEmpty(channel.backgroundUrl)) {
                        ChannelHost liveHost = this.host;
                        String backgroundUrl = channel.backgroundUrl;
                        int duration = channel.duration;
                        int rating = channel.rating;
                        LiveActivity liveActivity2 = (LiveActivity) liveHost;
                        liveActivity2.runOnUiThread(new ChannelImageTask(liveActivity2, backgroundUrl, duration, rating));
                    }

                    // The player gets the original startTimeMs, not the computed shift.
                    this.player.play(channel.channelId, startTimeMs);

                    // Any failure of this call is ignored, so it cannot change the true result.
                    try {
                        AppService.Ԩ(AppSettings.instance.appContext, playingChannel.title, Boolean.valueOf(true));
                    } catch (Throwable ignored) {
                    }

                    return true;
                }
            } else {
                // A rejected switch resets the shift to 0, so getStreamList and getElapsedTime
                // then treat playback as live.
                this.timeShift = 0L;
                return false;
            }
        }
    }

    /**
     * Declares no methods, but switchChannel casts host to LiveActivity, so the host assigned must
     * be one.
     */
    public interface ChannelHost {}
}
