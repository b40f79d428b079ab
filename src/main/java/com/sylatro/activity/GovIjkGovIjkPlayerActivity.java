/*
 * Full-screen TV player that plays live channels from a local channel database through either
 * ijkplayer or the platform MediaPlayer, and shows category, province, channel, day and program
 * grids plus a look-back mode for past programs. Database queries mostly run on ThreadPool and
 * send their results to messageHandler with a what code; the handler then replaces channelList and
 * refreshes the matching grid on the main thread. A channel's urls string is split into playUrls
 * and sourceIndex picks one. playUrl releases the old player, openVideo checks the stream
 * switcher, and initPlayer builds and prepares a new player. Player errors go to retryPlayback or
 * handleLookBackError, which try another decoder, the next source or the next channel. onCreate
 * must run initHandlers before anything sends messages, and findViews before loadInitialState,
 * because both use the views and handlers they create.
 */
package com.sylatro.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylatro.R;
import com.sylatro.adapter.BaseItemBridgeAdapter;
import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;
import com.sylatro.adapter.IndexedListAdapter;
import com.sylatro.adapter.ListSelectAdapter;
import com.sylatro.adapter.RvLookBackAdapter;
import com.sylatro.adapter.SelectableTextAdapter;
import com.sylatro.bean.ChannelBean;
import com.sylatro.bean.DayBean;
import com.sylatro.bean.ProgramBean;
import com.sylatro.channeldb.CacheManager;
import com.sylatro.channeldb.ChannelDao;
import com.sylatro.callback.EpgCallback;
import com.sylatro.mvp.presenter.EpgPresenter;
import com.sylatro.receiver.UsbReceiver;
import com.sylatro.service.ChannelService;
import com.sylatro.utils.BoxDialog;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.DialogUtils;
import com.sylatro.utils.FileUtils;
import com.sylatro.utils.ListUtils;
import com.sylatro.utils.Logger;
import com.sylatro.utils.NetUtils;
import com.sylatro.utils.OptionLists;
import com.sylatro.utils.PrefUtils;
import com.sylatro.utils.ProvinceUtils;
import com.sylatro.utils.QrCodeUtils;
import com.sylatro.utils.ResStrings;
import com.sylatro.utils.SignUtils;
import com.sylatro.utils.StateHolder;
import com.sylatro.utils.StreamSwitcher;
import com.sylatro.utils.ThreadPool;
import com.sylatro.utils.TimeFormat;
import com.sylatro.utils.WeakCache;
import com.sylatro.utils.WeakHandler;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.renrofen.ChannelCategoryPresenter;
import com.renrofen.ChannelPresenter;
import com.renrofen.DayPresenter;
import com.renrofen.ProgramListPresenter;
import com.renrofen.ProvinceListPresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONArray;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * One activity acts as its own play/pause click handler, seek-bar listener and EPG callback
 * target, so EpgPresenter reports channel order, program lists and look-back details straight into
 * the on... methods below.
 */
public class GovIjkGovIjkPlayerActivity extends FragmentActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, EpgCallback {
    /**
     * The what value that the digit-entry TimerTask sends to inputHandler; inputHandler ignores
     * the what and always plays the number typed so far.
     */
    private static final int HIDE_NUMBER_INPUT = 1;
    /**
     * Every key, touch, click or scroll removes this message and posts it again 6 seconds later,
     * so messageHandler's 711 branch hides every panel, the control bar and the menu dialog only
     * after 6 seconds without interaction.
     */
    private static final int RESET_HIDE_TIMER = 711;
    /**
     * Posted through sendDelayedMessage with a 5 second delay; messageHandler's 712 branch hides
     * only the control bar.
     */
    private static final int HIDE_CONTROL_BAR = 712;

    /**
     * The speed-monitor loop; it posts itself on handler every 2 seconds, and onDestroy removes it
     * from handler to stop the loop.
     */
    private static Runnable runnable;
    private static TimerTask channelInputTask;
    /**
     * Set to currentTimeIndex whenever a look-back program is started from either program list.
     */
    public static int lookBackPosition = -1;
    /**
     * Loaded from StateHolder.getValue() in loadInitialState and copied into lookBackPosition when
     * look-back starts.
     */
    public static int currentTimeIndex;
    /**
     * Set in onCreate and read for the device id string (removed from province lists and matched
     * against saved categories), the user token (logo image when it starts with "http"), the user
     * name (blocked channel names) and the avatar URL (title text).
     */
    private static MyApplication app;
    /**
     * Ordered category names shown in categoryGrid. Replaced from the database, by
     * onChannelListLoaded and by the 709 branch, reordered in place by the 710 branch, and
     * extended by ChannelReceiver; up/down channel navigation wraps through this order.
     */
    static List<String> categoryNames = new ArrayList<>();
    /**
     * Drives only the network-speed runnable started in startSpeedMonitor.
     */
    private static Handler handler = new Handler();

    private View infoPanel;
    private ImageView logoView;
    /**
     * Central dispatcher for this screen. Background loaders, timers and UI code all send it what
     * codes; each branch of its switch in initHandlers does the main-thread work.
     */
    WeakHandler messageHandler;
    /**
     * Kept current by dayGrid's selection listener so the day grid's up/down handler can load the
     * EPG of the focused day.
     */
    private int focusedDayIndex;
    private View overlayView;
    /**
     * Kept current by provinceGrid's selection listener so the province grid's up/down handler can
     * load the focused province's channels.
     */
    int focusedProvinceIndex;
    private ChannelReceiver channelReceiver;
    private View tipView;
    private EpgPresenter epgLoader;
    private UsbReceiver usbReceiver;
    private ListView menuList;
    /**
     * The channel last passed through playChannel's main path; leaving look-back plays this
     * channel again.
     */
    private ChannelBean currentChannel;
    VerticalGridView categoryGrid;
    VerticalGridView channelGrid;
    private VerticalGridView programGrid;
    /**
     * The channel under focus or last played. Its path decides whether an EPG exists and its ename
     * is the EPG id, so it can differ from currentChannel while the user browses the grid.
     */
    private ChannelBean selectedChannel;
    private View posterLayout;
    private SurfaceView videoSurface;
    private ImageView posterImage;
    private SurfaceHolder surfaceHolder;
    private String posterUrl;
    /**
     * Decides whether a URL needs a second parse; when it does, playback resumes through the
     * onSuccess callback set up in setupStreamSwitcher.
     */
    private StreamSwitcher streamSwitcher;
    /**
     * Stream duration in milliseconds, set in startPlayback; progress and seeks are computed as
     * per-mille of it.
     */
    private long duration;
    TextView speedText;
    /**
     * Latest buffering percentage (0 to 100); updateProgressUi multiplies it by 10 because the
     * seek bar's max is 1000.
     */
    private int bufferPercent;
    private TextView currentTimeText;
    /**
     * Upper bound for channel ids in playChannel: larger ids are clamped to it and blocked-channel
     * skipping wraps around it. It is refreshed whenever channels are added or cleared.
     */
    private int channelCount;
    private TextView durationText;
    /**
     * Channel names split from app.getUserName() on commas; loadCurrentChannel and playChannel
     * step past channels whose name is in this list.
     */
    private List<String> blockedNames;
    private SeekBar progressBar;
    private CacheManager cacheManager;
    private boolean lastUrlSaved;
    private CheckBox playPauseCheck;
    private RelativeLayout controlBar;
    /**
     * The list last pushed into channelAdapter; updateChannelAdapter compares channelList with it
     * to skip redundant rebuilds.
     */
    private List<ChannelBean> shownChannels;
    /**
     * URL of the stream being opened. initPlayer strips the "&kdsplayer=" tokens from it, and the
     * retry logic compares its hashCode string with lastErrorHash.
     */
    String currentUrl;
    /**
     * hashCode string of the URL whose failures are being counted; a different failing URL resets
     * retryHashes.
     */
    String lastErrorHash;
    /**
     * When non-empty, it overrides the DECODE preference in initPlayer. The retry logic sets it
     * and alternates it between "ijk0" and "ijk1"; openVideo clears it when a new URL is opened.
     */
    private String decoderName;
    private View loadingView;
    private TextView bufferPercentText;
    private ListView sourceMenuList;
    /**
     * Row of the main menu last focused or clicked; the sub-list click handler uses it to choose
     * which setting the clicked row changes.
     */
    private int menuPosition;
    /**
     * ename of the current channel, used to find the channel's position in channel lists, as the
     * key for the saved last URL, and to request EPG titles.
     */
    private String epgName;
    /**
     * EPG id put into signed look-back URLs as "?id="; it is set before an asynchronous detail
     * load so that the callback signs with the right id.
     */
    private String lookBackEpgName;
    private ListSelectAdapter optionAdapter;
    String channelName;
    private BoxDialog menuDialog;
    private VerticalGridView provinceGrid;
    private View lookBackPanel;
    private WeakHandler inputHandler;
    private TvRecyclerView lookBackList;
    private RvLookBackAdapter lookBackAdapter;
    private ArrayObjectAdapter categoryAdapter;
    /**
     * ename of the long-pressed channel; the favorite dialogs' confirm buttons read it when they
     * run.
     */
    private String favoriteName;
    private ArrayObjectAdapter channelAdapter;
    private ArrayObjectAdapter provinceAdapter;
    /**
     * Category that up/down navigation walks through. It is stored as the "fromProv" preference;
     * an empty value makes DPAD_UP fall back to loadDefaultChannels.
     */
    private String currentGroup;
    private VerticalGridView dayGrid;
    /**
     * Path of the current channel; a prefix of "ikdslbk#" or "ikds#" means EPG titles can be
     * requested for it.
     */
    private String channelPath;
    private ArrayObjectAdapter dayAdapter;
    private View rootLayout;
    private ArrayObjectAdapter programAdapter;
    private IndexedListAdapter sourceAdapter;
    private TextView channelNumberText;
    /**
     * Set by playChannel's third argument. When true, playChannel neither opens the stream nor
     * requests EPG titles; onKeyUp sends both instead, so a held up/down key skips channels
     * without opening each stream.
     */
    private boolean isSilent;
    private TextView channelTitleText;
    private ChannelPresenter channelPresenter;
    /**
     * The selected program's st value as a string; it is appended to the look-back URL together
     * with endTimeStr.
     */
    private String startTimeStr;
    private TextView channelIdText;
    /**
     * Channel grid position to restore when focus comes back from the category or province grid.
     */
    int channelGridPos;
    private String endTimeStr;
    private TextView channelNameText;
    /**
     * Province grid position to restore on focus; any category selection resets it to 0.
     */
    private int provincePos;
    private TextView epgText;
    /**
     * The list currently shown in provinceGrid, used to find the selected channel's province when
     * focus moves left.
     */
    private List<String> provinceNames;
    private TextView epgSubText;
    private View categoryPanel;
    private BoxDialog exitDialog;
    private View channelPanel;
    /**
     * True only when the channel list is opened on request (sub-list click with menu row 0).
     * applyChannelData then reveals the channel panels, which stay hidden on the startup load.
     */
    private boolean startupLoad;
    /**
     * Live sources of the current channel, split from its urls string; playChannel clears and
     * refills it.
     */
    private List<String> playUrls = new ArrayList<>();
    /**
     * chid of the current or typed channel; it stays 1 until loadCurrentChannel reads the intent.
     */
    private int channelId = 1;
    private List<DayBean> days = new ArrayList<>();
    /**
     * Index into playUrls for live playback, or into lookBackUrls while isLookBack is true; every
     * channel or look-back start resets it to 0.
     */
    private int sourceIndex = 0;
    boolean isLookBack = false;
    List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Category label of the last loaded channel list; showChannelList treats a value not found in
     * categoryNames as the local category.
     */
    public String currentProvince = "";
    /**
     * Set true by DPAD_DOWN and false by DPAD_UP; playChannel reads it to decide which way to step
     * past a blocked channel.
     */
    boolean isPrevDirection = false;
    /**
     * True when the channel's saved lastUrl was found in playUrls and playback started there.
     * retryPlayback then wraps once back to source 0 instead of giving up when the last source
     * fails.
     */
    private boolean resumeAtLastUrl = false;
    private List<String> lookBackUrls = new ArrayList<>();
    /**
     * Province grid position last clicked; while it is 0, loadProvinceChannelList reads the
     * "localIndex" preference.
     */
    int localIndex = 0;
    private List<ProgramBean> programs = new ArrayList<>();
    private List<String> provinceAllNames = new ArrayList<>();
    /**
     * Category name to channel list. Background loaders and main-thread code both write it, so it
     * is a synchronized map; loadChannelMap replaces the whole map.
     */
    private volatile Map<String, List<ChannelBean>> channelCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Category under focus; it stays -1 until the first selection event that is not skipped.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Each of these two flags makes its grid ignore the first selection event after the flag is
     * set (at creation or in setProvinceSet).
     */
    private boolean skipCategoryFocus = true;
    private boolean skipProvinceFocus = true;
    /**
     * At most one player exists at a time; playUrl releases the current one before openVideo
     * builds the next.
     */
    private IMediaPlayer mediaPlayer = null;
    /**
     * 0 means no baseline has been taken yet; the first run of the speed monitor only records the
     * byte count.
     */
    private long lastRxBytes = 0L;

    /**
     * Re-lays out the surface whenever the stream reports a new video size.
     */
    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            // No layout is computed until both dimensions are known.
            if (width == 0 || height == 0) {
                return;
            } else {
                adjustVideoLayout();
            }
        }
    };

    /**
     * For ijk players initPlayer sets "start-on-prepared" to 0, so playback starts only here,
     * through startPlayback.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer miMediaPlayer) {
            startPlayback();
        }
    };

    /**
     * When a look-back program ends, playback returns to the live channel; when a live stream
     * ends, the same source is replayed. Errors are swallowed, for example when playUrls is empty.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer miMediaPlayer) {
            try {
                if (isLookBack) {
                    dayGrid.setVisibility(View.GONE);
                    programGrid.setVisibility(View.GONE);
                    Toast.makeText(GovIjkGovIjkPlayerActivity.this, "当前节目已经回看完，正为您切换到直播！", Toast.LENGTH_SHORT).show();
                    playChannel(currentChannel, null, false);
                } else {
                    playUrl(playUrls.get(sourceIndex));
                }
            } catch (Exception ex) {
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The cases are IMediaPlayer info codes, as their log lines show. Only rendering start
            // and buffering start/end change state: they toggle the loading view and start or
            // cancel the 30 second source-save message.
            switch (what) {
                case 3:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_VIDEO_RENDERING_START:渲染开始");
                    loadingView.setVisibility(View.GONE);
                    if (!isLookBack) {
                        // remember the working source once it has played for a while
                        messageHandler.sendEmptyMessageDelayed(8, 30000L);
                    }
                    break;

                case 700:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;

                case 701:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_BUFFERING_START:缓冲开始");
                    loadingView.setVisibility(View.VISIBLE);
                    // Cancels the pending save, so a source is remembered only after 30 seconds of
                    // rendering with no buffering start in between.
                    messageHandler.removeMessages(8);
                    break;

                case 702:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_BUFFERING_END:缓冲结束");
                    loadingView.setVisibility(View.GONE);
                    break;

                case 703:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;

                case 800:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;

                case 801:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_NOT_SEEKABLE:");
                    break;

                case 802:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_METADATA_UPDATE:");
                    break;

                case 901:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;

                case 902:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;

                case 10002:
                    Logger.d("TVPlayerActivity", "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;

                default:
                    break;
            }
            // Returning true reports every info event as handled.
            return true;
        }
    };

    /**
     * Gets one entry per retry of the same failing URL; while it has fewer than 2 entries
     * retryPlayback retries with a decoder change, and after that it moves to another channel.
     */
    List<String> retryHashes = new ArrayList<>();

    /**
     * Every player error goes through handlePlayError; by the MediaPlayer convention, returning
     * true keeps the completion listener from being called after the error.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            handlePlayError();
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percentage) {
            // Stored for updateProgressUi, which draws it as the seek bar's secondary progress.
            bufferPercent = percentage;
            bufferPercentText.setText(percentage + "%");
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        }
    };

    private IMediaPlayer.OnTimedTextListener timedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        }
    };

    /**
     * java.util.Timer cannot schedule after cancel(), so the digit-entry code replaces this timer
     * each time it restarts the countdown.
     */
    private Timer inputTimer = new Timer();
    /**
     * Digits typed so far; a key more than 2 seconds after the previous one starts a new buffer.
     */
    private StringBuffer channelInputBuffer = null;
    /**
     * Time of the last digit key; the 2 second gap test reads it.
     */
    private long lastKeyTime = 0L;
    private int categoryIndex = 1;
    private int channelIndex = 0;
    /**
     * Starting category, and also the last fallback whenever category resolution yields null or an
     * empty string.
     */
    private String currentCategory = "央视";
    /**
     * Day grid position selected when the EPG grids open; clicking a day updates it.
     */
    private int selectedDay = 7;
    private int programScrollPos = 0;

    /**
     * Restarts the 6 second countdown of message 122222222, whose branch hides the channel number,
     * tip, title and logo.
     */
    private void resetHideTimer() {
        messageHandler.removeMessages(122222222);
        messageHandler.sendEmptyMessageDelayed(122222222, 6000L);
    }

    /**
     * Queries the province's channels on a worker thread and sends them as message 708, which sets
     * channelList and shows it under the local category tag. On an exception the error is only
     * logged and nothing is sent, so the grid keeps its old list.
     */
    void loadChannelsForProvince(final String province) {
        ThreadPool.getInstance().getExecutor().execute(() -> {
            try {
                ChannelDao channelDao = ChannelDao.getInstance();
                SQLiteDatabase sqLiteDatabase = channelDao.openDatabase();
                List<ChannelBean> provinceChannels = channelDao.getChannelsByProv(province);
                channelDao.closeDatabase(sqLiteDatabase);
                Message msg = Message.obtain();
                msg.obj = provinceChannels;
                msg.what = 708;
                messageHandler.sendMessage(msg);
            } catch (Exception e) {
                Logger.e(Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Sends the channel list for categoryLabel to messageHandler with the given what (701
     * refreshes the grid, 702 plays the previous channel, 703 the next, 704 only stores the list).
     * A cached list is sent at once but still through the handler, so the caller's branch always
     * runs later on the main thread. "收藏" is always re-queried because favorites change.
     */
    private void loadChannelsByCategory(final String categoryLabel, final int messageWhat) {
        // Local-category lists are stored under the province key, so a lookup with
        // ResStrings.localCategory itself misses here unless something stored a list under that
        // exact key.
        List<ChannelBean> cached = channelCache.get(categoryLabel);
        if (cached == null || cached.size() <= 0 || categoryLabel.equals("收藏")) {
            Logger.log("data--db---");

            ThreadPool.getInstance().getExecutor().execute(() -> {
                // With an empty label or a null channelName nothing is queried or sent, so a
                // caller waiting for 702 or 703 gets no reply.
                if (!TextUtils.isEmpty(categoryLabel) && !TextUtils.isEmpty(channelName)) {
                    ChannelDao channelDao = ChannelDao.getInstance();
                    SQLiteDatabase sqLiteDatabase = channelDao.openDatabase();
                    List<ChannelBean> channels;
                    if (categoryLabel.equals(ResStrings.localCategory)) {
                        channels = channelDao.getChannelsByProvName(channelName);
                    } else {
                        channels = channelDao.getChannelsByType(categoryLabel);
                    }

                    // Local channels are cached under the key from getProvByName, not under
                    // categoryLabel.
                    if (categoryLabel.equals(ResStrings.localCategory)) {
                        channelCache.put(channelDao.getProvByName(channelName), channels);
                    } else {
                        channelCache.put(categoryLabel, channels);
                    }
                    channelDao.closeDatabase(sqLiteDatabase);
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();
                    // The list and its label travel in the Bundle under "channel_bean" and
                    // "curProv"; every branch that handles 701 to 704 reads "channel_bean".
                    data.putSerializable("channel_bean", (Serializable) channels);
                    data.putString("curProv", categoryLabel);
                    msg.setData(data);
                    msg.what = messageWhat;
                    messageHandler.sendMessage(msg);
                }
            });
        } else {
            Logger.log("data--local---");

            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putSerializable("channel_bean", (Serializable) cached);
            data.putString("curProv", categoryLabel);
            msg.setData(data);
            msg.what = messageWhat;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Only channels whose path starts with "ikdslbk#" or "ikds#" have an EPG. For those, programs
     * arrive later in onProgramsLoaded with isSelfPanel true; for others the program grid is
     * emptied so it does not keep showing the previous channel's guide.
     */
    private void loadEpgForDay(String yearDay) {
        if (selectedChannel == null) {
            return;
        }
        try {
            String epgPath = selectedChannel.path;
            String epgId = selectedChannel.ename;
            if (epgPath != null && (epgPath.startsWith("ikdslbk#") || epgPath.startsWith("ikds#"))) {
                epgLoader.loadPrograms(yearDay, epgId, true);
            } else {
                programs.clear();
                refreshProgramAdapter();
            }
        } catch (Exception ext) {
            Logger.d("TVPlayerActivity", "epgpath---Exception");
        }
    }

    /**
     * Routes a failure by mode: look-back moves through lookBackUrls, live playback through the
     * decoder, source and channel fallbacks. An exception thrown while recovering is only logged.
     */
    private void handlePlayError() {
        if (isLookBack) {
            try {
                handleLookBackError();
            } catch (Exception ex) {
                Logger.e(Log.getStackTraceString(ex));
            }
        } else {
            try {
                retryPlayback();
            } catch (Exception ex2) {
                Logger.e(Log.getStackTraceString(ex2));
            }
        }
    }

    /**
     * Returns the index of the first channel whose ename equals epgName, or -1 for a null or empty
     * list or no match. epgName must not be null when the list has entries.
     */
    private int findChannelIndex(List<ChannelBean> list, String epgName) {
        if (list != null && list.size() > 0) {
            int i = 0;
            int size = list.size();
            while (i < size) {
                if (epgName.equals(list.get(i).ename)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Decides what to play after a live failure. With one source, the same URL is retried with a
     * decoder change while retryHashes has fewer than 2 entries, then the next channel is loaded.
     * Example with decoderName empty and an ijk player: 1st error picks ijk0, 2nd switches to
     * ijk1, 3rd clears the counters and calls loadDefaultChannels. With several sources, each
     * failure moves to the next source and the sub-list shows the new line.
     */
    private void retryPlayback() {
        List<String> list = playUrls;
        if (list != null && list.size() > 0) {
            if (playUrls.size() == 1) {
                // A failure on a URL other than the one being counted starts a new count for the
                // new URL.
                if (!TextUtils.isEmpty(lastErrorHash) && !lastErrorHash.equals("" + currentUrl.hashCode())) {
                    retryHashes.clear();
                }
                if (retryHashes.size() < 2) {
                    // alternate between the decoders before giving up on the channel
                    if (mediaPlayer != null && mediaPlayer.getClass().getName().equals(AndroidMediaPlayer.class.getName())) {
                        decoderName = "ijk0";
                        Logger.log("onError----重试Ijk");
                    } else if (TextUtils.isEmpty(decoderName)) {
                        decoderName = "ijk0";
                    } else {
                        decoderName = decoderName.equals("ijk0") ? "ijk1" : "ijk0";
                    }
                    // Records the URL as the counted one, so the next failure on it adds a second
                    // entry.
                    lastErrorHash = "" + currentUrl.hashCode();
                    retryHashes.add("" + currentUrl.hashCode());
                    playUrl(currentUrl);
                } else {
                    retryHashes.clear();
                    lastErrorHash = null;
                    decoderName = null;
                    Toast.makeText(this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
                    // Loads the current channel's category list with what 703, so messageHandler
                    // then calls playNextChannel.
                    loadDefaultChannels();
                }
            } else {
                // At the last source, sourceIndex != 0 is always true when there are two or more
                // sources. Example with 3 sources and a saved lastUrl at index 2: the failure at 2
                // wraps to 0 and clears the flag, failures at 0 and 1 move on to 1 and 2, and the
                // next failure at 2 gives up. Each source is therefore tried once.
                if (sourceIndex == playUrls.size() - 1 && sourceIndex != 0) {
                    if (resumeAtLastUrl) {
                        resumeAtLastUrl = false;
                        sourceIndex = 0;
                        playUrl(playUrls.get(sourceIndex));
                        showSourceList();
                    } else {
                        Toast.makeText(this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
                        loadDefaultChannels();
                    }
                } else if (sourceIndex < playUrls.size() - 1) {
                    sourceIndex = sourceIndex + 1;
                    playUrl(playUrls.get(sourceIndex));
                    showSourceList();
                } else {
                    Toast.makeText(this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
                    loadDefaultChannels();
                }
            }
        }
    }

    /**
     * Works out the category of the current channel, loads its channels and sends them with "prov"
     * and "channel_bean_list" under messageWhat (705 feeds applyChannelData, 706 feeds
     * showChannelList). The preference is written by playChannel as "X|" or "地方|X", and
     * String.split drops trailing empty strings, so "卫视|" gives ["卫视"] and resolves to "卫视".
     */
    private void loadProvinceChannels(final int messageWhat) {
        ThreadPool.getInstance().getExecutor().execute(() -> {
            try {
                ChannelDao channelDao = ChannelDao.getInstance();
                SQLiteDatabase database = channelDao.openDatabase();

                String savedPref = (String) PrefUtils.getPreference(this, "category_province", "");
                String category;

                // A saved "category_province" wins. For "地方|X", X is used only when it equals
                // app.getDeviceIdString(), and "地方" is used otherwise.
                if (!TextUtils.isEmpty(savedPref) && savedPref.split("\\|").length > 0) {
                    String[] split = savedPref.split("\\|");
                    if (split[0].equals("地方")) {
                        if (split.length == 2) {
                            if (split[1].equals(app.getDeviceIdString())) {
                                category = split[1];
                            } else {
                                category = split[0];
                            }
                        } else {
                            category = null;
                        }
                    } else {
                        category = split[0];
                    }
                } else {
                    // Without a saved preference the order is: currentGroup if it holds epgName,
                    // then currentCategory, then "卫视" or "高清" from the channel name, then the
                    // province of channelId.
                    if (channelDao.containsEpgName(epgName, currentGroup)) {
                        category = currentGroup;
                    } else if (channelDao.containsEpgName(epgName, currentCategory)) {
                        category = currentCategory;
                    } else if (channelName.contains("卫视")) {
                        category = "卫视";
                    } else {
                        if (!channelName.contains("HD") && !channelName.contains("高清")) {
                            category = channelDao.getProvByChid(channelId);
                        } else {
                            category = "高清";
                        }
                    }
                    if (category == null || category.equals("")) {
                        category = "央视";
                    }
                }

                Logger.log("init-------2-" + category);
                List<ChannelBean> channels = null;
                // If the current channel's own category is cached, that list is used whatever
                // category was resolved above; only the "prov" label comes from the resolved
                // category.
                if (currentChannel != null && !TextUtils.isEmpty(currentChannel.channelCategory)) {
                    channels = channelCache.get(currentChannel.channelCategory);
                }

                if (channels == null || channels.size() <= 0) {
                    if (category.equals(ResStrings.localCategory)) {
                        Logger.log("init-------99-" + category);
                        channels = channelDao.getChannelsByProvName(channelName);
                    } else {
                        channels = channelDao.getChannelsByType(category);
                        Logger.log("init-------100-" + category);
                    }

                    if (channels != null && channels.size() > 0) {
                        if (category.equals(ResStrings.localCategory)) {
                            channelCache.put(channelDao.getProvByName(channelName), channels);
                        } else {
                            channelCache.put(category, channels);
                        }
                    }
                }
                channelDao.closeDatabase(database);

                // Nothing is sent for an empty result, so the UI keeps its previous list.
                if (channels == null || channels.size() <= 0) {
                    return;
                }
                Message msg = Message.obtain();
                msg.what = messageWhat;
                Bundle data = new Bundle();
                data.putString("prov", category);
                data.putSerializable("channel_bean_list", (Serializable) channels);
                msg.setData(data);
                messageHandler.sendMessage(msg);
            } catch (Exception e) {
                Logger.log(Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Moves to the next look-back source while one remains. When the last one fails, the user can
     * only return to live playback through the dialog; dismissing it leaves isLookBack set.
     */
    private void handleLookBackError() {
        if (sourceIndex < lookBackUrls.size() - 1) {
            sourceIndex = sourceIndex + 1;
            playCurrentLookBack();
            showSourceList();
            return;
        }
        DialogUtils.createDialogBuilder(this, true).setTitle("播放失败")
            .setMessage("回看播放失败，点击继续回到直播！")
            .setPositiveButton("播放直播", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isLookBack = false;
                    playChannel(currentChannel, null, false);
                }
            }).show();
    }

    /**
     * Position of categoryName in the static categoryNames list, or -1 when the name is absent or
     * the list is empty.
     */
    private int indexOfCategory(String categoryName) {
        if (categoryNames != null && categoryNames.size() > 0) {
            int i = 0;
            int size = categoryNames.size();
            while (i < size) {
                if (categoryName.equals(categoryNames.get(i))) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Fills lookBackUrls for one channel, either from the "liveback_" cache entry (a JSON array of
     * base URLs) or through epgLoader.loadChannelDetail, whose callback onChannelDetailLoaded
     * appends to the list and starts playback. The list is cleared first so both paths start from
     * empty.
     */
    private void loadLookBackUrls(final String epgName) {
        lookBackUrls.clear();
        lookBackEpgName = epgName;
        String cachedJson = cacheManager.getAsString("liveback_" + epgName);
        if (cachedJson == null || cachedJson.equals("")) {
            epgLoader.loadChannelDetail(epgName);
        } else {
            try {
                JSONArray arr = new JSONArray(cachedJson);
                int i = 0;
                while (i < arr.length()) {
                    String temp = arr.getString(i);
                    lookBackUrls.add(temp);
                    i++;
                }
                playCurrentLookBack();
            } catch (Throwable th) {
                // Covers both unparsable cached JSON and playback failures, with the same "not
                // available" toast.
                ToastUtils.showShort("当前频道不可回看！");
            }
        }
    }

    /**
     * Builds a player for currentUrl and starts preparing it. It does not release the previous
     * player, so it must be reached only through playUrl, which releases it first, and then
     * openVideo.
     */
    @SuppressLint("WrongConstant")
    private void initPlayer() {
        String urls = this.currentUrl;
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        AudioManager mAudioManager = (AudioManager) getApplication().getSystemService(AUDIO_SERVICE);
        // Audio focus is requested for each new player; playUrl abandons it before opening the
        // next one.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        Map<String, String> headers_map = new HashMap<>();

        // headers can be embedded in the url between "@@" markers as key=value pairs separated by "@"
        if (this.currentUrl.contains("http://") || this.currentUrl.contains("https://")) {
            if (this.currentUrl.indexOf("@@") > 0) {
                String gxuaString = this.currentUrl;
                gxuaString = gxuaString.substring(this.currentUrl.indexOf("@@") + 2);
                gxuaString = gxuaString.substring(0, gxuaString.indexOf("@@"));
                String[] userAgent = gxuaString.split("@");
                if (userAgent.length > 0) {
                    for (String str : userAgent) {
                        String[] strs = str.split("=");
                        String key = strs[0];
                        String value = str.substring(key.length() + 1);
                        headers_map.put(key, value);
                    }
                }
                // The check is made on the whole URL, so "User-Agent" anywhere in it suppresses
                // the default agent.
                if (!this.currentUrl.contains("User-Agent")) {
                    headers_map.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
                }
            } else {
                headers_map.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
            }
        }

        try {
            // Decoder precedence: the DECODE preference (default "media"), then a "&kdsplayer="
            // token, which is also removed from the URL, then a non-empty decoderName from the
            // retry logic. Example: preference "media", URL with "&kdsplayer=ijk1" and decoderName
            // "ijk0" gives ijk0. Only the "&kdsplayer=" form is recognised.
            String decodtype = (String) PrefUtils.getPreference(this, "DECODE", "media");

            if (this.currentUrl.contains("&kdsplayer=media")) {
                this.currentUrl = this.currentUrl.replace("&kdsplayer=media", "");
                decodtype = "media";
            } else if (this.currentUrl.contains("&kdsplayer=ijk0")) {
                this.currentUrl = this.currentUrl.replace("&kdsplayer=ijk0", "");
                decodtype = "ijk0";
            } else if (this.currentUrl.contains("&kdsplayer=ijk1")) {
                this.currentUrl = this.currentUrl.replace("&kdsplayer=ijk1", "");
                decodtype = "ijk1";
            }

            if (decodtype != null) {
                if (!TextUtils.isEmpty(decoderName)) {
                    // A retry decoder also replaces the headers with a fixed browser user agent
                    // and a Range header.
                    decodtype = decoderName;
                    headers_map.put("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36");
                    headers_map.put("Range", " bytes=0-55084477");
                }

                if (decodtype.equals("ijk1") || decodtype.equals("ijk0")) {
                    if (decodtype.equals("ijk1")) {
                        //硬解
                        Logger.i("decode", "====>ijk硬解");
                    } else {
                        //软解
                        Logger.i("decode", "====>ijk软解");
                    }

                    IjkMediaPlayer ijkMediaPlayer = null;
                    if (currentUrl != null) {
                        ijkMediaPlayer = new IjkMediaPlayer();
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                        // RTSP streams are read over TCP rather than UDP.
                        if (currentUrl.startsWith("rtsp")) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                        }
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", "0");
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist",
                            "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook,ijklongurl,ijksegment,ijktcphook,pipe,rtp,tcp,tls,udp,ijkurlhook,data,rtsp,mmsh,mmst,mms,rtmp");
                        // "ijk0" turns MediaCodec off and "ijk1" turns it on, matching the soft
                        // and hard decoding log lines above.
                        if (decodtype.equals("ijk0")) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                        }
                    }
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    // Keeps the ijk player from starting on its own, so preparedListener's
                    // startPlayback is the one place playback begins.
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

                    mediaPlayer = ijkMediaPlayer;

                } else {
                    // Any other value, including "media", uses the platform player.
                    mediaPlayer = new AndroidMediaPlayer();
                    Logger.i("decode", "====>系统播放器");
                }
            }

            // Registration below only happens when a player was actually built.
            if (mediaPlayer == null) return;
            if (currentUrl == null) return;

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnSeekCompleteListener(this.seekListener);
            mediaPlayer.setOnTimedTextListener(timedTextListener);
        } catch (IllegalArgumentException ex) {
            Logger.e(Log.getStackTraceString(ex));
            return;
        }
        try {
            // The system player is given no headers. Headers parsed from the URL only reach the
            // ijk player.
            // The non-greedy pattern removes each "@@...@@" block separately, so the text
            // between two blocks stays in the URL.
            Uri uri = Uri.parse(currentUrl.replaceAll("@@.*?@@", ""));
            // Player types are told apart by class name.
            if (mediaPlayer.getClass().getName().equals(AndroidMediaPlayer.class.getName())) {
                mediaPlayer.setDataSource(this, uri);
            } else {
                mediaPlayer.setDataSource(this, uri, headers_map);
            }
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous: success arrives at preparedListener, failure at
            // errorListener.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
            handlePlayError();
        }
    }

    /**
     * Runs from messageHandler's 702 branch after channelList was loaded. It plays the channel
     * before the current one, found by epgName. A channel that is absent or first moves to the
     * previous category in categoryNames, wrapping from the first to the last category, and plays
     * that category's last channel. Example: categories [A, B, C] with currentGroup A gives C.
     */
    private void playPreviousChannel() {
        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase sqLiteDatabase = dao.openDatabase();

        int channelIndex = findChannelIndex(channelList, epgName);

        if (channelIndex < 0) {
            channelIndex = 0;
        }

        if (channelIndex == 0) {

            int offset = indexOfCategory(currentGroup);
            if (offset < 0) {
                offset = 0;
            }
            // The decrement is stored in offset and positiveOffset alike; only a negative result
            // is replaced by the last index.
            int positiveOffset = offset -= 1;
            if (positiveOffset < 0) {
                positiveOffset = categoryNames.size() - 1;
            }
            offset = positiveOffset;

            currentGroup = categoryNames.get(offset);

            if (TextUtils.isEmpty(currentGroup)) {
                return;
            }

            if (currentGroup.equals("收藏")) {
                //查询收藏
                List<ChannelBean> favorites = dao.getChannelsByType("收藏");
                // An empty "收藏" category is skipped in favour of the last category.
                if (favorites.size() < 1) {
                    if (categoryNames.size() > 1) {
                        currentGroup = categoryNames.get(categoryNames.size() - 1);
                    }
                }
            }

            currentCategory = currentGroup;
            List<ChannelBean> listChannel = dao.getChannelsByType(currentGroup);
            // The new category's channels are read straight from the database, not from
            // channelList.
            playChannel(listChannel.get(listChannel.size() - 1), null, false);
        } else {
            if ((channelIndex -= 1) < channelList.size() && (channelIndex) >= 0) {
                playChannel(channelList.get(channelIndex), null, false);
            }
        }
        dao.closeDatabase(sqLiteDatabase);
    }

    /**
     * Chooses the current channel's category (currentCategory if it holds epgName, then "卫视" or
     * "高清" from the name, then the province of channelId, else "央视") and loads it with 702, so
     * playPreviousChannel runs next. DPAD_DOWN uses it when the channel is not found.
     */
    private void loadDefaultCategory() {
        try {
            String fallbackCategory;
            ChannelDao mChannelDao = ChannelDao.getInstance();
            SQLiteDatabase readabledatabase = mChannelDao.openDatabase();

            channelName = mChannelDao.getNameByChid(channelId);

            if (mChannelDao.containsEpgName(epgName, currentCategory)) {
                fallbackCategory = currentCategory;
            } else if (channelName.contains("卫视")) {
                fallbackCategory = "卫视";
            } else {
                if (!channelName.contains("HD") && !channelName.contains("高清")) {
                    fallbackCategory = mChannelDao.getProvByChid(channelId);
                } else {
                    fallbackCategory = "高清";
                }
            }

            String category = fallbackCategory;
            if (category == null || category.equals("")) {
                category = "央视";
            }

            loadChannelsByCategory(category, 702);
            mChannelDao.closeDatabase(readabledatabase);
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the look-back panel for channelList[channelIndex], scrolled to its last program.
     * Clicking a program whose path starts with "ikdslbk#" starts look-back; other programs do
     * nothing. The panel only becomes visible when programs exist.
     */
    private void showLookBackPrograms() {
        selectedChannel = channelList.get(channelIndex);
        if (lookBackAdapter == null) {
            lookBackAdapter = new RvLookBackAdapter();
            lookBackList.setAdapter(lookBackAdapter);
        }
        if (lookBackPanel.getVisibility() != View.VISIBLE && programs.size() > 0) {
            lookBackPanel.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
        lookBackList.setFocusable(true);
        lookBackList.requestFocusFromTouch();
        lookBackAdapter.setPrograms(programs);
        lookBackList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    lookBackList.scrollToPositionWithOffset(lookBackList.getAdapter().getItemCount() - 1, 0, true);
                } catch (Exception ex) {
                    Logger.e(Log.getStackTraceString(ex));
                }
            }
        });

        lookBackAdapter.setOnClickListener(new RvLookBackAdapter.OnProgramClickListener() {
            @Override
            public void onProgramClick(ProgramBean bean, int position) {
                try {
                    if (bean.path.startsWith("ikdslbk#")) {
                        // isLookBack is set before the URLs load, so later source failures go to
                        // handleLookBackError.
                        isLookBack = true;
                        hideLookBackPanel();
                        sourceIndex = 0;
                        startTimeStr = "" + bean.st;
                        endTimeStr = "" + bean.et;
                        loadLookBackUrls(bean.epgName);
                        Toast.makeText(GovIjkGovIjkPlayerActivity.this, "回看播放中，按返回键回到直播！", Toast.LENGTH_SHORT).show();
                        lookBackPosition = currentTimeIndex;
                        sendDelayedMessage(HIDE_CONTROL_BAR);
                    }
                } catch (Exception ex) {
                    Logger.e(Log.getStackTraceString(ex));
                }
            }
        });

    }

    /**
     * Runs from messageHandler's 703 branch. It plays the channel after the current one in
     * channelList; past the end it moves to the next category, wrapping to index 0, and plays that
     * category's first channel. Example: [收藏, 央视, 卫视] at the end of 卫视 wraps to 收藏, and if 收藏 is
     * empty, to 央视.
     */
    private void playNextChannel() {
        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase writable = dao.openDatabase();
        int channelIndex = findChannelIndex(channelList, epgName);

        if (channelIndex < 0) {
            channelIndex = 0;
        }

        if (channelIndex < channelList.size() - 1) {
            if ((++channelIndex) < channelList.size() && (channelIndex) >= 0) {
                playChannel(channelList.get(channelIndex), null, false);
            }
        } else {
            int offset;
            offset = indexOfCategory(currentGroup);
            if (offset < 0) {
                offset = 0;
            }
            if (++offset >= categoryNames.size()) {
                offset = 0;
            }
            currentGroup = categoryNames.get(offset);
            if (TextUtils.isEmpty(currentGroup)) {
                return;
            }

            if (currentGroup.equals("收藏")) {
                //查询收藏
                List<ChannelBean> data = dao.getChannelsByType("收藏");
                if (data.size() < 1) {
                    if (categoryNames.size() > 1) {
                        currentGroup = categoryNames.get(1);
                    }
                }
            }

            currentCategory = currentGroup;
            playChannel(dao.getChannelsByType(currentGroup).get(0), null, false);
        }
        dao.closeDatabase(writable);
    }

    /**
     * Row 0 turns auto start on and any other row turns it off, matching toggleAutoStart, which
     * highlights row 0 when the preference is true.
     */
    private void setAutoStart(int position) {
        boolean selected = position == 0;
        PrefUtils.putPreference(this, "autoStart", selected);
        menuDialog.cancel();
    }

    /**
     * Same category choice as loadDefaultCategory but with null checks on channelName; it loads
     * with 703, so playNextChannel runs next. Used after retries are exhausted and when DPAD_UP
     * has no current group.
     */
    private void loadDefaultChannels() {
        try {
            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase readable = dao.openDatabase();

            String targetCategory;
            if (dao.containsEpgName(epgName, currentCategory)) {
                targetCategory = currentCategory;
            } else if (channelName != null && channelName.contains("卫视")) {
                targetCategory = "卫视";
            } else if (channelName != null && (channelName.contains("HD") || channelName.contains("高清"))) {
                targetCategory = "高清";
            } else {
                targetCategory = dao.getProvByChid(channelId);
            }

            if (targetCategory == null || targetCategory.equals("")) {
                targetCategory = "央视";
            }

            loadChannelsByCategory(targetCategory, 703);
            dao.closeDatabase(readable);
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Shows channelList in channelGrid unless it equals the list already shown. The first call
     * builds the adapter and its key and click handlers; later calls only swap the items and reset
     * the saved position to 0. The grid tag changes only when the list is refreshed, so an
     * identical list keeps the old tag.
     */
    private void updateChannelAdapter(String providerKey) {
        if (shownChannels == null || shownChannels.size() <= 0 || !ListUtils.isSameList(shownChannels, channelList)) {
            shownChannels = channelList;

            if (channelAdapter != null) {
                channelAdapter.clear();
                // The presenter gets its own copy, so later changes to channelList do not reach
                // it.
                channelPresenter.setChannels(new ArrayList<>(channelList));
                channelAdapter.addAll(0, channelList);
                channelGridPos = 0;
            } else {
                if (channelPresenter == null) {
                    channelPresenter = new ChannelPresenter();
                }
                channelPresenter.setChannels(new ArrayList<>(channelList));

                channelAdapter = new ArrayObjectAdapter(channelPresenter);
                channelAdapter.addAll(0, channelList);

                BaseItemBridgeAdapter itemBridgeAdapter = new BaseItemBridgeAdapter(channelAdapter) {
                    @Override
                    public BaseItemBridgeAdapter.EdgeKeyListener getEdgeListener() {
                        return new BaseItemBridgeAdapter.EdgeKeyListener() {
                            @Override
                            public void onRight() {
                                // Right on a channel row: with the channel panel showing, the EPG
                                // panel opens; otherwise focus moves to the day grid at the
                                // selected day.
                                if (channelPanel.getVisibility() == View.VISIBLE) {
                                    showProvincePanel();
                                } else {
                                    dayGrid.requestFocus();
                                    dayGrid.setSelectedPosition(selectedDay);
                                }
                            }

                            @Override
                            public void onLeft() {
                                // Left on a channel row goes back from the EPG panel, to the
                                // province grid at the selected channel's province, or to the
                                // category grid at the category named by the grid tag.
                                if (categoryPanel.getVisibility() == View.VISIBLE) {
                                    showChannelPanel();
                                } else if (provinceGrid.getVisibility() == View.VISIBLE) {
                                    provinceGrid.requestFocus();
                                    if (selectedChannel != null && !TextUtils.isEmpty(selectedChannel.provinceName)) {
                                        if (provinceNames != null && provinceNames.size() > 0) {
                                            int pos = ListUtils.indexOfString(selectedChannel.provinceName, provinceNames);
                                            provincePos = pos;
                                            provinceGrid.setSelectedPosition(pos);
                                        }
                                    }
                                } else {
                                    categoryGrid.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            categoryGrid.requestFocus();
                                            Logger.d("TVPlayerActivity", "position----" + ListUtils.indexOfString((String) channelGrid.getTag(), categoryNames));
                                            categoryGrid.setSelectedPosition(ListUtils.indexOfString((String) channelGrid.getTag(), categoryNames));
                                        }
                                    });
                                }
                            }
                        };
                    }

                    @Override
                    public BaseItemBridgeAdapter.OnItemClickListener getClickListener() {
                        return (view, viewHolder, item, pos) -> {
                            try {
                                // Picking a channel always leaves look-back, even when pos is -1
                                // and nothing is played.
                                if (isLookBack) {
                                    isLookBack = false;
                                    ToastUtils.showShort("回到直播中");
                                }
                                if (pos == -1) {
                                    return;
                                }
                                ChannelBean bean = (ChannelBean) item;
                                channelIndex = pos;
                                selectedChannel = bean;
                                channelId = bean.chid;
                                currentGroup = bean.channelCategory;
                                // Passing the bean avoids another database lookup; the chid string
                                // is used only when the bean is null.
                                playChannel(bean, "" + channelId, false);

                                if (categoryPanel.getVisibility() == View.VISIBLE) {
                                    showCategoryPanel();
                                    updateCategoryEpg();
                                }
                            } catch (Exception ex) {
                                Logger.e(Log.getStackTraceString(ex));
                            }
                        };
                    }

                    @Override
                    public BaseItemBridgeAdapter.OnItemLongClickListener getLongClickListener() {
                        return (view, viewHolder, item, pos) -> {
                            try {
                                ChannelBean bean = cast(item);
                                int channelId = bean.chid;
                                ChannelDao dao = ChannelDao.getInstance();
                                SQLiteDatabase sqLiteDatabase = dao.openDatabase();
                                favoriteName = dao.getEnameByChid(channelId);
                                // A long press toggles the favorite: a channel whose ename is
                                // saved gets the remove dialog, any other gets the add dialog.
                                if (dao.isSaved(favoriteName)) {
                                    showRemoveFavoriteDialog(bean.channelCategory);
                                } else {
                                    showAddFavoriteDialog();
                                }
                                dao.closeDatabase(sqLiteDatabase);
                            } catch (Exception e) {
                                Logger.e(Log.getStackTraceString(e));
                            }
                            return true;
                        };
                    }
                };

                channelGrid.setAdapter(itemBridgeAdapter);
            }
        } else {
            Logger.i("Govijk", "TAG====>数据一样不更新适配器setChannelAdapter-->");
            return;
        }
        // The tag records which category or province the grid shows; left-key focus and
        // showChannelList read it back.
        channelGrid.setTag(providerKey);
    }

    /**
     * Builds the category grid on first use and then only swaps its items. Building it also starts
     * loadChannelMap to prefill channelCache for every category.
     */
    private void refreshCategoryAdapter() {
        if (categoryAdapter == null) {
            ChannelCategoryPresenter presenter = new ChannelCategoryPresenter();
            categoryAdapter = new ArrayObjectAdapter(presenter);
            categoryAdapter.addAll(0, categoryNames);

            ChannelCategoryItemBridgeAdapter bridgeAdapter = new ChannelCategoryItemBridgeAdapter(categoryAdapter) {
                @Override
                public ChannelCategoryItemBridgeAdapter.KeyNavListener getKeyNavListener() {
                    return new ChannelCategoryItemBridgeAdapter.KeyNavListener() {
                        @Override
                        public void onRight() {
                            if (provinceGrid.getVisibility() == View.VISIBLE) {
                                provinceGrid.requestFocus();
                                provinceGrid.setSelectedPosition(provincePos);
                            } else {
                                channelGrid.requestFocus();
                                channelGrid.setSelectedPosition(channelGridPos);
                            }
                        }

                        @Override
                        public void onUpDown() {
                            try {
                                // This stays -1 until the user moves the selection, because the
                                // first selection event is skipped. Up and down do nothing until
                                // then.
                                if (selectedCategoryIndex == -1) {
                                    return;
                                }
                                // The local category swaps the channel panel for the province
                                // grid; any other category is loaded through message 3, which
                                // calls loadChannelsByCategory with 701.
                                currentCategory = categoryNames.get(selectedCategoryIndex);
                                if (ResStrings.localCategory.equals(currentCategory)) {
                                    channelPanel.setVisibility(View.GONE);
                                    loadProvinceChannelList(true);
                                    provinceGrid.setVisibility(View.VISIBLE);
                                } else {
                                    channelPanel.setVisibility(View.VISIBLE);
                                    categoryIndex = selectedCategoryIndex;
                                    if (provinceGrid != null) {
                                        provinceGrid.setVisibility(View.GONE);
                                    }
                                    messageHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception ex) {
                                Logger.e(Log.getStackTraceString(ex));
                            }
                        }

                        @Override
                        public void onLeft() {
                        }
                    };
                }

                @Override
                public ChannelCategoryItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return (view, viewHolder, item, pos) -> {
                        // A click loads the clicked category straight away, while up/down uses the
                        // last recorded selection.
                        categoryIndex = pos;
                        currentCategory = categoryNames.get(categoryIndex);
                        if (ResStrings.localCategory.equals(currentCategory)) {
                            channelPanel.setVisibility(View.GONE);
                            loadProvinceChannelList(true);
                            provinceGrid.setVisibility(View.VISIBLE);
                        } else {
                            if (provinceGrid != null) {
                                provinceGrid.setVisibility(View.GONE);
                            }
                            loadChannelsByCategory(currentCategory, 701);
                        }
                    };
                }
            };
            categoryGrid.setAdapter(bridgeAdapter);
            loadChannelMap(categoryNames);
        } else {
            categoryAdapter.clear();
            categoryAdapter.addAll(0, categoryNames);
        }
    }

    /**
     * Builds the day grid on first use and then only swaps its items. Up/down loads the focused
     * day's EPG and a click loads the clicked day's and remembers its position.
     */
    private void refreshDayAdapter() {
        if (dayAdapter == null) {
            DayPresenter dayPresenter = new DayPresenter();
            dayAdapter = new ArrayObjectAdapter(dayPresenter);
            dayAdapter.addAll(0, days);

            ChannelCategoryItemBridgeAdapter bridgeAdapter = new ChannelCategoryItemBridgeAdapter(dayAdapter) {
                @Override
                public ChannelCategoryItemBridgeAdapter.KeyNavListener getKeyNavListener() {
                    return new ChannelCategoryItemBridgeAdapter.KeyNavListener() {
                        @Override
                        public void onRight() {
                            programGrid.requestFocus();
                        }

                        @Override
                        public void onUpDown() {
                            try {
                                String yearDay = days.get(focusedDayIndex).yearDay;
                                loadEpgForDay(yearDay);
                            } catch (Exception ex) {
                                Logger.e(Log.getStackTraceString(ex));
                            }
                        }

                        @Override
                        public void onLeft() {
                            channelGrid.requestFocus();
                        }
                    };
                }

                @Override
                public ChannelCategoryItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new ChannelCategoryItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                            DayBean dayBean = (DayBean) item;
                            selectedDay = position;
                            String yearDay = dayBean.yearDay;
                            loadEpgForDay(yearDay);
                        }
                    };
                }
            };
            dayGrid.setAdapter(bridgeAdapter);
        } else {
            dayAdapter.clear();
            dayAdapter.addAll(0, days);
        }
    }

    /**
     * Row 0 stores "media", row 2 "ijk1" and any other row "ijk0", the reverse of
     * changeDecodeMenu. The current URL is replayed so the choice applies at once.
     */
    private void setDecodeFromMenu(int position) {
        Logger.d("TVPlayerActivity", "setChangeDecode: position=" + position);
        switch (position) {
            case 0:
                PrefUtils.putPreference(this, "DECODE", "media");
                break;

            case 2:
                PrefUtils.putPreference(this, "DECODE", "ijk1");
                break;

            default:
                PrefUtils.putPreference(this, "DECODE", "ijk0");
                break;
        }
        playUrl(currentUrl);
        menuDialog.cancel();
    }

    /**
     * Requests the server's category order; the answer comes back through onChannelInfoLoaded as
     * message 710.
     */
    private void refreshEpgData() {
        epgLoader.loadChannelInfo();
    }

    private void toggleAutoStart() {
        // The highlighted row is the opposite of the stored flag: true highlights row 0 and false
        // row 1.
        int currentSelected = (((Boolean) PrefUtils.getPreference(this, "autoStart", Boolean.FALSE)).booleanValue()) ? 1 : 0;
        showOptionList(OptionLists.getAutoStartOptions(), currentSelected ^ 1);
    }

    /**
     * Clamps an index past the end to the last source of the active list. The toast still shows
     * the requested index plus one, not the clamped one.
     */
    private void switchSourceByIndex(int index) {
        sourceIndex = index;

        if (isLookBack) {
            if (index > lookBackUrls.size() - 1) {
                sourceIndex = lookBackUrls.size() - 1;
            }
            playCurrentLookBack();
        } else {
            if (index > playUrls.size() - 1) {
                sourceIndex = playUrls.size() - 1;
            }
            currentUrl = playUrls.get(sourceIndex);
            playUrl(currentUrl);
        }

        menuDialog.cancel();
        Toast.makeText(this, "切换到第" + (index + 1) + "个源！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the current channel's category list (message 705 calls applyChannelData). It does
     * nothing until loadCurrentChannel has set channelName and epgName.
     */
    private void startLocalChannels(boolean load) {
        startupLoad = load;
        Logger.log("init-------1-" + (channelName == null || epgName == null));
        if (channelName == null || epgName == null) {
            return;
        }
        showChannelInfo();
        loadProvinceChannels(705);
    }

    private void setRatioFromMenu(int index) {
        Logger.d("TVPlayerActivity", "setChangeRatio: " + index);
        // The row index picks from this array, so the ratio rows must be in this order;
        // adjustVideoLayout reads the stored string.
        String[] options = {"full", "origin", "4:3", "16:9"};
        PrefUtils.putPreference(this, "ratio", options[index]);
        PrefUtils.putPreference(this, "ratioIndex", index);
        adjustVideoLayout();
        menuDialog.cancel();
    }

    /**
     * Loads the lists of all given categories at once and replaces the field. Entries put into the
     * old map before this finishes are not carried over.
     */
    private void loadChannelMap(final List<String> categories) {
        ThreadPool.getInstance().getExecutor().execute(() -> {
            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase sqLiteDatabase = dao.openDatabase();

            if (categories != null && categories.size() > 0) {
                channelCache = Collections.synchronizedMap(dao.getChannelMap(categories));
            }

            dao.closeDatabase(sqLiteDatabase);
        });
    }

    /**
     * Draws position as per-mille of duration. Example: position 30000 ms of 120000 ms gives 250,
     * and 40% buffered gives a secondary progress of 400. With a duration of 0 (typical for live
     * streams) the main progress is left unchanged.
     */
    private long updateProgressUi() {
        IMediaPlayer player = mediaPlayer;
        if (player == null) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long dur = duration;
        if (dur > 0) {
            long pos = 1000 * position / dur;
            progressBar.setProgress((int) pos);
        }
        progressBar.setSecondaryProgress(bufferPercent * 10);
        currentTimeText.setText(TimeFormat.formatDuration(position));
        return position;
    }

    /**
     * Handles message 705: finds the current category and channel positions, builds the category
     * and province grids, and shows either the province list or the category's channels. It also
     * registers a presenter listener that caches a category's list when the presenter reports that
     * category.
     */
    private void applyChannelData() {
        List<String> categories = categoryNames;
        if (categories != null && categories.size() > 0) {
            int count = categoryNames.size();
            for (int index = 0; index < count; ++index) {
                if (categoryNames.get(index).equals(currentProvince)) {
                    categoryIndex = index;
                    break;
                }
            }
        }

        List<ChannelBean> channels = channelList;
        if (channels != null && channels.size() > 0) {
            int channelCount = channelList.size();
            for (int i = 0; i < channelCount; ++i) {
                if (channelList.get(i).name.equals(channelName)) {
                    channelIndex = i;
                    break;
                }
            }
        }

        channelGrid.setBackgroundResource(R.drawable.gov_channel_grid_bg);
        refreshCategoryAdapter();
        initProvinceNames();

        // && binds tighter than ||, so the province list is used for the local category (when
        // provinceGrid exists) or for any label missing from categoryNames.
        if (ResStrings.localCategory.equals(currentProvince) && provinceGrid != null || !categoryNames.contains(currentProvince)) {
            loadProvinceChannelList(false);
            if (startupLoad) {
                provinceGrid.setVisibility(View.VISIBLE);
            }
        } else {
            updateChannelAdapter(currentProvince);
        }

        if (channelPresenter == null) {
            channelPresenter = new ChannelPresenter();
        }
        channelPresenter.setCategoryListener(new ChannelPresenter.CategoryListener() {
            @Override
            public void onCategoryChanged(final String category) {
                channelGrid.post(new Runnable() {
                    @Override
                    public void run() {
                        ChannelDao dao = ChannelDao.getInstance();
                        SQLiteDatabase db = dao.openDatabase();
                        // This database query runs on the main thread, inside a post to the grid.
                        List<ChannelBean> data = dao.getChannelsByProvOrType(category);
                        if (data != null && data.size() > 0) {
                            channelCache.put(category, data);
                        }
                        dao.closeDatabase(db);
                    }
                });
            }
        });

        if (startupLoad) {
            tipView.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            channelPanel.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.VISIBLE);
            channelGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the last group, resolves the starting channel, and fills the id and name views.
     * loadCurrentChannel must run first because it moves channelId past blocked channels; the
     * ename and path are then read for that final id.
     */
    private void loadInitialState() {
        currentGroup = (String) PrefUtils.getPreference(this, "fromProv", "");
        try {
            loadCurrentChannel();
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }

        days = CommonUtils.getDays();
        currentTimeIndex = StateHolder.getValue();

        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase sqLiteDatabase = dao.openDatabase();
        epgName = dao.getEnameByChid(channelId);
        channelPath = dao.getPathByChid(channelId);
        dao.closeDatabase(sqLiteDatabase);

        channelIdText.setText("" + channelId);
        channelNameText.setText(channelName);
    }

    /**
     * Builds the province grid on first use and then only swaps its items. Up/down or a click
     * loads that province's channels through loadChannelsForProvince.
     */
    private void refreshProvinceAdapter(final List<String> provinces) {
        provinceNames = provinces;
        if (provinceAdapter == null) {
            ProvinceListPresenter presenter = new ProvinceListPresenter();
            provinceAdapter = new ArrayObjectAdapter(presenter);
            provinceAdapter.addAll(0, provinces);
            ChannelCategoryItemBridgeAdapter bridgeAdapter = new ChannelCategoryItemBridgeAdapter(provinceAdapter) {
                @Override
                public ChannelCategoryItemBridgeAdapter.KeyNavListener getKeyNavListener() {
                    return new ChannelCategoryItemBridgeAdapter.KeyNavListener() {
                        @Override
                        public void onRight() {
                            // Right from a province restores focus on the current channel by name.
                            channelGridPos = ListUtils.indexOfChannel(channelName, channelList);
                            channelGrid.requestFocus();
                            channelGrid.setSelectedPosition(channelGridPos);
                        }

                        @Override
                        public void onLeft() {
                            categoryGrid.requestFocus();
                            categoryGrid.setSelectedPosition(ListUtils.indexOfString((String) channelGrid.getTag(), categoryNames));
                        }

                        @Override
                        public void onUpDown() {
                            try {
                                loadChannelsForProvince(provinces.get(focusedProvinceIndex));
                            } catch (Exception ex) {
                                Logger.e(Log.getStackTraceString(ex));
                            }
                        }
                    };
                }

                @Override
                public ChannelCategoryItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new ChannelCategoryItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, Presenter.ViewHolder viewHolder, Object item, int position) {
                            localIndex = position;

                            try {
                                loadChannelsForProvince(provinces.get(position));
                            } catch (Exception ex) {
                                Logger.e(Log.getStackTraceString(ex));
                            }
                            Logger.i("Govijk", "TAG====>setChannelAdapter5");
                        }
                    };
                }
            };
            provinceGrid.setAdapter(bridgeAdapter);
        } else {
            provinceAdapter.clear();
            provinceAdapter.addAll(0, provinces);
        }
    }

    /**
     * Highlights the row for the stored decoder: "media" or null gives 0, "ijk1" gives 2, and
     * anything else gives 1.
     */
    private void changeDecodeMenu() {
        String current = (String) PrefUtils.getPreference(this, "DECODE", "media");
        int checkedItem = 1;
        if (current != null) {
            switch (current) {
                case "media":
                    checkedItem = 0;
                    break;
                case "ijk1":
                    checkedItem = 2;
                    break;
                default:
                    break;
            }
        } else {
            checkedItem = 0;
        }
        Logger.d("TVPlayerActivity", "changeDecode: checkIndex=" + checkedItem);
        showOptionList(OptionLists.getDecodeOptions(), checkedItem);
    }

    /**
     * The fixed province list minus the entry equal to app.getDeviceIdString().
     */
    private void initProvinceNames() {
        provinceAllNames.clear();
        String[] provinceNames = {"安徽", "北京", "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
            "黑龙江", "河南", "湖北", "湖南", "江苏", "江西", "吉林", "辽宁", "内蒙古", "宁夏", "青海", "陕西", "山东", "上海", "山西", "四川", "天津", "新疆", "西藏", "云南", "浙江"};
        Collections.addAll(provinceAllNames, provinceNames);
        provinceAllNames.remove(app.getDeviceIdString());
        refreshProvinceAdapter(provinceAllNames);
    }

    /**
     * Opens the EPG view: loads today's programs, shows the day and program grids and restores
     * their positions. Each call adds another scroll listener to programGrid.
     */
    private void showCategoryPanel() {
        loadEpgForDay(CommonUtils.formatDate(CommonUtils.getServerTime()));
        infoPanel.setVisibility(View.GONE);
        dayGrid.setVisibility(View.VISIBLE);
        programGrid.setVisibility(View.VISIBLE);
        refreshDayAdapter();
        dayGrid.setSelectedPosition(selectedDay);
        programGrid.setSelectedPosition(programScrollPos);

        // 设置滚动事件
        programGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 重置隐藏超时
                messageHandler.removeMessages(RESET_HIDE_TIMER);
                messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
            }
        });
    }

    /**
     * Builds the program grid on first use and then only swaps its items. Clicking a program whose
     * path starts with "ikdslbk#" starts look-back and hides the browsing panels; isLookBack is
     * set later by playLookBackUrl.
     */
    private void refreshProgramAdapter() {
        if (programAdapter == null) {
            ProgramListPresenter presenter = new ProgramListPresenter();
            programAdapter = new ArrayObjectAdapter(presenter);
            programAdapter.addAll(0, programs);
            BaseItemBridgeAdapter bridgeAdapter = new BaseItemBridgeAdapter(programAdapter) {
                @Override
                public BaseItemBridgeAdapter.EdgeKeyListener getEdgeListener() {
                    return new BaseItemBridgeAdapter.EdgeKeyListener() {
                        @Override
                        public void onLeft() {
                            dayGrid.requestFocus();
                        }

                        @Override
                        public void onRight() {
                        }
                    };
                }

                @Override
                public BaseItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return (view, viewHolder, item, position) -> {
                        try {
                            ProgramBean bean = (ProgramBean) item;
                            if (bean.path.startsWith("ikdslbk#")) {
                                sourceIndex = 0;
                                startTimeStr = "" + bean.st;
                                endTimeStr = "" + bean.et;
                                loadLookBackUrls(bean.epgName);
                                Toast.makeText(GovIjkGovIjkPlayerActivity.this, "回看播放中，按返回键回到直播！", Toast.LENGTH_SHORT).show();
                                lookBackPosition = currentTimeIndex;
                                sendDelayedMessage(HIDE_CONTROL_BAR);
                                dayGrid.setVisibility(View.GONE);
                                programGrid.setVisibility(View.GONE);
                                categoryPanel.setVisibility(View.GONE);
                                channelGrid.setVisibility(View.GONE);
                            }

                        } catch (Exception ex) {
                            Logger.e(Log.getStackTraceString(ex));
                        }
                    };
                }
            };
            programGrid.setAdapter(bridgeAdapter);
        } else {
            programAdapter.clear();
            programAdapter.addAll(0, programs);
        }
    }

    /**
     * Connects the stream switcher: a running player is stopped at the start of a second parse, a
     * resolved URL is played, and a failure moves to the next source of the active list, wrapping
     * to 0.
     */
    private void setupStreamSwitcher() {
        streamSwitcher = new StreamSwitcher(getApplicationContext());
        streamSwitcher.setListener(new StreamSwitcher.StreamSwitchCallback() {
            @Override
            public void onStart() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            @Override
            public void onSuccess(String url) {
                playUrl(url);
            }

            @Override
            public void onFailure() {
                try {
                    sourceIndex = sourceIndex + 1;

                    if (isLookBack) {
                        if (sourceIndex >= lookBackUrls.size()) {
                            sourceIndex = 0;
                        }
                        playCurrentLookBack();
                        return;
                    }

                    if (sourceIndex >= playUrls.size()) {
                        sourceIndex = 0;
                    }

                    String mS = playUrls.get(sourceIndex);
                    playUrl(mS);

                } catch (Exception ex) {
                    Logger.e(Log.getStackTraceString(ex));
                }
            }
        });
    }

    /**
     * Points channelIndex at the channel named channelName and opens the look-back panel for it.
     */
    private void selectChannelByName() {
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); ++i) {
                if (channelList.get(i).name.equals(channelName)) {
                    channelIndex = i;
                    break;
                }
            }
        }
        showLookBackPrograms();
    }

    /**
     * Shows the menu dialog. Rows are 0 reload the channel list, 1 sources, 2 decoder, 3 ratio, 4
     * province, 5 auto start and 6 clear custom channels. Focusing rows 1 to 5 already fills the
     * side list, and a click on the side list applies the setting for menuPosition.
     */
    private void showMenu() {
        hideLookBackPanel();
        tipView.setVisibility(View.GONE);
        sourceMenuList.setVisibility(View.GONE);
        showChannelInfo();
        showMenuOptions();
        menuDialog.show();

        menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                menuPosition = position;
                SelectableTextAdapter adapter = (SelectableTextAdapter) menuList.getAdapter();
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                switch (position) {
                    case 1:
                        openSourceMenu();
                        break;

                    case 2:
                        changeDecodeMenu();
                        break;

                    case 3:
                        showRatioMenu();
                        break;

                    case 4:
                        showProvinceMenu();
                        break;

                    case 5:
                        toggleAutoStart();
                        break;

                    default:
                        break;
                }

                // Rows 0 and 6 have no side list, so it is hidden while they have focus.
                if (position == 0 || position == 6) {
                    sourceMenuList.setVisibility(View.INVISIBLE);
                } else {
                    sourceMenuList.post(new Runnable() {
                        @Override
                        public void run() {
                            sourceMenuList.setVisibility(View.VISIBLE);
                        }
                    });
                    hideControlBar();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                menuPosition = position;
                switch (position) {
                    case 0:
                        reloadCurrentChannels();
                        if (menuDialog != null) {
                            menuDialog.cancel();
                        }
                        break;

                    case 1:
                        openSourceMenu();
                        break;

                    case 2:
                        changeDecodeMenu();
                        break;

                    case 3:
                        showRatioMenu();
                        break;

                    case 4:
                        showProvinceMenu();
                        break;

                    case 5:
                        toggleAutoStart();
                        break;

                    case 6:
                        clearCustomChannels();
                        if (menuDialog != null) {
                            menuDialog.cancel();
                        }
                        break;

                    default:
                        break;
                }

                sourceMenuList.setVisibility(View.VISIBLE);
                hideControlBar();
            }
        });

        sourceMenuList.setOnScrollListener(new ScrollHideListener());
        menuList.setOnScrollListener(new ScrollHideListener());

        sourceMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                switch (menuPosition) {
                    case 0:
                        // With row 0 active, a side-list click opens the channel list with its
                        // panels shown.
                        startLocalChannels(true);
                        break;

                    case 1:
                        switchSourceByIndex(position);
                        break;

                    case 2:
                        setDecodeFromMenu(position);
                        break;

                    case 3:
                        setRatioFromMenu(position);
                        break;

                    case 4:
                        setProvinceSet(position);
                        break;

                    case 5:
                        setAutoStart(position);
                        break;

                    default:
                        break;
                }
                sourceMenuList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every 2 seconds shows the change in the device's total received bytes since the previous
     * run, divided by 1024. Example: 2,048,000 bytes more than last time shows "2000KB/S". The
     * first run only records the baseline.
     */
    private void startSpeedMonitor() {
        runnable = new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {

                if (lastRxBytes == 0) {
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                } else {
                    long curRxBytes = TrafficStats.getTotalRxBytes();

                    speedText.setText(Long.toString((curRxBytes - lastRxBytes) / 1024) + "KB/S");

                    lastRxBytes = curRxBytes;
                }
                handler.postDelayed(runnable, 2000L);
            }
        };
        handler.post(runnable);
    }

    /**
     * Builds a new exit dialog on each call, with a QR code of the device address. Confirming
     * clears the stream switcher's listener and finishes the activity; cancelling reopens the
     * menu.
     */
    private void showExitDialog() {
        if (!isFinishing()) {
            View dialogView = LayoutInflater.from(GovIjkGovIjkPlayerActivity.this).inflate(R.layout.dialog_gov_exit, null);
            Button btnExit = dialogView.findViewById(R.id.gov_exit);
            Button btnCancel = dialogView.findViewById(R.id.gov_info_panel);
            TextView tvTx = dialogView.findViewById(R.id.gov_exit_text);
            ImageView ivQr = dialogView.findViewById(R.id.gov_exit_qr);
            exitDialog = new BoxDialog(GovIjkGovIjkPlayerActivity.this, dialogView, BoxDialog.LocationView.CENTER, true);
            exitDialog.show();

            showQrCode(tvTx, ivQr);

            btnExit.setOnClickListener(view -> {
                if (streamSwitcher != null) {
                    streamSwitcher.clearListener();
                }
                finish();
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (exitDialog != null) {
                        exitDialog.cancel();
                    }
                    GovIjkGovIjkPlayerActivity.this.showMenu();
                }
            });
        }
    }

    /**
     * Requests EPG titles through message 800 for channels with an EPG prefix unless the play was
     * silent (onKeyUp then sends 800); other channels get the fixed "no program" text.
     */
    private void updateAdText() {
        if (channelPath != null && (channelPath.startsWith("ikdslbk#") || channelPath.startsWith("ikds#"))) {
            if (!isSilent) {
                Message msg = Message.obtain();
                msg.what = 800;
                msg.obj = epgName;
                messageHandler.sendMessageDelayed(msg, 0);
            }
        } else {
            epgText.setText("当前暂无节目预告");
            epgSubText.setText("当前暂无节目预告");
        }
    }

    private void showChannelInfo() {
        // Server time is parsed as a long, so a non-numeric value throws here.
        String time = TimeFormat.formatClock(Long.parseLong(CommonUtils.getServerTime()));
        channelNumberText.setText(time);
        channelNumberText.setVisibility(View.VISIBLE);

        if (app.getUserToken() != null && app.getUserToken().startsWith("http")) {
            logoView.setVisibility(View.VISIBLE);
        }
        resetHideTimer();
    }

    private void openSourceMenu() {
        showSourceList();
    }

    private void showRatioMenu() {
        int index = (Integer) PrefUtils.getPreference(this, "ratioIndex", 0);
        showOptionList(OptionLists.getRatioOptions(), index);
    }

    /**
     * Loads the province of the current channel when it is in provinceAllNames and not forced;
     * otherwise it loads the first province of the list. Forced loads come from choosing the local
     * category.
     */
    private void loadProvinceChannelList(boolean forceUpdate) {
        try {

            Logger.i("Govijk", "TAG====>setChannelAdapter3" + app.getDeviceIdString());

            if (localIndex == 0) {
                localIndex = (Integer) PrefUtils.getPreference(this, "localIndex", 0);
            }

            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase sqLiteDatabase = dao.openDatabase();
            String province = dao.findProvByName(channelName);
            if (provinceAllNames.contains(province) && !forceUpdate) {
                loadChannelsForProvince(province);
            } else {
                loadChannelsForProvince(provinceAllNames.get(0));
            }

            dao.closeDatabase(sqLiteDatabase);
            Logger.i("Govijk", "TAG====>setChannelAdapter3");
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    private void updateCategoryEpg() {
        if (provinceGrid == null || categoryGrid.getVisibility() != View.VISIBLE) {
            return;
        }

        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase sqLiteDatabase = dao.openDatabase();

        String currentCat;
        if (dao.containsEpgName(epgName, currentGroup)) {
            currentCat = currentGroup;
        } else if (dao.containsEpgName(epgName, currentCategory)) {
            currentCat = currentCategory;
        } else {
            if (channelName != null && channelName.contains("卫视")) {
                currentCat = "卫视";
            } else {
                if (channelName == null || (!channelName.contains("HD") && !channelName.contains("高清"))) {
                    currentCat = dao.getProvByChid(channelId);
                } else {
                    currentCat = "高清";
                }
            }
        }

        if (currentCat != null) {
            currentCat.equals("");
        }

        dao.closeDatabase(sqLiteDatabase);
    }

    /**
     * Fills the main menu and adds the "清除自定义" row only when custom channels exist; the first row
     * starts highlighted.
     */
    private void showMenuOptions() {
        List<String> options = OptionLists.getMenuOptions();

        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase db = dao.openDatabase();

        long count = dao.countCustom();
        if (count > 0) {
            options.add("清除自定义");
        }

        menuList.setAdapter(new SelectableTextAdapter(options));
        SelectableTextAdapter adapter = (SelectableTextAdapter) menuList.getAdapter();
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();

        dao.closeDatabase(db);
    }

    /**
     * Both receivers are unregistered in onDestroy. Media mount and eject intents carry file URIs,
     * so the filter needs the "file" scheme.
     */
    private void registerReceivers() {
        channelReceiver = new ChannelReceiver();
        IntentFilter channelFilter = new IntentFilter();
        channelFilter.addAction("com.sylatro.service.ChannelService");
        ContextCompat.registerReceiver(this, channelReceiver, channelFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        usbReceiver = new UsbReceiver();
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        usbFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        usbFilter.addDataScheme("file");
        registerReceiver(usbReceiver, usbFilter);
    }

    /**
     * Reloads the category names and sends them as 709, which stores them and requests the server
     * order (leading to 710).
     */
    private void loadCategoryNames() {
        ThreadPool.getInstance().getExecutor().execute(() -> {
            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase sqLiteDatabase = dao.openDatabase();
            List<String> categoryList = dao.getProvList("gov");

            Message message = new Message();
            message.what = 709;
            message.obj = categoryList;
            messageHandler.sendMessage(message);

            dao.closeDatabase(sqLiteDatabase);
        });
    }

    /**
     * Labels the sources "线路1" to "线路n" for the active list (look-back or live). showOptionList
     * shows the side list; this adapter then replaces the option adapter, and the current source
     * is marked.
     */
    private void showSourceList() {
        List<String> items = new ArrayList<>();
        if (isLookBack && lookBackUrls != null) {
            int count = 0;
            while (count < lookBackUrls.size()) {
                count++;
                items.add("线路" + count);
            }
        } else {
            int count = 0;
            while (count < playUrls.size()) {
                count++;
                items.add("线路" + count);
            }
        }

        showOptionList(items, 0);
        sourceAdapter = new IndexedListAdapter(items);
        sourceMenuList.setAdapter(sourceAdapter);
        sourceAdapter.notifyDataSetChanged();
        sourceAdapter.selectedPosition = sourceIndex;
    }

    /**
     * Looks up every view and sets up the menu dialog. All grids get one column, and the seek bar
     * max of 1000 matches the per-mille progress math.
     */
    private void findViews() {
        programGrid = findViewById(R.id.gov_program_grid);
        programGrid.setHasFixedSize(true);
        programGrid.setItemAnimator(null);
        dayGrid = findViewById(R.id.gov_day_grid);
        channelGrid = findViewById(R.id.gov_channel_grid);
        channelGrid.setHasFixedSize(true);
        channelGrid.setItemAnimator(null);
        channelGrid.setNumColumns(1);
        programGrid.setNumColumns(1);
        dayGrid.setNumColumns(1);

        dayGrid.setHasFixedSize(true);
        dayGrid.setItemAnimator(null);
        channelNumberText = findViewById(R.id.gov_channel_number);
        channelTitleText = findViewById(R.id.gov_channel_title);
        channelNameText = findViewById(R.id.gov_channel_name);
        epgSubText = findViewById(R.id.gov_epg_sub);
        posterLayout = findViewById(R.id.gov_poster_layout);
        posterImage = findViewById(R.id.gov_poster_image);
        channelIdText = findViewById(R.id.gov_channel_id);
        categoryGrid = findViewById(R.id.gov_category_grid);
        categoryGrid.setNumColumns(1);
        categoryGrid.setHasFixedSize(true);
        categoryGrid.setItemAnimator(null);
        overlayView = findViewById(R.id.gov_overlay);
        rootLayout = findViewById(R.id.gov_root);
        infoPanel = findViewById(R.id.gov_info_panel);
        logoView = findViewById(R.id.gov_logo);
        provinceGrid = findViewById(R.id.gov_province_grid);
        provinceGrid.setNumColumns(1);
        provinceGrid.setHasFixedSize(true);
        provinceGrid.setItemAnimator(null);
        categoryPanel = findViewById(R.id.gov_category_panel);
        channelPanel = findViewById(R.id.gov_channel_panel);
        loadingView = findViewById(R.id.gov_loading);
        bufferPercentText = findViewById(R.id.gov_buffer_percent);
        speedText = findViewById(R.id.gov_speed);
        epgText = findViewById(R.id.gov_epg);
        infoPanel = findViewById(R.id.gov_info_panel);
        overlayView = findViewById(R.id.gov_overlay);
        tipView = findViewById(R.id.gov_tip);
        currentTimeText = findViewById(R.id.gov_current_time);
        durationText = findViewById(R.id.gov_duration);
        progressBar = findViewById(R.id.gov_progress);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setMax(1000);
        playPauseCheck = findViewById(R.id.gov_play_pause);
        playPauseCheck.setOnClickListener(this);
        controlBar = findViewById(R.id.gov_control_bar);

        View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_gov_menu, null);
        menuDialog = new BoxDialog(this, menuView, BoxDialog.LocationView.RIGHT, true);
        menuList = menuView.findViewById(R.id.gov_menu_list);
        sourceMenuList = menuView.findViewById(R.id.gov_source_menu_list);

        //定义回看界面
        lookBackPanel = findViewById(R.id.gov_look_back_panel);
        lookBackList = findViewById(R.id.gov_look_back_list);
    }

    private void updatePlayerTitle() {
        showChannelInfo();
        // A non-empty avatar URL from the application replaces the title text.
        if (app.getAvatarUrl() != null && !app.getAvatarUrl().equals("")) {
            channelTitleText.setText(app.getAvatarUrl());
        }
    }

    /**
     * Loads the current channel's category (message 706 calls showChannelList); nothing happens
     * before a channel is known.
     */
    private void reloadCurrentChannels() {
        try {
            if (channelName == null || epgName == null) {
                return;
            }
            loadProvinceChannels(706);
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the channel list of currentProvince with the current channel focused. The focus change
     * is posted so it runs after the new items are laid out, and for the local category it also
     * shows the province grid and scrolls the category grid to its end.
     */
    private void showChannelList() {
        int found = -1;
        if (categoryNames != null && categoryNames.size() > 0) {
            int size = categoryNames.size();
            for (int i = 0; i < size; i++) {
                if (categoryNames.get(i).equals(currentProvince)) {
                    found = i;
                    break;
                }
            }
        }
        if (found != -1) {
            currentProvince = categoryNames.get(found);
            channelGrid.setTag(currentProvince);
        } else {
            currentProvince = ResStrings.localCategory;
            channelGrid.setTag(currentProvince);
        }
        final String tag = (String) channelGrid.getTag();
        if (!TextUtils.isEmpty(tag) && tag.equals(ResStrings.localCategory)) {
            updateChannelAdapter(ResStrings.localCategory);
        } else {
            updateChannelAdapter(currentProvince);
        }
        if (channelList != null && channelList.size() > 0) {
            int size = channelList.size();
            for (int i = 0; i < size; i++) {
                if (channelList.get(i).name.equals(channelName)) {
                    channelIndex = i;
                    break;
                }
            }
        }
        channelGridPos = channelIndex;
        tipView.setVisibility(View.GONE);
        infoPanel.setVisibility(View.GONE);
        channelPanel.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.VISIBLE);
        if (channelGrid != null && !channelGrid.isComputingLayout()) {
            channelGrid.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(tag) && tag.equals(ResStrings.localCategory)) {
                            provinceGrid.setVisibility(View.VISIBLE);
                            categoryGrid.scrollToPosition(categoryGrid.getAdapter().getItemCount() - 1);
                        }
                        categoryGrid.setVisibility(View.VISIBLE);
                        channelGrid.requestFocus();
                        channelGrid.setSelectedPosition(channelIndex);
                    } catch (Exception e) {
                        Logger.e(Log.getStackTraceString(e));
                    }
                }
            });
        }
        try {
            // channelIndex can be stale for the new list; an out-of-range index is only logged.
            selectedChannel = channelList.get(channelIndex);
        } catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Creates both handlers; onCreate calls this first, so loaders and timers started later always
     * have a target.
     */
    private void initHandlers() {
        inputHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The buffer holds only digits, so leading zeros vanish: "007" plays chid 7. The
                // group is cleared so the next DPAD_UP starts from a fresh category.
                channelId = Integer.parseInt(channelInputBuffer.toString());
                playChannel(null, "" + channelId, false);
                currentGroup = "";
                return false;
            }
        });
        messageHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 2:
                        updateProgressUi();
                        // Re-posts itself every second; startPlayback removes any pending 2 before
                        // starting, so only one loop runs.
                        messageHandler.sendEmptyMessageDelayed(2, 1000L);
                        break;
                    case 3:
                        loadChannelsByCategory(currentCategory, 701);
                        messageHandler.removeMessages(3);
                        break;
                    case 4:
                        infoPanel.setVisibility(View.GONE);
                        break;
                    case 5:
                        categoryGrid.setVisibility(View.GONE);
                        channelGrid.setVisibility(View.GONE);
                        break;
                    case 6:
                        dayGrid.setVisibility(View.GONE);
                        programGrid.setVisibility(View.GONE);
                        break;
                    case 8:
                        // the current source has played long enough: remember it for this channel
                        try {
                            lastUrlSaved = true;
                            ChannelDao dao = ChannelDao.getInstance();
                            SQLiteDatabase db = dao.openDatabase();
                            // Source 0 is stored as an empty string, so the channel starts on its
                            // first source next time.
                            if (sourceIndex == 0) {
                                dao.updateLastUrl("", epgName);
                            } else if (sourceIndex < playUrls.size()) {
                                dao.updateLastUrl(playUrls.get(sourceIndex), epgName);
                            }
                            dao.closeDatabase(db);
                            messageHandler.removeMessages(8);
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 800: {
                        String epg = cast(message.obj);
                        if (!TextUtils.isEmpty(epg)) {
                            epgLoader.loadProgramsForChannel(epg);
                        }
                        break;
                    }
                    case 122222222:
                        channelNumberText.setVisibility(View.GONE);
                        tipView.setVisibility(View.GONE);
                        channelTitleText.setVisibility(View.GONE);
                        logoView.setVisibility(View.GONE);
                        break;
                    case 701:
                        try {
                            Bundle data = message.getData();
                            String province = data.getString("curProv");
                            Serializable serializable = data.getSerializable("channel_bean");
                            // Each list branch replaces channelList before acting, so the grid and
                            // channel navigation see the new list.
                            channelList = cast(serializable);
                            updateChannelAdapter(province);
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 702:
                        try {
                            Bundle data = message.getData();
                            Serializable serializable = data.getSerializable("channel_bean");
                            channelList = cast(serializable);
                            playPreviousChannel();
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 703:
                        try {
                            Bundle data = message.getData();
                            Serializable serializable = data.getSerializable("channel_bean");
                            channelList = cast(serializable);
                            playNextChannel();
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 704: {
                        Bundle data = message.getData();
                        Serializable serializable = data.getSerializable("channel_bean");
                        channelList = cast(serializable);
                        break;
                    }
                    case 705:
                        try {
                            Bundle data = message.getData();
                            Serializable serializable = data.getSerializable("channel_bean_list");
                            channelList = cast(serializable);
                            currentProvince = data.getString("prov");
                            applyChannelData();
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 706:
                        try {
                            Bundle data = message.getData();
                            Serializable serializable = data.getSerializable("channel_bean_list");
                            channelList = cast(serializable);
                            Logger.log("222" + channelList.size());
                            currentProvince = data.getString("prov");
                            showChannelList();
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 707:
                        try {
                            Bundle data = message.getData();
                            Serializable serializable = data.getSerializable("channel_bean_list");
                            channelList = cast(serializable);
                            currentProvince = data.getString("prov");
                            selectChannelByName();
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 708:
                        channelList = cast(message.obj);
                        updateChannelAdapter(ResStrings.localCategory);
                        break;
                    case 709:
                        categoryNames = cast(message.obj);
                        refreshEpgData();
                        break;
                    // Applies the server's category order. Each listed name moves to index i.
                    // Names that are missing still use up an index: with the order ["X","C"], C
                    // moves to index 1. "本省" stands for the entry equal to app.getDeviceIdString().
                    case 710:
                        // reorder the categories as given by the server list
                        try {
                            String order = (String) message.obj;
                            JSONArray array = new JSONArray(order);
                            for (int i = 0; i < array.length(); i++) {
                                String name = array.getString(i);
                                if (name.equals("本省") && categoryNames.contains(app.getDeviceIdString())) {
                                    categoryNames.remove(app.getDeviceIdString());
                                    categoryNames.add(Math.min(i, categoryNames.size()), app.getDeviceIdString());
                                } else if (categoryNames.contains(name)) {
                                    categoryNames.remove(name);
                                    categoryNames.add(Math.min(i, categoryNames.size()), name);
                                }
                            }
                            refreshCategoryAdapter();
                            // After reordering, the province list is rebuilt without the device's
                            // own province, and the channel list is reloaded once the grid has
                            // updated.
                            provinceAllNames.clear();
                            String[] provinces = {"安徽", "北京", "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
                                "黑龙江", "河南", "湖北", "湖南", "江苏", "江西", "吉林", "辽宁", "内蒙古", "宁夏", "青海", "陕西", "山东", "上海", "山西", "四川", "天津", "新疆", "西藏", "云南", "浙江"};
                            Collections.addAll(provinceAllNames, provinces);
                            provinceAllNames.remove(app.getDeviceIdString());
                            if (provinceNames != null) {
                                provinceNames = null;
                            }
                            refreshProvinceAdapter(provinceAllNames);
                            provinceGrid.post(new Runnable() {
                                @Override
                                public void run() {
                                    reloadCurrentChannels();
                                }
                            });
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        break;
                    case 711:
                        hideLookBackPanel();
                        infoPanel.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.GONE);
                        channelGrid.setVisibility(View.GONE);
                        dayGrid.setVisibility(View.GONE);
                        programGrid.setVisibility(View.GONE);
                        channelPanel.setVisibility(View.GONE);
                        categoryPanel.setVisibility(View.GONE);
                        controlBar.setVisibility(View.GONE);
                        if (provinceGrid != null) {
                            provinceGrid.setVisibility(View.GONE);
                        }
                        try {
                            if (menuDialog != null && menuDialog.isShowing()) {
                                menuDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Logger.e(Log.getStackTraceString(e));
                        }
                        // Removes any further 711 still queued.
                        messageHandler.removeMessages(711);
                        break;
                    case 712:
                        controlBar.setVisibility(View.GONE);
                        break;
                    case 713: {
                        String url = cast(message.obj);
                        if (!TextUtils.isEmpty(url)) {
                            playUrl(url);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Attaches the surface callback. Playback of currentUrl starts only when the surface exists,
     * because openVideo returns while surfaceHolder is null, and destroying the surface releases
     * the player.
     */
    private void initSurface() {
        Logger.log("uuu>>" + currentUrl);
        videoSurface = findViewById(R.id.gov_video_surface);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                reportPlayEvent(channelName);
                playUrl(currentUrl);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releasePlayer();
            }
        });
    }

    /**
     * Asks before saving favoriteName as a favorite and caches the new "收藏" list. The database is
     * opened when the dialog is built and closed when it is dismissed.
     */
    private void showAddFavoriteDialog() {
        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase sqLiteDatabase = dao.openDatabase();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle("收藏频道")
            .setMessage("确定收藏该频道吗？")
            .setPositiveButton("确定", (dialog, which) -> {
                Logger.log("epgName---------->" + favoriteName);
                dao.setSaved(favoriteName, "add");

                List<ChannelBean> channelBeans = dao.getChannelsByType("收藏");
                if (channelBeans != null && channelBeans.size() > 0) {
                    channelCache.put("收藏", channelBeans);
                }
            })
            .setNegativeButton("取消", (dialog, which) -> dialog.cancel());

        builder.setOnDismissListener((dialog) -> {
            if (sqLiteDatabase != null) {
                dao.closeDatabase(sqLiteDatabase);
            }
        });
        builder.show();
    }

    /**
     * Removes favoriteName from favorites, updates or drops the cached "收藏" list, and refreshes
     * the grid when the long-pressed channel came from the favorites list.
     */
    private void showRemoveFavoriteDialog(String category) {
        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase sqLiteDatabase = dao.openDatabase();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle("取消收藏")
            .setMessage("确定取消收藏该频道吗？")
            .setPositiveButton("确定", (dialog, which) -> {
                try {
                    dao.setSaved(favoriteName, "delete");
                    List<ChannelBean> selectFav = dao.getChannelsByType("收藏");

                    if (selectFav != null && selectFav.size() > 0) {
                        channelCache.put("收藏", selectFav);
                    } else {
                        channelCache.remove("收藏");
                    }

                    if (category.equals("收藏")) {
                        channelList = selectFav;
                        updateChannelAdapter("收藏");
                    }
                } catch (Exception e) {
                    Logger.e(Log.getStackTraceString(e));
                }
            })
            .setNegativeButton("取消", (dialog, which) -> dialog.cancel());

        builder.setOnDismissListener(dialog -> {
            if (sqLiteDatabase != null) {
                dao.closeDatabase(sqLiteDatabase);
            }
        });

        builder.show();
    }

    /**
     * With a network and an IP address, formats R.string.push_address with the IP and the fixed
     * number 23456 and shows it as text and as a 120 pixel QR code; any failure shows the
     * no-network text.
     */
    private void showQrCode(TextView textView, ImageView imageView) {
        try {
            if (NetworkUtils.isConnected()) {
                String ip = NetUtils.getIpAddress(GovIjkGovIjkPlayerActivity.this);
                if (!TextUtils.isEmpty(ip)) {
                    String content = String.format(getString(R.string.push_address), ip, Integer.valueOf(23456));
                    textView.setText(content);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(QrCodeUtils.createQrCode(content, 120));
                }
            } else {
                textView.setText(R.string.no_network);
            }
        } catch (Throwable th) {
            textView.setText(R.string.no_network);
        }
    }

    /**
     * Deletes all custom channels and both stored tvlist.txt files. The custom channels using
     * currentUrl are counted before deletion; if there were any, playback jumps to the lowest
     * remaining chid.
     */
    private void clearCustomChannels() {
        try {
            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase db = dao.openDatabase();
            int count = dao.countCustomByUrl(currentUrl);
            dao.clearOtherCustom();

            if (categoryNames != null && categoryNames.size() > 0 && categoryNames.contains(ResStrings.customCategory)) {
                categoryNames.remove(ResStrings.customCategory);
                refreshCategoryAdapter();
            }

            String fileA = FileUtils.getStoragePath(this) + "/kukan/tvlist.txt";
            String fileB = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kukan/tvlist.txt";
            File fileAObj = new File(fileA);
            File fileBObj = new File(fileB);
            if (fileAObj.exists() && !fileAObj.isDirectory()) {
                fileAObj.delete();
            }
            if (fileBObj.exists() && !fileBObj.isDirectory()) {
                fileBObj.delete();
            }

            if (count > 0) {
                playChannel(null, "" + dao.getMinChid(), false);
                ToastUtils.showShort("清除自定义频道成功,播放第一个频道...");

                if (categoryNames != null && categoryNames.size() > 1) {
                    currentGroup = categoryNames.get(1);
                }
            } else {
                ToastUtils.showShort("清除自定义频道成功");
            }

            dao.clearDefaults();
            channelCount = dao.countChannels();

            // The favorites cache is refreshed only when it already holds entries.
            if (channelCache.get("收藏") != null && channelCache.get("收藏").size() > 0) {
                channelCache.put("收藏", dao.getChannelsByType("收藏"));
            }
            dao.closeDatabase(db);
        } catch (Exception ex) {
            Logger.e(Log.getStackTraceString(ex));
        }
    }

    /**
     * Restarts the 5 second delay of the given message, so repeated calls post it only once.
     */
    private void sendDelayedMessage(int what) {
        messageHandler.removeMessages(what);
        messageHandler.sendEmptyMessageDelayed(what, 5000L);
    }

    protected void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable th) {
            Logger.log(Log.getStackTraceString(th));
        }
    }

    /**
     * Requires a URL and a surface. Opening a different URL after a failure clears the retry count
     * and the decoder override; URLs the stream switcher resolves itself are left to its
     * callbacks.
     */
    protected void openVideo(final String videoUrl) {
        try {
            Logger.i("openVideo", "openVideo=====>" + videoUrl + isLookBack);
            if (videoUrl == null || surfaceHolder == null) {
                return;
            }

            currentUrl = videoUrl;

            if (!TextUtils.isEmpty(lastErrorHash) && !lastErrorHash.equals("" + currentUrl.hashCode())) {
                retryHashes.clear();
                decoderName = "";
            }

            // When the stream switcher reports that it handles this URL, no player is built here.
            // Playback then comes back through its onSuccess callback.
            if (streamSwitcher.needSecondParse(currentUrl)) {
                return;
            }

            initPlayer();
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
            loadingView.setVisibility(View.GONE);
            handlePlayError();
        }
    }

    /**
     * Resolves the order for every switch: tell the switcher the URL, release the old player, drop
     * audio focus, show loading, then open. Failures here are only logged.
     */
    @SuppressLint("WrongConstant")
    protected void playUrl(final String videoUrl) {
        try {
            if (isLookBack) {
                showSourceList();
            }
            streamSwitcher.onResolved(videoUrl);
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            AudioManager mAudioManager = (AudioManager) getApplication().getSystemService(AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(null);
            controlBar.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            openVideo(videoUrl);
        } catch (Exception ex) {
            Logger.e(Log.getStackTraceString(ex));
        }
    }

    /**
     * Plays a look-back URL with the control bar shown for 5 seconds. On the first look-back URL
     * isLookBack is set here, after playUrl, so the source list is shown here instead.
     */
    protected void playLookBackUrl(String videoUrl) {
        streamSwitcher.onResolved(videoUrl);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        playUrl(videoUrl);
        loadingView.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
        sendDelayedMessage(HIDE_CONTROL_BAR);
        if (!isLookBack) {
            isLookBack = true;
            showSourceList();
        }
    }

    protected void playCurrentLookBack() {
        if (lookBackUrls.size() > 0) {
            String videoUrl;
            String lookBackUrl = lookBackUrls.get(sourceIndex);
            if (lookBackUrl.contains("kdsvod://")) {
                videoUrl = lookBackUrl + "@" + startTimeStr + "@" + endTimeStr;
            } else {
                videoUrl = SignUtils.sign(lookBackUrl + "?id=" + lookBackEpgName + "&st=" + startTimeStr + "&et=" + endTimeStr);
            }
            Logger.log("liveback----->" + videoUrl);
            currentUrl = videoUrl;
            playLookBackUrl(videoUrl);
            sourceAdapter.notifyDataSetChanged();
            return;
        }
        playLookBackUrl("http://www.baidu.com");
    }

    /**
     * Switches to a channel given as a bean or as a chid string: resets the sources, skips blocked
     * names, splits the urls into playUrls, resumes at the saved lastUrl, and, unless silent,
     * opens the stream through message 713. It also stores the channel and category preferences.
     * With neither bean nor chid, parseInt throws and the failure toast is shown.
     */
    protected void playChannel(ChannelBean channel, String chid, boolean silentplay) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            isSilent = silentplay;
            resumeAtLastUrl = false;
            loadingView.setVisibility(View.GONE);
            playUrls.clear();
            sourceIndex = 0;
            showChannelInfo();
            channelTitleText.setVisibility(View.VISIBLE);
            resetHideTimer();

            int id = Integer.parseInt(channel != null ? "" + channel.chid : chid);
            // Ids above channelCount are clamped to the last channel.
            if (id > channelCount) {
                id = channelCount;
            }

            ChannelDao dao = ChannelDao.getInstance();
            sqLiteDatabase = dao.openDatabase();

            String name = dao.getNameByChid(id);
            if (blockedNames.contains(name)) {
                // skip blocked channels in the current direction
                if (isPrevDirection) {
                    // Blocked channels recurse in the current direction and wrap. Example:
                    // channelCount 100 and chid 100 blocked while going up gives chid 1.
                    channelId = id - 1;
                    if (channelId < 1) {
                        channelId = channelCount;
                    }
                } else {
                    channelId = id + 1;
                    if (channelId > channelCount) {
                        channelId = 1;
                    }
                }
                playChannel(null, "" + channelId, silentplay);
            } else {
                if (channel == null) {
                    channel = dao.getChannelByChid(id);
                }

                if (channel == null) {
                    dao.closeDatabase(sqLiteDatabase);
                    return;
                }

                currentChannel = channel;
                channelId = channel.chid;
                channelName = channel.name;
                epgName = channel.ename;
                channelPath = channel.path;
                String channelCategory = channel.channelCategory;
                selectedChannel = channel;

                String urlString = channel.urls;
                String previous = channel.lastUrl;

                // The image test looks at the whole string. Example: "u1#@u2#@p.jpg" shows p.jpg
                // as the poster and plays from [u1, u2]; without "#@" the string is the only
                // source.
                if (urlString.contains("#@")) {
                    if (urlString.contains(".png") || urlString.contains(".jpg")) {
                        // 幕布
                        String[] strarr = urlString.split("#@");
                        posterUrl = strarr[strarr.length - 1];
                        MyApplication.imageLoader.displayImage(posterUrl, posterImage, MyApplication.imageOptions);
                        posterLayout.setVisibility(View.VISIBLE);
                        playUrls.addAll(Arrays.asList(strarr).subList(0, strarr.length - 1));
                    } else {
                        posterLayout.setVisibility(View.GONE);
                        String[] strarr2 = urlString.split("#@");
                        Collections.addAll(playUrls, strarr2);
                    }
                } else {
                    posterLayout.setVisibility(View.GONE);
                    playUrls.add(urlString);
                }

                // Starting at the saved URL sets resumeAtLastUrl, which lets retryPlayback wrap
                // back to source 0 once.
                if (previous != null && !previous.equals("") && playUrls.contains(previous)) {
                    int pos = 0;
                    while (true) {
                        if (pos >= playUrls.size()) {
                            break;
                        }
                        if (playUrls.get(pos).equals(previous)) {
                            resumeAtLastUrl = true;
                            sourceIndex = pos;
                            break;
                        }
                        pos = pos + 1;
                    }
                }

                currentUrl = playUrls.get(sourceIndex);

                if (!isSilent) {
                    Message msg = Message.obtain();
                    msg.what = 713;
                    msg.obj = currentUrl;
                    messageHandler.sendMessageDelayed(msg, 0);
                }

                channelIdText.setText("" + channelId);
                channelNameText.setText(channelName);

                epgText.setText(ResStrings.epgPlaceholder);
                epgSubText.setText(ResStrings.epgPlaceholder);

                if (channelGrid.getVisibility() == View.VISIBLE || infoPanel.getVisibility() == View.VISIBLE) {
                    tipView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                }

                updateAdText();
                reportPlayEvent(channelName);
                PrefUtils.putPreference(this, "lastEname", epgName);
                // Expanded channels are stored as "地方|category" and others as "category|", the
                // format loadProvinceChannels reads back.
                String jslbString = channel.isExpand ? "地方|" + channelCategory : channelCategory + "|";
                PrefUtils.putPreference(this, "category_province", jslbString);
                PrefUtils.putPreference(this, "fromProv", currentGroup);
                updateCategoryEpg();
            }
            dao.closeDatabase(sqLiteDatabase);
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
            if (sqLiteDatabase != null) {
                ChannelDao.getInstance().closeDatabase(sqLiteDatabase);
            }
            Toast.makeText(this, "频道切换失败！", Toast.LENGTH_SHORT).show();
        }
    }

    public void hideControlBar() {
        if (controlBar.getVisibility() == View.VISIBLE) {
            controlBar.setVisibility(View.GONE);
        }
    }

    public void hideLookBackPanel() {
        if (lookBackPanel.getVisibility() == View.VISIBLE) {
            lookBackPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one adapter for every option list and shows the side list on the next frame when it
     * is hidden.
     */
    public void showOptionList(List<String> options, int selectedPos) {
        if (sourceMenuList == null) {
            return;
        }
        if (optionAdapter == null) {
            optionAdapter = new ListSelectAdapter();
        }
        sourceMenuList.setAdapter(optionAdapter);
        optionAdapter.setSelectedPosition(selectedPos);
        optionAdapter.setItems(options);
        if (sourceMenuList.getVisibility() == View.GONE) {
            sourceMenuList.post(new Runnable() {
                @Override
                public void run() {
                    sourceMenuList.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Saves the chosen province's name and index and reloads the categories. Both skip flags are
     * reset so the grids' next selection events are ignored.
     */
    public void setProvinceSet(int position) {
        skipCategoryFocus = true;
        skipProvinceFocus = true;
        hideControlBar();
        menuDialog.cancel();

        List<String> provinceList = ProvinceUtils.getProvinceNames();
        PrefUtils.putPreference(this, "provSet", provinceList.get(position));
        PrefUtils.putPreference(this, "provSetIndex", position);
        Toast.makeText(this, "设置【" + provinceList.get(position) + "】为本省节目", Toast.LENGTH_SHORT).show();

        loadCategoryNames();
    }

    @Override
    public void onChannelListLoaded(List<String> categories) {
        // Copies the list, because the 710 reorder and ChannelReceiver change categoryNames in
        // place.
        categoryNames = new ArrayList<>(categories);
        refreshCategoryAdapter();
    }

    public void initListeners() {
        categoryPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChannelPanel();
            }
        });
        channelPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProvincePanel();
            }
        });
        provinceGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                focusedProvinceIndex = position;
                if (skipProvinceFocus) {
                    skipProvinceFocus = false;
                    return;
                }
                provincePos = position;
            }
        });
        dayGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                focusedDayIndex = position;
            }
        });
        dayGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                messageHandler.removeMessages(RESET_HIDE_TIMER);
                messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
            }
        });
        categoryGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Any category selection resets the province position, even the skipped first one.
                provincePos = 0;
                if (skipCategoryFocus) {
                    skipCategoryFocus = false;
                    return;
                }
                selectedCategoryIndex = position;
            }
        });
        categoryGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                messageHandler.removeMessages(RESET_HIDE_TIMER);
                messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
            }
        });
        channelGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                try {
                    channelGridPos = position;
                    selectedChannel = channelList.get(position);
                    // Moving through the channel grid loads today's EPG for each focused channel.
                    loadEpgForDay(CommonUtils.formatDate(CommonUtils.getServerTime()));
                } catch (Exception e) {
                    Logger.e(Log.getStackTraceString(e));
                }
            }
        });
        channelGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                messageHandler.removeMessages(RESET_HIDE_TIMER);
                messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
            }
        });
        provinceGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                messageHandler.removeMessages(RESET_HIDE_TIMER);
                messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
            }
        });
    }

    public void showChannelPanel() {
        categoryPanel.setVisibility(View.GONE);
        dayGrid.setVisibility(View.GONE);
        programGrid.setVisibility(View.GONE);
        channelPanel.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.VISIBLE);
        categoryGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChannelInfoLoaded(String info) {
        Message msg = Message.obtain();
        msg.obj = info;
        msg.what = 710;
        messageHandler.sendMessage(msg);
    }

    /**
     * Hides the category grid and channel panel and opens the day and program EPG view for the
     * selected channel.
     */
    public void showProvincePanel() {
        categoryGrid.setVisibility(View.GONE);
        categoryPanel.setVisibility(View.VISIBLE);
        channelPanel.setVisibility(View.GONE);
        channelGrid.setBackgroundResource(R.drawable.gov_channel_grid_bg_epg);
        showCategoryPanel();
    }

    @Override
    public void onNeighbourTitlesLoaded(String title1, String title2) {
        epgText.setText(title1);
        epgSubText.setText(title2);
    }

    /**
     * Caches the detail JSON under "liveback_" plus the EPG name with a lifetime argument of 1800,
     * adds its entries to lookBackUrls (cleared earlier by loadLookBackUrls), and plays the
     * current source.
     */
    @Override
    public void onChannelDetailLoaded(String channelJson, String epgName) {
        try {
            cacheManager.put("liveback_" + epgName, channelJson, 1800);
            JSONArray arr = new JSONArray(channelJson);

            for (int i = 0; i < arr.length(); i++) {
                String item = arr.getString(i);
                lookBackUrls.add(item);
            }
            playCurrentLookBack();
        } catch (Throwable th) {
            Logger.e(Log.getStackTraceString(th));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event restarts the 6 second hide countdown before normal dispatch.
        messageHandler.removeMessages(RESET_HIDE_TIMER);
        messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
        return super.dispatchKeyEvent(event);
    }

    /**
     * isSelfPanel is true for loadEpgForDay requests (program grid) and false for
     * showLookBackFromProgram requests (look-back panel, or a toast when empty).
     */
    @Override
    public void onProgramsLoaded(List<ProgramBean> programs, boolean isSelfPanel) {
        this.programs = new ArrayList<>(programs);
        if (isSelfPanel) {
            refreshProgramAdapter();
        } else if (this.programs != null && this.programs.size() > 0) {
            showLookBackPrograms();
        } else {
            ToastUtils.showShort("未找到回看节目单");
        }
    }

    /**
     * Requests today's programs for the selected channel for the look-back panel; channels without
     * an EPG prefix get a toast.
     */
    public void showLookBackFromProgram() {
        if (selectedChannel == null) {
            return;
        }

        programs.clear();
        try {
            String epgPath = selectedChannel.path;
            String epgId = selectedChannel.ename;

            if (!TextUtils.isEmpty(epgPath) && (epgPath.startsWith("ikdslbk#") || epgPath.startsWith("ikds#"))) {
                epgLoader.loadPrograms(CommonUtils.formatDate(CommonUtils.getServerTime()), epgId, false);
            } else {
                ToastUtils.showShort("当前频道不支持回看");
            }
        } catch (Exception ext) {
            Logger.d("TVPlayerActivity", "epgpath---Exception");
        }
    }

    /**
     * Starts the prepared player, shows its position and duration, and restarts the
     * once-per-second progress loop.
     */
    protected void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
                currentTimeText.setText(TimeFormat.formatDuration(mediaPlayer.getCurrentPosition()));
                durationText.setText(TimeFormat.formatDuration(mediaPlayer.getDuration()));
                messageHandler.removeMessages(2);
                messageHandler.sendEmptyMessageDelayed(2, 1000L);
            }
        } catch (Throwable th) {
            Logger.log(Log.getStackTraceString(th));
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize density adjustment runs only on the main thread; other threads get unadjusted
        // resources.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    public void showProvinceMenu() {
        // The stored index defaults to -1, meaning no province row is highlighted.
        showOptionList(ProvinceUtils.getProvinceNames(), (Integer) PrefUtils.getPreference(this, "provSetIndex", -1));
    }

    /**
     * Reads "chid" from the intent, moves forward past blocked names (at most 100 steps), fills
     * playUrls and currentUrl for that channel, and starts loading the categories, their server
     * order and the "央视" list (704, stored only). Any failure is swallowed, leaving fields unset
     * so later steps return early.
     */
    public void loadCurrentChannel() {
        try {
            ChannelDao dao = ChannelDao.getInstance();
            SQLiteDatabase sqLiteDatabase = dao.openDatabase();

            // A missing or non-numeric "chid" throws here and ends the method.
            String chid = getIntent().getStringExtra("chid");
            channelId = Integer.parseInt(chid);
            blockedNames = new ArrayList<>();
            String[] sp = app.getUserName().split(",");
            Collections.addAll(blockedNames, sp);
            int attempts = 0;
            while (attempts < 100 && blockedNames.contains(dao.getNameByChid(channelId))) {
                channelId++;
                attempts++;
            }

            ChannelBean channel = dao.getChannelByChid(channelId);
            if (channel == null) {
                return;
            }

            channelName = channel.name;
            epgName = channel.ename;
            channelPath = channel.path;
            selectedChannel = channel;

            String urlString = channel.urls;
            String previous = channel.lastUrl;

            if (!TextUtils.isEmpty(urlString) && urlString.contains("#@")) {
                if (urlString.contains(".png") || urlString.contains(".jpg")) {

                    String[] strarr2 = urlString.split("#@");
                    posterUrl = strarr2[strarr2.length - 1];
                    MyApplication.imageLoader.displayImage(posterUrl, posterImage, MyApplication.imageOptions);
                    posterLayout.setVisibility(View.VISIBLE);
                    playUrls.addAll(Arrays.asList(strarr2).subList(0, strarr2.length - 1));
                } else {
                    posterLayout.setVisibility(View.GONE);
                    String[] strarr2 = urlString.split("#@");
                    Collections.addAll(playUrls, strarr2);
                }
            } else {
                posterLayout.setVisibility(View.GONE);
                playUrls.add(urlString);
            }

            if (previous != null && !previous.equals("") && playUrls.contains(previous)) {
                int pos = 0;
                while (true) {
                    if (pos >= playUrls.size()) {
                        break;
                    }
                    if (playUrls.get(pos).equals(previous)) {
                        resumeAtLastUrl = true;
                        sourceIndex = pos;
                        break;
                    }
                    ++pos;
                }
            }

            currentUrl = playUrls.get(sourceIndex);
            categoryNames = dao.getProvList("gov");

            epgLoader.loadSortedChannels(new ArrayList<>(categoryNames));

            channelCount = dao.countChannels();
            dao.closeDatabase(sqLiteDatabase);
            // What 704 only stores the list in channelList, giving next/previous navigation a list
            // before the user opens any grid.
            loadChannelsByCategory("央视", 704);
        } catch (Throwable ex) {
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        Logger.i("GovIjk", "=====>点击事件");
        messageHandler.removeMessages(RESET_HIDE_TIMER);
        messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
        // The checkbox is checked while paused, so an unchecked box after a click means resume.
        if (view.getId() == R.id.gov_play_pause && mediaPlayer != null) {
            if (!playPauseCheck.isChecked()) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape goes full screen and portrait leaves it; both re-lay out the video for the new
        // screen size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log("测试调用顺序onConfigurationChanged    当前为横屏");
            GovIjkGovIjkPlayerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            adjustVideoLayout();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            GovIjkGovIjkPlayerActivity.this.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            adjustVideoLayout();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_gov_player);

        // Handlers come first because later steps send messages; findViews must precede everything
        // that touches views.
        initHandlers();

        cacheManager = CacheManager.get(this);
        app = (MyApplication) getApplication();
        epgLoader = new EpgPresenter(this, this);

        // Lets this thread do disk and network work, which several database calls on the main
        // thread rely on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        findViews();

        if (app.getUserToken() != null && app.getUserToken().startsWith("http")) {
            MyApplication.imageLoader.displayImage(app.getUserToken(), logoView, MyApplication.imageOptions);
        }

        resetHideTimer();

        initListeners();

        setupStreamSwitcher();

        updatePlayerTitle();

        loadInitialState();

        updateAdText();
        // The surface callback starts playback, so currentUrl must already be set by
        // loadInitialState.
        initSurface();

        startSpeedMonitor();

        startLocalChannels(false);

        ChannelService.start(this);

        registerReceivers();
    }

    /**
     * Stops the speed loop, the channel service, both receivers and the EPG presenter; the player
     * itself is released when the surface is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        ChannelService.stop(this);

        if (channelReceiver != null) {
            unregisterReceiver(channelReceiver);
        }

        if (epgLoader != null) {
            epgLoader.release();
        }

        if (usbReceiver != null) {
            unregisterReceiver(usbReceiver);
        }

    }

    /**
     * Keys are handled by priority: an open menu, the open province, EPG, look-back, info,
     * category and overlay panels, digit entry, then up/down channel stepping, right for the next
     * source, left for look-back programs, OK to open the channel list, A or menu for the menu,
     * and back for the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && menuDialog != null && menuDialog.isShowing()) {
            try {
                menuDialog.dismiss();
            } catch (Exception e) {
                Logger.e(Log.getStackTraceString(e));
            }
        }

        if (channelPanel.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && channelGrid.hasFocus()) {
            showProvincePanel();
        }

        if (provinceGrid != null && provinceGrid.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                provinceGrid.setVisibility(View.GONE);
                dayGrid.setVisibility(View.GONE);
                programGrid.setVisibility(View.GONE);
                channelGrid.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
                categoryPanel.setVisibility(View.GONE);
                channelPanel.setVisibility(View.GONE);
                lookBackPanel.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        if (programGrid.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dayGrid.setVisibility(View.GONE);
                programGrid.setVisibility(View.GONE);
                channelGrid.setVisibility(View.GONE);
                categoryPanel.setVisibility(View.GONE);
                channelPanel.setVisibility(View.GONE);
                lookBackPanel.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        // During look-back, left/right show the control bar, OK toggles pause, menu opens the
        // menu, and back closes panels one at a time before asking whether to return to live.
        if (isLookBack) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (controlBar.getVisibility() == View.VISIBLE) {
                        controlBar.setVisibility(View.GONE);
                    }
                    if (infoPanel.getVisibility() == View.VISIBLE) {
                        infoPanel.setVisibility(View.GONE);
                    } else if (overlayView.getVisibility() == View.VISIBLE) {
                        overlayView.setVisibility(View.GONE);
                    } else if (categoryGrid.getVisibility() == View.VISIBLE) {
                        categoryGrid.setVisibility(View.GONE);
                        channelGrid.setVisibility(View.GONE);
                        channelPanel.setVisibility(View.GONE);
                        categoryPanel.setVisibility(View.GONE);
                    } else {
                        DialogUtils.createDialogBuilder(this, true)
                            .setTitle("播放确认")
                            .setMessage("是否退出回看，播放直播？")
                            .setNegativeButton("继续回看", (dialog, which) -> {
                            })
                            .setPositiveButton("播放直播", (dialog, which) -> {
                                try {
                                    dayGrid.setVisibility(View.GONE);
                                    programGrid.setVisibility(View.GONE);
                                    channelGrid.setVisibility(View.GONE);
                                    categoryPanel.setVisibility(View.GONE);
                                    sourceIndex = 0;
                                    isLookBack = false;
                                    playChannel(currentChannel, null, false);
                                    if (sourceAdapter != null) {
                                        sourceAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ex) {
                                    Logger.log(Log.getStackTraceString(ex));
                                }
                                Toast.makeText(GovIjkGovIjkPlayerActivity.this, "回到直播！", Toast.LENGTH_SHORT).show();
                            }).show();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    showMenu();
                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playPauseCheck.setChecked(true);
                        controlBar.setVisibility(View.VISIBLE);
                        sendDelayedMessage(HIDE_CONTROL_BAR);
                    } else if (mediaPlayer != null) {
                        mediaPlayer.start();
                        playPauseCheck.setChecked(false);
                        controlBar.setVisibility(View.GONE);
                    }
                    return true;
                }
            } else {
                controlBar.setVisibility(View.VISIBLE);
                sendDelayedMessage(HIDE_CONTROL_BAR);
                return super.onKeyDown(keyCode, event);
            }
        }

        if (infoPanel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                infoPanel.setVisibility(View.GONE);
                return true;
            } else if (keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_MENU) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Toggles the "listtype" preference between "bq" and "gt" and sets
                // "isNeedUpdateDB".
                String listType = (String) PrefUtils.getPreference(this, "listtype", "bq");
                PrefUtils.putPreference(this, "isNeedUpdateDB", Boolean.TRUE);
                if (listType.equals("bq")) {
                    PrefUtils.putPreference(this, "listtype", "gt");
                } else {
                    PrefUtils.putPreference(this, "listtype", "bq");
                }
                return true;
            }
        }

        if (categoryGrid.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                categoryGrid.setVisibility(View.GONE);
                channelGrid.setVisibility(View.GONE);
                channelPanel.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        if (overlayView.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                overlayView.setVisibility(View.GONE);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        // number keys: collect digits and switch channel 2 seconds after the last one
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            try {
                String s;
                // Example: pressing 1 and then 2 within 2 seconds builds "12", and 2 seconds after
                // the last digit inputHandler plays chid 12. A key after a longer gap starts a new
                // number.
                if (System.currentTimeMillis() - lastKeyTime > 2000L) {
                    channelInputBuffer = null;
                    channelInputBuffer = new StringBuffer();
                    s = CommonUtils.keyCodeToDigit("" + keyCode);
                    channelInputBuffer.append(s);
                    channelNumberText.setText(channelInputBuffer);
                    channelNumberText.setVisibility(View.VISIBLE);
                    resetHideTimer();
                    channelInputTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = HIDE_NUMBER_INPUT;
                            inputHandler.sendMessage(message);
                        }
                    };
                    inputTimer.schedule(channelInputTask, 2000L);
                } else {
                    s = CommonUtils.keyCodeToDigit("" + keyCode);
                    // Numbers stop at 4 digits; further digits are ignored until the gap resets
                    // the buffer.
                    if (channelInputBuffer.toString().length() >= 4) {
                        return false;
                    }

                    channelInputBuffer.append(s);
                    channelNumberText.setText(channelInputBuffer);
                    channelNumberText.setVisibility(View.VISIBLE);
                    resetHideTimer();
                    // A cancelled Timer cannot schedule again, so a new one replaces it to restart
                    // the 2 second countdown.
                    inputTimer.cancel();
                    inputTimer.purge();
                    inputTimer = null;
                    inputTimer = new Timer();
                    channelInputTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = HIDE_NUMBER_INPUT;
                            inputHandler.sendMessage(message);
                        }
                    };
                    inputTimer.schedule(channelInputTask, 2000L);
                }

                lastKeyTime = System.currentTimeMillis();
            } catch (Exception ex) {
                Logger.log(Log.getStackTraceString(ex));
            }
            return true;
        }

        ChannelDao dao;
        SQLiteDatabase sqLiteDatabase;
        // Up plays the next channel of currentGroup silently, so onKeyUp opens it once the key is
        // released. After the last channel, favorites and custom lists wrap to their first
        // channel, while other categories move to the next one, skipping "收藏" to index 1.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                isPrevDirection = false;
                if (currentGroup.equals("")) {
                    loadDefaultChannels();
                } else {
                    dao = ChannelDao.getInstance();
                    sqLiteDatabase = dao.openDatabase();
                    List<ChannelBean> data = dao.getChannelsByType(currentGroup);
                    int channelIndex = findChannelIndex(data, epgName);
                    if (channelIndex == -1) {
                        loadDefaultChannels();
                    } else if (channelIndex == data.size() - 1) {
                        if (currentGroup.equals("收藏") || currentGroup.equals(ResStrings.customCategory)) {
                            playChannel(data.get(0), null, true);
                        } else {
                            int offset = indexOfCategory(currentGroup);
                            if (offset == -1) {
                                loadDefaultChannels();
                            } else {
                                if (++offset >= categoryNames.size()) {
                                    offset = 0;
                                }
                                currentGroup = categoryNames.get(offset);
                                if (currentGroup.equals("收藏")) {
                                    currentGroup = categoryNames.get(1);
                                }
                                currentCategory = currentGroup;
                                data = dao.getChannelsByType(currentGroup);
                                playChannel(data.get(0), null, true);
                            }
                        }
                    } else {
                        playChannel(data.get(channelIndex + 1), null, true);
                    }
                    dao.closeDatabase(sqLiteDatabase);
                }
            } catch (Exception ex) {
                Logger.log(Log.getStackTraceString(ex));
            }
            return true;
        }

        // Down mirrors up: previous channel, wrapping to the last one, or the previous category's
        // last channel, with "收藏" replaced by the last category.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            try {
                isPrevDirection = true;
                dao = ChannelDao.getInstance();
                sqLiteDatabase = dao.openDatabase();
                List<ChannelBean> data = dao.getChannelsByType(currentGroup);
                int channelIndex = findChannelIndex(data, epgName);
                if (channelIndex == -1) {
                    loadDefaultCategory();
                } else if (channelIndex == 0) {
                    if (currentGroup.equals("收藏") || currentGroup.equals(ResStrings.customCategory)) {
                        playChannel(data.get(data.size() - 1), null, true);
                    } else {
                        int offset = indexOfCategory(currentGroup);
                        if (offset == -1) {
                            loadDefaultCategory();
                        } else {
                            if (--offset < 0) {
                                offset = categoryNames.size() - 1;
                            }
                            currentGroup = categoryNames.get(offset);
                            Logger.log("dddddd" + currentGroup);
                            if (currentGroup.equals("收藏")) {
                                currentGroup = categoryNames.get(categoryNames.size() - 1);
                            }
                            currentCategory = currentGroup;
                            data = dao.getChannelsByType(currentGroup);
                            playChannel(data.get(data.size() - 1), null, true);
                        }
                    }
                } else {
                    playChannel(data.get(channelIndex - 1), null, true);
                }

                dao.closeDatabase(sqLiteDatabase);
            } catch (Exception ex) {
                Logger.log(Log.getStackTraceString(ex));
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && lookBackPanel.getVisibility() != View.VISIBLE) {
            ++sourceIndex;
            // Wraps from the last source to 0; the error toast appears only when playUrls is
            // empty.
            if (sourceIndex == playUrls.size()) {
                sourceIndex = 0;
            }
            if (sourceIndex < playUrls.size()) {
                playUrl(playUrls.get(sourceIndex));
            } else {
                Toast.makeText(this, "未解析到可用节目源，建议重启APP", Toast.LENGTH_SHORT).show();
            }
            Toast.makeText(this, "切换到第" + (sourceIndex + 1) + "个源！", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && lookBackPanel.getVisibility() != View.VISIBLE) {
            try {
                showLookBackFromProgram();
            } catch (Exception ex) {
                Logger.e(Log.getStackTraceString(ex));
            }
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            if (keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_MENU) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (lookBackPanel.getVisibility() == View.VISIBLE) {
                        hideLookBackPanel();
                    } else {
                        showExitDialog();
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                showMenu();
                return true;
            }
        } else {
            // OK opens the channel list for the current category through message 706.
            reloadCurrentChannels();
            hideLookBackPanel();
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing up/down after a silent switch opens the channel's stream and requests its EPG
        // titles.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Logger.log("onKeyUp-----------onkeyup");

            if (isSilent) {
                Message msg = Message.obtain();
                msg.what = 713;
                msg.obj = currentUrl;
                messageHandler.sendMessage(msg);

                Message msg2 = Message.obtain();
                msg2.what = 800;
                msg2.obj = epgName;
                messageHandler.sendMessage(msg2);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Only user drags seek, and only while playing. Example: duration 600000 ms at progress 500
     * seeks to 300000 ms.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        long targetPos = duration * progress / 1000L;
        String formattedTime = TimeFormat.formatDuration(targetPos);

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(targetPos);
        }

        currentTimeText.setText(formattedTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * While paused, the seek happens when the drag ends instead.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(duration * seekBar.getProgress() / 1000L);
        }
    }

    /**
     * A tap closes open grids, then the overlay. With nothing open it shows the menu (unless the
     * look-back panel is visible), or hides the info panel and control bar when the info panel is
     * showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();

        } else if (action == MotionEvent.ACTION_UP) {
            messageHandler.removeMessages(RESET_HIDE_TIMER);
            messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);

            float touchX = event.getX();
            float touchY = event.getY();
            if (categoryGrid.getVisibility() == View.VISIBLE || channelGrid.getVisibility() == View.VISIBLE || programGrid.getVisibility() == View.VISIBLE) {
                categoryGrid.setVisibility(View.GONE);
                channelGrid.setVisibility(View.GONE);
                provinceGrid.setVisibility(View.GONE);
                channelPanel.setVisibility(View.GONE);
                categoryPanel.setVisibility(View.GONE);
                dayGrid.setVisibility(View.GONE);
                programGrid.setVisibility(View.GONE);
            } else if (programGrid.getVisibility() == View.VISIBLE) {
                dayGrid.setVisibility(View.GONE);
                programGrid.setVisibility(View.GONE);
            } else if (overlayView.getVisibility() == View.VISIBLE) {
                overlayView.setVisibility(View.GONE);
            } else {
                Logger.d("TVPlayerActivity", "onTouchEvent: " + lookBackPanel.getVisibility() + "view0");
                if (infoPanel.getVisibility() == View.GONE || infoPanel.getVisibility() == View.INVISIBLE) {
                    if (lookBackPanel.getVisibility() != View.VISIBLE) {
                        showMenu();
                    }
                    if (isLookBack) {
                        controlBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    infoPanel.setVisibility(View.GONE);
                    controlBar.setVisibility(View.GONE);
                    if (isLookBack) {
                        controlBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sizes the surface for the "ratio" preference and centres it. "full" uses the screen width
     * and the larger of the scaled height and the screen height: 1280x720 on 1920x1080 gives
     * 1920x1080. For a fixed ratio on a wider screen, 4:3 on 1920x1080 gives 1440x1080. On a
     * narrower screen, 16:9 on 1920x1200 gives a height of 1080, raised to 1200, so the height is
     * never below the screen's.
     */
    protected void adjustVideoLayout() {
        if (mediaPlayer == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        videoSurface.getHolder().setFixedSize(videoWidth, videoHeight);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        String ratioValue = (String) PrefUtils.getPreference(this, "ratio", "full");

        int numerator = -1;
        int denominator = -1;

        switch (ratioValue) {
            case "16:9":
                numerator = 16;
                denominator = 9;
                break;

            case "4:3":
                numerator = 4;
                denominator = 3;
                break;

            case "origin":
                numerator = videoWidth;
                denominator = videoHeight;
                break;

            case "full":
                layoutParams.width = screenWidth;
                int calculatedHeight = videoHeight * screenWidth / videoWidth;
                if (calculatedHeight > screenHeight) {
                    layoutParams.height = calculatedHeight;
                } else {
                    layoutParams.height = screenHeight;
                }
                break;

            default:
                break;
        }

        if (numerator > 0 && denominator > 0) {
            double screenRatio = screenWidth / (double) screenHeight;
            double targetRatio = numerator / (double) denominator;

            int targetHeight;
            if (screenRatio > targetRatio) {
                screenWidth = screenHeight * numerator / denominator;
                targetHeight = screenHeight;
            } else {
                targetHeight = screenWidth * denominator / numerator;
            }

            layoutParams.width = screenWidth;
            if (screenHeight > targetHeight) {
                layoutParams.height = screenHeight;
            } else {
                layoutParams.height = targetHeight;
            }

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        }

        videoSurface.setLayoutParams(layoutParams);
        videoSurface.invalidate();
    }

    /**
     * Sends a "play_click" analytics event through MobclickAgent with the channel name.
     */
    public void reportPlayEvent(String channelName) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("name", channelName);
        MobclickAgent.onEvent(this, "play_click", eventParams);
    }

    /**
     * Unchecked cast; a wrong type fails with ClassCastException where the result is used, not
     * here.
     */
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * Handles the ChannelService broadcast that delivers custom channels. It appends the text to
     * tvlist.txt, stores the file's MD5, and inserts the list held in WeakCache under
     * "self_channel". On success it adds the custom category when missing and caches its channels;
     * this happens only when categoryNames is non-empty.
     */
    public class ChannelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SQLiteDatabase readabledatabase = null;
                try {
                    ToastUtils.showShort("开始自定义");
                    List<String> tempChannelList = cast(WeakCache.getInstance().get("self_channel"));
                    FileUtils.appendToTvList(intent.getStringExtra("self_channel_str"), FileUtils.getStoragePath(GovIjkGovIjkPlayerActivity.this) + "/kukan/");
                    String tvlistfile2 = FileUtils.getStoragePath(GovIjkGovIjkPlayerActivity.this) + "/kukan/tvlist.txt";
                    File file = new File(tvlistfile2);

                    if (file.exists()) {
                        String md5 = FileUtils.getFileMd5(tvlistfile2);
                        if (!TextUtils.isEmpty(md5)) {
                            PrefUtils.putPreference(GovIjkGovIjkPlayerActivity.this, "tvlistFileMd5", md5);
                        }
                    }

                    ChannelDao channelDao = ChannelDao.getInstance();
                    readabledatabase = channelDao.openDatabase();
                    channelDao.insertCustomChannels(tempChannelList);
                    long totalSelf = channelDao.countCustom();
                    // A zero count after the insert is reported as failure, and nothing else
                    // changes.
                    if (totalSelf <= 0) {
                        ToastUtils.showShort("自定义失败");
                        channelDao.closeDatabase(readabledatabase);
                        return;
                    } else {
                        ToastUtils.showShort("自定义成功");
                        if (GovIjkGovIjkPlayerActivity.categoryNames.size() > 0) {
                            boolean found = false;
                            for (int i = 0; i < GovIjkGovIjkPlayerActivity.categoryNames.size(); i++) {
                                if (GovIjkGovIjkPlayerActivity.categoryNames.get(i).equals(ResStrings.customCategory)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                GovIjkGovIjkPlayerActivity.categoryNames.add(ResStrings.customCategory);
                                refreshCategoryAdapter();
                            }
                            List<ChannelBean> selflist = channelDao.getChannelsByType(ResStrings.customCategory);
                            if (channelCache.get(ResStrings.customCategory) != null && channelCache.get(ResStrings.customCategory).size() > 0) {
                                channelCache.remove(ResStrings.customCategory);
                            }
                            channelCache.put(ResStrings.customCategory, selflist);
                        }
                        channelCount = channelDao.countChannels();
                        channelDao.closeDatabase(readabledatabase);
                    }
                } catch (Exception e) {
                    Logger.e(Log.getStackTraceString(e));
                    if (readabledatabase != null) {
                        ChannelDao.getInstance().closeDatabase(readabledatabase);
                    }
                }
            }
        }
    }

    /**
     * Used on both menu lists so that scrolling them postpones hiding the panels.
     */
    class ScrollHideListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 重置控制栏隐藏定时器
            messageHandler.removeMessages(RESET_HIDE_TIMER);
            messageHandler.sendEmptyMessageDelayed(RESET_HIDE_TIMER, 6000L);
        }
    }
}
