package com.sylatro.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatro.adapter.BaseItemBridgeAdapter;
import com.sylatro.adapter.ChannelCategoryAdapter;
import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;
import com.sylatro.adapter.ChannelListAdapter;
import com.sylatro.adapter.RvLookBackAdapter;
import com.sylatro.adapter.SideListAdapter;
import com.sylatro.bean.ChannelBean;
import com.sylatro.bean.DayBean;
import com.sylatro.bean.ProgramBean;
import com.sylatro.data.CacheManager;
import com.sylatro.data.ChannelDatabase;
import com.sylatro.net.ApiUrls;
import com.sylatro.net.HttpUtils;
import com.sylatro.utils.AppUtils;
import com.sylatro.utils.BoxDialog;
import com.sylatro.utils.ChannelPositionUtils;
import com.sylatro.utils.ConfigUtils;
import com.sylatro.utils.DayIndexUtils;
import com.sylatro.utils.DialogUtils;
import com.sylatro.utils.PrefsUtils;
import com.sylatro.utils.ProvinceUtils;
import com.sylatro.utils.ScriptUtils;
import com.sylatro.utils.ThreadUtils;
import com.sylatro.utils.TimeFormatter;
import com.sylatro.utils.WebVideoParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.renrofen.ChannelCategoryPresenter;
import com.renrofen.ChannelPresenter;
import com.renrofen.DayPresenter;
import com.renrofen.ProgramListPresenter;
import com.renrofen.ProvinceListPresenter;
import com.umeng.analytics.MobclickAgent;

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
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Listens to the pause checkbox and the seek bar itself; initViews registers the activity with
 * both, so onClick and the seek-bar callbacks near the end of the class run on the main thread.
 */
public class GovIjkPlayerActivity extends FragmentActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Position, in the programme list, of the programme treated as playing; -1 lets loadPrograms
     * take the first entry whose status is 'going', and a click on a look-back programme
     * overwrites it. Being static, the value is shared by every instance of this activity, so
     * initFromIntent resets it to -1 on each start.
     */
    public static int playingProgramIndex = -1;
    /**
     * Copy of currentDayIndex taken when a look-back programme is chosen, from either the
     * look-back list or the programme grid.
     */
    public static int savedDayIndex = -1;
    /**
     * Position of today in dayList, set by initFromIntent through DayIndexUtils; the guide loaders
     * read dayList at this index when they pick a cache lifetime.
     */
    public static int currentDayIndex;

    private View channelInfoPanel;
    private List<String> provinceNames;
    private View channelListPanel;
    private View loadingHint;
    private BoxDialog exitDialog;
    private View categoryPanel;
    /**
     * Set by startPlayback; true makes applyChannelData open the side, category and line panels
     * (and the province panel for the local list) once the channel data arrives, false keeps
     * playback full screen.
     */
    private boolean startShowing;
    private View lineListPanel;
    private ImageView logoView;
    private View guidePanel;
    /**
     * Row last selected in dayGrid, kept by the selection listener in initListeners; the day
     * grid's up/down handler loads the guide for the day at this row.
     */
    private int daySelectedPos;
    private View infoOverlay;
    int provinceSelectedPos;
    private int channelSelectedPos;
    private ListView sideListView;
    VerticalGridView categoryGrid;
    VerticalGridView channelGrid;
    private ChannelBean currentChannel;
    private VerticalGridView programGrid;
    private View lookBackHint;
    private SurfaceView surfaceView;
    private ImageView channelLogo;
    private SurfaceHolder surfaceHolder;
    private String logoUrl;
    private WebVideoParser webParser;
    private long videoDuration;
    TextView speedText;
    private int bufferPercent;
    TextView currentTimeText;
    private Runnable trafficRunnable;
    TextView durationText;
    SeekBar seekBar;
    private int maxChannelId;
    private List<String> blockedNames;
    private CheckBox pauseCheck;
    private CacheManager cacheManager;
    private RelativeLayout controlBar;
    private boolean pendingHide;
    private IMediaPlayer.OnInfoListener externalInfoListener;
    String currentUrl;
    /**
     * Channel list that refreshChannelList last put into the channel grid; a new list that
     * ChannelPositionUtils.isSameChannels reports as the same makes refreshChannelList return at
     * once, so the grid keeps its rows and selection. The field holds the list reference itself.
     */
    private List<ChannelBean> cachedChannels;
    private View playLoading;
    private TextView bufferText;
    private String currentEname;
    String currentName;
    private ListView sideList;
    /**
     * Settings menu row that opened the option list; the option list's click handler switches on
     * it to decide whether a click reloads channels or picks a source, a decoder, a ratio, a
     * province or the auto-start flag.
     */
    private int sideSelectedItem;
    private ChannelListAdapter optionAdapter;
    private BoxDialog sideDialog;
    private View provincePanel;
    private VerticalGridView provinceGrid;
    private View lookBackPanel;
    private TvRecyclerView lookBackList;
    /**
     * Channel id and ename of the long-pressed row, kept in fields so the favourite dialog's
     * button handlers can read them after onItemLongClick has returned.
     */
    private int favoriteChid;
    private RvLookBackAdapter lookBackAdapter;
    private String favoriteEname;
    private String currentPath;
    private ArrayObjectAdapter categoryAdapter;
    private View rootView;
    private ArrayObjectAdapter channelAdapter;
    private String fromProvince;
    private TextView keyInputText;
    private ArrayObjectAdapter provinceAdapter;
    private TextView channelInfoText;
    private VerticalGridView dayGrid;
    private TextView tvIdText;
    private ArrayObjectAdapter dayAdapter;
    private ChannelCategoryAdapter lineAdapter;
    private TextView tvNameText;
    private ArrayObjectAdapter programAdapter;
    /**
     * Start time (st) of the programme chosen for look-back, as text; playCurrentSource adds it,
     * together with lookBackEnd, to the look-back URL.
     */
    private String lookBackStart;
    private TextView programNameText;
    private String lookBackEnd;
    private TextView nowProgramText;
    private ChannelPresenter channelPresenter;
    private String prevProgramInfo; // 当前节目
    private FrameLayout channelSidePanel;
    /**
     * Row of channelGrid that focus returns to when the category grid hands focus right; set to 0
     * when the channel adapter is refilled, from channelIndex by restoreSelectedCategory, and by
     * the channel selection listener.
     */
    int channelPosition;
    private String nextProgramInfo; // 下一个节目
    private FrameLayout sidePanel;
    /**
     * Row of provinceGrid restored when focus moves into it; the category selection listener
     * resets it to 0, and the province selection listener updates it from the second event on.
     */
    private int provincePosition;
    private int nextProgramIndex;
    /**
     * Alternative stream URLs of the live channel, in the order stored in the database row;
     * playChannel and loadIntentChannel fill it, and currentSourceIndex points into it while
     * isLookBack is false.
     */
    private List<String> channelUrls = new ArrayList<String>();
    private int currentChid = 1;
    private List<DayBean> dayList = new ArrayList<DayBean>();
    /**
     * Index of the source being played: into channelUrls in live mode, into lookBackUrls in
     * look-back mode. The error listener, parser callback, source menu and DPAD_RIGHT handler
     * clamp or wrap it within the list of the current mode.
     */
    int currentSourceIndex = 0;
    /**
     * True while a look-back stream plays; playUrl sets it and playSource clears it, each
     * rebuilding the line list when the mode changes. The completion, error and key handlers
     * branch on it.
     */
    boolean isLookBack = false;
    List<String> categories = new ArrayList<String>();
    List<ChannelBean> channelList = new ArrayList<ChannelBean>();
    public String currentProvince = new String();
    /**
     * Direction of the last channel step: false after DPAD_UP, true after DPAD_DOWN. playChannel
     * uses it to step past a blocked channel in the same direction.
     */
    boolean reverseDirection = false;
    /**
     * True when the current live channel started at the source saved in its lasturl column rather
     * than at index 0; the error listener uses it to retry once from source 0 before moving to
     * another channel.
     */
    private boolean hasResumePosition = false;
    private List<String> lookBackUrls = new ArrayList<String>();
    /**
     * Read from the 'localIndex' preference by loadProvinceChannels whenever that method runs
     * while this field is still 0.
     */
    int localIndex = 0;
    private List<ProgramBean> programList = new ArrayList<ProgramBean>();
    List<String> provinceList = new ArrayList<String>();
    /**
     * Category name to channel list. preloadPrograms adds every category in the background, and
     * loadChannelsForProvince adds entries. "收藏" is never answered from here.
     */
    private Map<String, List<ChannelBean>> channelCache = Collections.synchronizedMap(new HashMap<String, List<ChannelBean>>());
    /**
     * Category row reported by the selection listener and used by the category grid's up/down
     * handler; it stays -1 until a selection event gets past the skip flag, and the handler
     * returns at once while it is -1.
     */
    private int selectedCategoryPos = -1;
    /**
     * Each flag makes the matching grid's selection listener ignore its next event; setProvince
     * sets both again before the category list is rebuilt, so the first selection after the
     * rebuild is ignored as at startup.
     */
    private boolean skipFirstCategorySelect = true;
    private boolean skipFirstProvinceSelect = true;

    /**
     * Main-thread handler for the background loaders' replies and the delayed hides. The what code
     * names the next step; loaders pass channel lists in a Bundle under 'channel_bean' or
     * 'channel_bean_list', or in msg.obj.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {

        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the clock/number text, info overlay, notice text and logo;
                // scheduleControlsHide posts this code 10 seconds ahead and pushes it back on each
                // call.
                case 1:
                    keyInputText.setVisibility(View.GONE);
                    infoOverlay.setVisibility(View.GONE);
                    channelInfoText.setVisibility(View.GONE);
                    logoView.setVisibility(View.GONE);
                    break;
                // Progress loop: updates the seek bar and reposts itself every 1000 ms.
                // startPlayer removes any pending code 2 before sending a new one, so restarting
                // playback does not start a second loop.
                case 2:
                    updateProgress();
                    uiHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                // Sent by the category grid's up/down handler; loads the channels of
                // currentCategory and answers with 701. removeMessages discards any code 3 still
                // queued behind this one.
                case 3:
                    loadChannelsForProvince(currentCategory, 701);
                    uiHandler.removeMessages(3);
                    break;
                case 4:
                    loadingHint.setVisibility(View.GONE);
                    break;
                case 5:
                    categoryPanel.setVisibility(View.GONE);
                    lineListPanel.setVisibility(View.GONE);
                    break;
                case 6:
                    channelInfoPanel.setVisibility(View.GONE);
                    channelListPanel.setVisibility(View.GONE);
                    break;
                // Sent 30 seconds after video rendering starts in live mode and removed on a
                // buffering start, so it runs when a source has rendered that long without new
                // buffering; it stores the source as the channel's last URL.
                case 8: {
                    // 播放稳定后记录当前线路
                    pendingHide = true;
                    ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                    // Index 0 is stored as an empty string; playChannel and loadIntentChannel
                    // ignore an empty lasturl, so the next start of this channel begins at source
                    // 0.
                    if (currentSourceIndex == 0) {
                        db.saveLastUrl("", currentEname);
                    } else if (currentSourceIndex < channelUrls.size()) {
                        // The size check guards against channelUrls having been cleared and
                        // refilled for another channel in the 30 seconds since the message was
                        // scheduled.
                        db.saveLastUrl(channelUrls.get(currentSourceIndex), currentEname);
                    }
                    db.close();
                    uiHandler.removeMessages(8);
                    break;
                }
                // Answer to loadChannelsForProvince for a category click or code 3: the list goes
                // to refreshChannelList with the category name as the grid's tag. Cast or refresh
                // exceptions are dropped and the grid keeps its rows.
                case 701:
                    try {
                        Bundle bd = msg.getData();
                        String curProv = bd.getString("curProv");
                        channelList = (List<ChannelBean>) bd.getSerializable("channel_bean");
                        refreshChannelList(curProv);
                    } catch (Exception e) {
                    }
                    break;
                // Answer for loadCurrentProvince, reached from DPAD_DOWN when the channel is not
                // in fromProvince's list: steps to the previous channel within the received list.
                case 702:
                    try {
                        Bundle bd = msg.getData();
                        channelList = (List<ChannelBean>) bd.getSerializable("channel_bean");
                        switchToPrevChannel();
                    } catch (Exception e) {
                    }
                    break;
                // Answer for playNextOnError: steps to the next channel within the received list,
                // crossing to the next category after its last channel.
                case 703:
                    try {
                        Bundle bd = msg.getData();
                        channelList = (List<ChannelBean>) bd.getSerializable("channel_bean");
                        switchToNextChannel();
                    } catch (Exception e) {
                    }
                    break;
                // Answer for the startup load of '央视' in loadIntentChannel: stores the list
                // without touching any view. Unlike its neighbours this case has no try block.
                case 704: {
                    Bundle bd = msg.getData();
                    channelList = (List<ChannelBean>) bd.getSerializable("channel_bean");
                    break;
                }
                // Answer for loadChannelsWithType(705) from startPlayback: 'prov' is the category
                // the current channel was matched to, and applyChannelData builds the lists around
                // it.
                case 705:
                    try {
                        Bundle bs = msg.getData();
                        channelList = (List<ChannelBean>) bs.getSerializable("channel_bean_list");
                        currentProvince = bs.getString("prov");
                        applyChannelData();
                    } catch (Exception ex) {
                    }
                    break;
                // Answer for reloadChannelList (OK key, settings row 0, province reorder): reopens
                // the channel panel on the current channel.
                case 706:
                    try {
                        Bundle bs = msg.getData();
                        channelList = (List<ChannelBean>) bs.getSerializable("channel_bean_list");
                        currentProvince = bs.getString("prov");
                        restoreSelectedCategory();
                    } catch (Exception ex) {
                    }
                    break;
                // Answer for openLookBack when the current channel was not in channelList: finds
                // it in the new list, then opens the look-back list.
                case 707:
                    try {
                        Bundle bs = msg.getData();
                        channelList = (List<ChannelBean>) bs.getSerializable("channel_bean_list");
                        currentProvince = bs.getString("prov");
                        syncChannelPosition();
                    } catch (Exception ex) {
                    }
                    break;
                // Answer for loadChannelsAsync: a province's channels, shown under the grid tag
                // '地方'.
                case 708:
                    channelList = (List<ChannelBean>) msg.obj;
                    refreshChannelList("地方");
                    break;
                // Answer for loadDefaultCategories after a province setting: the new category
                // names, whose order is fetched next.
                case 709:
                    categories = (List<String>) msg.obj;
                    loadCategoryList();
                    break;
                // Reorders categories by the server's JSON array of titles: each known title is
                // removed and reinserted at its array index. With categories [A, B, C] and order
                // ["C", "A"], i=0 gives [C, A, B]; i=1 removes A and puts it back at 1, leaving
                // [C, A, B]. The title '本省' stands for StartActivity.localProvince.
                case 710:
                    try {
                        String orderResult = (String) msg.obj;
                        JSONArray jsonArray = new JSONArray(orderResult);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String title = jsonArray.getString(i);
                            if (title.equals("本省") && categories.contains(StartActivity.localProvince)) {
                                categories.remove(StartActivity.localProvince);
                                // Math.min caps the insert index at the list size after the
                                // removal; a title at array index 5 in a three-item list goes to
                                // the end, index 2.
                                categories.add(Math.min(i, categories.size()), StartActivity.localProvince);
                            } else if (categories.contains(title)) {
                                categories.remove(title);
                                categories.add(Math.min(i, categories.size()), title);
                            }
                        }
                        refreshCategoryList();
                        // Rebuilds the province list as loadProvinceDefaults does: the fixed 31
                        // names minus the local province.
                        provinceList.clear();
                        Collections.addAll(provinceList, new String[]{"安徽", "北京", "重庆",
                                "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "黑龙江", "河南",
                                "湖北", "湖南", "江苏", "江西", "吉林", "辽宁", "内蒙古", "宁夏", "青海",
                                "陕西", "山东", "上海", "山西", "四川", "天津", "新疆", "西藏", "云南", "浙江"});
                        provinceList.remove(StartActivity.localProvince);
                        if (provinceNames != null) {
                            provinceNames = null;
                        }
                        refreshProvinceList(provinceList);
                        // Queued with post so the channel reload runs after this message returns,
                        // once the category and province adapters have been refilled.
                        provinceGrid.post(new Runnable() {
                            @Override
                            public void run() {
                                reloadChannelList();
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                // Idle timeout: hides the list, guide, side and province panels, the control bar,
                // the look-back list and the settings dialog. Key presses, touches, clicks and
                // list scrolls remove and resend it 10 seconds ahead, so it fires after 10 seconds
                // without such input.
                case 711:
                    loadingHint.setVisibility(View.GONE);
                    categoryPanel.setVisibility(View.GONE);
                    lineListPanel.setVisibility(View.GONE);
                    channelInfoPanel.setVisibility(View.GONE);
                    channelListPanel.setVisibility(View.GONE);
                    sidePanel.setVisibility(View.GONE);
                    channelSidePanel.setVisibility(View.GONE);
                    controlBar.setVisibility(View.GONE);
                    hideLookBackPanel();
                    if (provincePanel != null) {
                        provincePanel.setVisibility(View.GONE);
                    }
                    if (sideDialog != null && sideDialog.isShowing()) {
                        sideDialog.dismiss();
                    }
                    uiHandler.removeMessages(711);
                    break;
                // Hides the control bar; scheduleHide posts this code 5 seconds ahead.
                case 712:
                    controlBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * The one active player. openVideo releases the previous player before creating a new one, and
     * releasePlayer and the parser's stopVideo set the field to null.
     */
    private IMediaPlayer mediaPlayer = null;
    /**
     * Runs the traffic sampler from startTrafficMonitor; onDestroy removes its callback.
     */
    private Handler mainHandler = new Handler();
    /**
     * Total received bytes at the previous sample; 0 makes the first run record a baseline without
     * showing a speed.
     */
    private long lastRxBytes = 0;

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // A zero width or height is skipped; updateVideoLayout reads the size from the player
            // itself, not from these arguments.
            if (width != 0 && height != 0) {
                updateVideoLayout();
            }
        }
    };

    /**
     * 视频准备完毕，可以开始播放时被调用
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Playback starts as soon as prepareAsync completes; startPlayer also reads the
            // duration and starts the progress loop.
            startPlayer();
        }
    };

    /**
     * 播放结束时被调用
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // At the end of a look-back programme the guide panels are hidden and the live stream
            // of the same channel starts again through playChannel, which also rebuilds the source
            // list.
            if (isLookBack) {
                channelInfoPanel.setVisibility(View.GONE);
                channelListPanel.setVisibility(View.GONE);
                Toast.makeText(GovIjkPlayerActivity.this, "当前节目已经回看完，正为您切换到直播！", Toast.LENGTH_SHORT).show();
                playChannel("" + currentChid);
            } else {
                // A live stream that ends is reopened from the same source through openVideo
                // directly, so isLookBack, the control bar and the loading view are left as they
                // are.
                openVideo(channelUrls.get(currentSourceIndex));
            }
        }
    };

    /**
     * 播放器缓冲等媒体信息回调
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Forwarded before this listener's own handling, with the same arguments; its return
            // value is not used.
            if (externalInfoListener != null) {
                externalInfoListener.onInfo(mp, what, extra);
            }
            switch (what) {
                // Removing code 8 here keeps a source that is buffering from being saved as the
                // channel's last URL.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    playLoading.setVisibility(View.VISIBLE);
                    uiHandler.removeMessages(8);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    playLoading.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    String bandwidth = "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra;
                    break;
                // Rendering has started: hides the spinner and, in live mode, schedules the
                // 30-second save of the current source.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    playLoading.setVisibility(View.GONE);
                    if (!isLookBack) {
                        uiHandler.sendEmptyMessageDelayed(8, 30000);
                    }
                    break;
                default:
                    break;
            }
            // Returns true for every info code.
            return true;
        }
    };

    /**
     * 播放错误时被回调
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Look-back errors move to the next look-back URL; after the last one the user is
            // offered the live stream instead.
            if (isLookBack) {
                if (currentSourceIndex < lookBackUrls.size() - 1) {
                    currentSourceIndex++;
                    playCurrentSource();
                    refreshLineList();
                } else {
                    // The dialog's one button plays the live stream of currentChid; no further
                    // look-back source is tried.
                    DialogUtils.createBuilder(GovIjkPlayerActivity.this, true).setTitle("播放失败")
                            .setMessage("回看播放失败，点击继续回到直播！")
                            .setPositiveButton("播放直播", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    playChannel("" + currentChid);
                                }
                            }).show();
                }
            } else {
                // 播放失败时换源，如果已经是最后一个源，则播放下一个频道
                if (currentSourceIndex == channelUrls.size() - 1 && currentSourceIndex != 0) {
                    // Reached when the failing source is the last of two or more. If playback
                    // began at the saved lasturl source, it restarts once from source 0 so the
                    // sources before the saved one get a turn: with three sources and saved index
                    // 2, a failure there goes to 0, then 1, then 2 again, and a second failure at
                    // 2 moves to the next channel.
                    if (hasResumePosition) {
                        hasResumePosition = false;
                        currentSourceIndex = 0;
                        String url = channelUrls.get(currentSourceIndex);
                        playSource(url);
                        refreshLineList();
                        return true;
                    }
                    Toast.makeText(GovIjkPlayerActivity.this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
                    playNextOnError();
                    return true;
                }
                // Otherwise the next source is tried. A channel with one source has index 0 equal
                // to size - 1, so neither test passes and the else branch moves straight to the
                // next channel.
                if (currentSourceIndex < channelUrls.size() - 1) {
                    currentSourceIndex++;
                    String url = channelUrls.get(currentSourceIndex);
                    playSource(url);
                    refreshLineList();
                } else {
                    Toast.makeText(GovIjkPlayerActivity.this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
                    playNextOnError();
                }
            }
            return true;
        }
    };

    /**
     * 回调数值即为网络文件缓冲的百分比
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Percent in 0–100; updateProgress multiplies it by 10 to fit the seek bar's 0–1000
            // range, so 45% shows as secondary progress 450.
            bufferPercent = percent;
            bufferText.setText(percent + "%");
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
        }
    };

    private IMediaPlayer.OnTimedTextListener timedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        }
    };

    /**
     * Fires the channel-number commit 2 seconds after the last digit. A cancelled java.util.Timer
     * cannot schedule again, so onKeyDown replaces it with a new Timer when another digit extends
     * the entry; onDestroy cancels it.
     */
    private Timer hideTimer = new Timer();
    /**
     * Digits typed so far, at most four; a new buffer starts when more than 2 seconds have passed
     * since the previous digit key.
     */
    private StringBuffer numberInput = null;
    /**
     * Time in milliseconds of the last digit key; compared with the current time to decide whether
     * a digit starts a new number or extends the current one.
     */
    private long lastKeyTime = 0;

    @SuppressLint("HandlerLeak")
    Handler numberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println(numberInput.toString());
            // The digits become currentChid before playChannel, which may move it further for a
            // blocked or too-high number.
            currentChid = Integer.parseInt(numberInput.toString());
            playChannel("" + currentChid);
            fromProvince = "";
            super.handleMessage(msg);
        }
    };

    /**
     * Position of the chosen category in categories; removing a favourite reloads the '收藏' list
     * when this is 0.
     */
    private int categoryIndex = 1;
    private int channelIndex = 0;
    /**
     * Category whose channels the channel grid shows; category clicks, category cycling in the
     * channel-step methods and the up/down keys update it, and the category lookups in
     * loadChannelsWithType, loadCurrentProvince, playNextOnError and updateSourceFromProvince test
     * the current channel against it.
     */
    private String currentCategory = "央视";
    /**
     * Row restored in dayGrid when focus moves there or the guide opens; starts at 7 and changes
     * on a day click.
     */
    private int daySelectedIndex = 7;
    /**
     * Row restored in programGrid by showEpgPanel; the HTTP path of loadPrograms sets it to the
     * first 'going' programme when none is marked yet.
     */
    private int programSelectedIndex = 0;

    /**
     * Row 0 stores true. restoreAutoStart reverses this with checkIndex ^ 1: a stored true gives 1
     * ^ 1 = 0, so row 0 is shown checked.
     */
    private void setAutoStart(int position) {
        PrefsUtils.put(this, "autoStart", position == 0);
        sideDialog.cancel();
    }

    /**
     * Rows map to decoder names: 0 to 'media', 2 to 'ijk1', any other row to 'ijk0'. The current
     * URL is replayed through playSource so openVideo builds a player with the new choice, unless
     * the URL carries its own &kdsplayer= setting.
     */
    private void setDecodeMode(int position) {
        String log = "setChangeDecode: position=" + position;
        switch (position) {
            case 0:
                PrefsUtils.put(this, "DECODE", "media");
                break;
            case 2:
                PrefsUtils.put(this, "DECODE", "ijk1");
                break;
            default:
                PrefsUtils.put(this, "DECODE", "ijk0");
        }
        playSource(currentUrl);
        sideDialog.cancel();
    }

    private void restoreAutoStart() {
        // A stored false gives checkIndex 0 and marks row 1.
        int checkIndex = ((Boolean) PrefsUtils.get(this, "autoStart", Boolean.FALSE)) ? 1 : 0;
        showLineList(ConfigUtils.getAutoStartOptions(), checkIndex ^ 1);
    }

    /**
     * Rows 0–3 map to 'full', 'origin', '4:3' and '16:9'; the name is stored for updateVideoLayout
     * and the row for changeRatio to mark.
     */
    private void setRatioMode(int position) {
        String log = "setChangeRatio: " + position;
        PrefsUtils.put(this, "ratio", new String[]{"full", "origin", "4:3", "16:9"}[position]);
        PrefsUtils.put(this, "ratioIndex", position);
        updateVideoLayout();
        sideDialog.cancel();
    }

    /**
     * Turns the stored decoder name back into its menu row, the reverse of setDecodeMode: 'media'
     * is row 0, 'ijk1' row 2, anything else row 1. A null value also marks row 0.
     */
    private void changeDecode() {
        String decode = (String) PrefsUtils.get(this, "DECODE", "media");
        int checkIndex = 1;
        if (decode != null) {
            switch (decode) {
                case "media":
                    checkIndex = 0;
                    break;
                case "ijk1":
                    checkIndex = 2;
                    break;
                default:
                    break;
            }
        } else {
            checkIndex = 0;
        }
        String log = "changeDecode: checkIndex=" + checkIndex;
        showLineList(ConfigUtils.getDecodeOptions(), checkIndex);
    }

    /**
     * Shows channelList in channelGrid and records the category name s as the grid's tag. The
     * first call builds the bridge adapter with its key, click and long-press handlers; later
     * calls refill the same ArrayObjectAdapter. The early return for an unchanged list also leaves
     * the previous tag in place.
     */
    private void refreshChannelList(final String s) {
        if (cachedChannels != null && cachedChannels.size() > 0 && ChannelPositionUtils.isSameChannels(cachedChannels, channelList)) {
            return;
        }
        // Remembered for the next comparison; the list object itself is kept, so later changes to
        // it are seen by the comparison too.
        cachedChannels = channelList;
        if (channelAdapter != null) {
            channelAdapter.clear();
            channelAdapter.addAll(0, channelList);
            // After a refill, a right move from the category grid lands on row 0.
            channelPosition = 0;
        } else {
            if (channelPresenter == null) {
                channelPresenter = new ChannelPresenter();
            }
            channelAdapter = new ArrayObjectAdapter(channelPresenter);
            channelAdapter.addAll(0, channelList);
            BaseItemBridgeAdapter bridgeAdapter = new BaseItemBridgeAdapter(channelAdapter) {
                @Override
                public BaseItemBridgeAdapter.EdgeKeyListener getEdgeListener() {
                    // Right edge of the channel grid: with the side panel shown it switches to the
                    // guide layout, otherwise focus goes to the day grid at daySelectedIndex.
                    return new BaseItemBridgeAdapter.EdgeKeyListener() {
                        @Override
                        public void onRight() {
                            if (sidePanel.getVisibility() == View.VISIBLE) {
                                showProgramPanel();
                            } else {
                                dayGrid.requestFocus();
                                dayGrid.setSelectedPosition(daySelectedIndex);
                            }
                        }

                        @Override
                        public void onLeft() {
                            if (channelSidePanel.getVisibility() == View.VISIBLE) {
                                showChannelList();
                            } else if (provincePanel.getVisibility() == View.VISIBLE) {
                                provinceGrid.requestFocus();
                                if (currentChannel != null && !TextUtils.isEmpty(currentChannel.provinceName) && provinceNames != null && provinceNames.size() > 0) {
                                    provincePosition = ChannelPositionUtils.indexOfString(currentChannel.provinceName, provinceNames);
                                    provinceGrid.setSelectedPosition(provincePosition);
                                }
                            } else {
                                // The category focus and selection run 50 ms later through
                                // postDelayed rather than at once.
                                categoryGrid.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        categoryGrid.requestFocus();
                                        String position = "position----" + ChannelPositionUtils.indexOfString((String) channelGrid.getTag(), categories);
                                        categoryGrid.setSelectedPosition(ChannelPositionUtils.indexOfString((String) channelGrid.getTag(), categories));
                                    }
                                }, 50);
                            }
                        }
                    };
                }

                @Override
                public BaseItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new BaseItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                            try {
                                channelIndex = position;
                                currentChannel = channelList.get(position);
                                if (position < channelList.size()) {
                                    currentChid = channelList.get(position).chid;
                                    fromProvince = currentCategory; // 点击切换频道 更新频道来源
                                    playChannel("" + currentChid);
                                }
                                // With the guide side panel shown, the guide is reloaded for the
                                // newly clicked channel.
                                if (channelSidePanel.getVisibility() == View.VISIBLE) {
                                    showEpgPanel();
                                    updateSourceFromProvince();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                }

                @Override
                public BaseItemBridgeAdapter.OnItemLongClickListener getLongClickListener() {
                    return new BaseItemBridgeAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(View itemView, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                            favoriteChid = channelList.get(position).chid;
                            final ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                            favoriteEname = db.getEname(favoriteChid);
                            if (db.isFavorite(favoriteEname)) {
                                new AlertDialog.Builder(GovIjkPlayerActivity.this).setTitle("取消收藏").setMessage("确定取消收藏该频道吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        db.updateFavorite(favoriteEname, "delete");
                                        // When the favourites category is the one shown, it is
                                        // reloaded; loadChannelsForProvince reads '收藏' from the
                                        // database instead of channelCache, so the reloaded list
                                        // no longer has the channel.
                                        if (categoryIndex == 0) {
                                            loadChannelsForProvince("收藏", 701);
                                        }
                                        db.close();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                            } else {
                                new AlertDialog.Builder(GovIjkPlayerActivity.this).setTitle("收藏频道").setMessage("确定收藏该频道吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        db.updateFavorite(favoriteEname, "add");
                                        db.close();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                            }
                            return true;
                        }
                    };
                }
            };
            channelGrid.setAdapter(bridgeAdapter);
        }
        // The tag is read back by the left-edge handler and by restoreSelectedCategory to find the
        // matching category row or the local case.
        channelGrid.setTag(s);
    }

    private void changeRatio() {
        int checkIndex = (Integer) PrefsUtils.get(this, "ratioIndex", 0);
        showLineList(ConfigUtils.getRatioOptions(), checkIndex);
    }

    /**
     * Shows categories in categoryGrid. The first call builds the adapter with its handlers and
     * starts preloading every category's channels into channelCache; later calls refill the
     * adapter without preloading again.
     */
    private void refreshCategoryList() {
        if (categoryAdapter == null) {
            ChannelCategoryPresenter presenter = new ChannelCategoryPresenter();
            categoryAdapter = new ArrayObjectAdapter(presenter);
            categoryAdapter.addAll(0, categories);
            ChannelCategoryItemBridgeAdapter bridgeAdapter = new ChannelCategoryItemBridgeAdapter(categoryAdapter) {
                @Override
                public ChannelCategoryItemBridgeAdapter.KeyNavListener getKeyNavListener() {
                    return new ChannelCategoryItemBridgeAdapter.KeyNavListener() {
                        @Override
                        public void onRight() {
                            // Right from the category grid goes to the province grid when it is
                            // shown, otherwise to the channel grid at channelPosition.
                            if (provincePanel.getVisibility() == View.VISIBLE) {
                                provinceGrid.requestFocus();
                                provinceGrid.setSelectedPosition(provincePosition);
                            } else {
                                channelGrid.requestFocus();
                                channelGrid.setSelectedPosition(channelPosition);
                            }
                        }

                        @Override
                        public void onUpDown() {
                            // Moving up or down in the category grid loads the highlighted
                            // category at once. '地方' hides the side panel and opens the province
                            // grid with the first province's channels; other categories go through
                            // code 3.
                            try {
                                if (selectedCategoryPos == -1) {
                                    return;
                                }
                                currentCategory = categories.get(selectedCategoryPos);
                                if ("地方".equals(currentCategory)) {
                                    sidePanel.setVisibility(View.GONE);
                                    loadProvinceChannels(true);
                                    provincePanel.setVisibility(View.VISIBLE);
                                } else {
                                    sidePanel.setVisibility(View.VISIBLE);
                                    categoryIndex = selectedCategoryPos;
                                    if (provincePanel != null) {
                                        provincePanel.setVisibility(View.GONE);
                                    }
                                    uiHandler.sendEmptyMessage(3);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onLeft() {
                        }
                    };
                }

                @Override
                public ChannelCategoryItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new ChannelCategoryItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View item, Presenter.ViewHolder itemViewHolder, Object o, int position) {
                            categoryIndex = position;
                            currentCategory = categories.get(categoryIndex);
                            if ("地方".equals(currentCategory)) {
                                sidePanel.setVisibility(View.GONE);
                                loadProvinceChannels(true);
                                provincePanel.setVisibility(View.VISIBLE);
                            } else {
                                if (provincePanel != null) {
                                    provincePanel.setVisibility(View.GONE);
                                }
                                loadChannelsForProvince(currentCategory, 701);
                            }
                        }
                    };
                }
            };
            categoryGrid.setAdapter(bridgeAdapter);
            // Preloading starts here once, with the categories list as it was when the adapter was
            // first built.
            preloadPrograms(categories);
        } else {
            categoryAdapter.clear();
            categoryAdapter.addAll(0, categories);
        }
    }

    /**
     * Shows dayList in dayGrid; the first call builds the adapter and its handlers, later calls
     * refill it.
     */
    private void refreshDayList() {
        if (dayAdapter == null) {
            DayPresenter presenter = new DayPresenter();
            dayAdapter = new ArrayObjectAdapter(presenter);
            dayAdapter.addAll(0, dayList);
            ChannelCategoryItemBridgeAdapter bridgeAdapter = new ChannelCategoryItemBridgeAdapter(dayAdapter) {
                @Override
                public ChannelCategoryItemBridgeAdapter.KeyNavListener getKeyNavListener() {
                    return new ChannelCategoryItemBridgeAdapter.KeyNavListener() {
                        @Override
                        public void onRight() {
                            programGrid.requestFocus();
                        }

                        @Override
                        public void onLeft() {
                            channelGrid.requestFocus();
                        }

                        @Override
                        public void onUpDown() {
                            try {
                                // Loads the guide for the day under daySelectedPos, which the day
                                // grid's selection listener keeps current. An index outside
                                // dayList throws and the exception is dropped.
                                String day = dayList.get(daySelectedPos).yearDay;
                                loadProgramsForDate(day);
                            } catch (Exception e) {
                            }
                        }
                    };
                }

                @Override
                public ChannelCategoryItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new ChannelCategoryItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View item, Presenter.ViewHolder itemViewHolder, Object item1, int position) {
                            // The clicked row becomes daySelectedIndex, the row restored when
                            // focus returns to the grid.
                            DayBean bean = (DayBean) item1;
                            daySelectedIndex = position;
                            String day = bean.yearDay;
                            loadProgramsForDate(day);
                        }
                    };
                }
            };
            dayGrid.setAdapter(bridgeAdapter);
        } else {
            dayAdapter.clear();
            dayAdapter.addAll(0, dayList);
        }
    }

    /**
     * Opens the look-back list for channelList[channelIndex] with today's guide. The panel opens
     * when programList already has entries; in the HTTP path of loadPrograms the entries arrive
     * later. After 200 ms the list scrolls to its last row.
     */
    private void showLookBackList() {
        currentChannel = channelList.get(channelIndex);
        if (lookBackAdapter == null) {
            lookBackAdapter = new RvLookBackAdapter();
            lookBackList.setAdapter(lookBackAdapter);
        }
        loadProgramsForDate(AppUtils.formatDate(AppUtils.getCurrentSeconds()));
        if (lookBackPanel.getVisibility() != View.VISIBLE && programList.size() > 0) {
            lookBackPanel.setVisibility(View.VISIBLE);
            infoOverlay.setVisibility(View.GONE);
        }
        lookBackList.setFocusable(true);
        lookBackList.requestFocusFromTouch();
        lookBackAdapter.setPrograms(programList);
        lookBackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    lookBackList.smoothScrollToPositionWithOffset(lookBackList.getAdapter().getItemCount() - 1, 0, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

        lookBackAdapter.setOnClickListener(new RvLookBackAdapter.OnProgramClickListener() {
            @Override
            public void onProgramClick(ProgramBean program, int position) {
                // Programmes with status 'togo' are not started; a programme starts look-back when
                // its path begins with 'ikdslbk#'.
                if (program.status.equals("togo")) {
                    return;
                }
                if (program.path.startsWith("ikdslbk#")) {
                    hideLookBackPanel();
                    // The source index returns to 0 before loadLiveBackUrls, which plays
                    // lookBackUrls[currentSourceIndex] as soon as the URLs are known.
                    currentSourceIndex = 0;
                    lookBackStart = "" + program.st;
                    lookBackEnd = "" + program.et;
                    loadLiveBackUrls();
                    Toast.makeText(GovIjkPlayerActivity.this, "回看播放中，按返回键回到直播！", Toast.LENGTH_SHORT).show();
                    savedDayIndex = currentDayIndex;
                    playingProgramIndex = position;
                    scheduleHide(712);
                }
            }
        });
    }

    /**
     * Removing before sending keeps one pending message per code: calls at 0 s and 3 s hide at 8
     * s, not at 5 s.
     */
    private void scheduleHide(int what) {
        uiHandler.removeMessages(what);
        uiHandler.sendEmptyMessageDelayed(what, 5000);
    }

    /**
     * Same restart pattern as scheduleHide, with code 1 and 10 seconds.
     */
    private void scheduleControlsHide() {
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * Shows programList in programGrid; the first call builds the adapter and its handlers, later
     * calls refill it. A click on a past programme starts look-back the same way as the look-back
     * list and also closes the guide panels.
     */
    private void refreshProgramList() {
        if (programAdapter == null) {
            ProgramListPresenter presenter = new ProgramListPresenter();
            programAdapter = new ArrayObjectAdapter(presenter);
            programAdapter.addAll(0, programList);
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

                /** 当前直播/回放 */
                @Override
                public BaseItemBridgeAdapter.OnItemClickListener getClickListener() {
                    return new BaseItemBridgeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View item, Presenter.ViewHolder itemViewHolder, Object item1, int position) {
                            ProgramBean program = (ProgramBean) item1;
                            if (program.status.equals("togo")) {
                                return;
                            }
                            if (program.path.startsWith("ikdslbk#")) {
                                program.path.split("#");
                                currentSourceIndex = 0;
                                lookBackStart = "" + program.st;
                                lookBackEnd = "" + program.et;
                                loadLiveBackUrls();
                                Toast.makeText(GovIjkPlayerActivity.this, "回看播放中，按返回键回到直播！", Toast.LENGTH_SHORT).show();
                                savedDayIndex = currentDayIndex;
                                playingProgramIndex = position;
                                scheduleHide(712);
                                channelInfoPanel.setVisibility(View.GONE);
                                channelListPanel.setVisibility(View.GONE);
                                channelSidePanel.setVisibility(View.GONE);
                                lineListPanel.setVisibility(View.GONE);
                            }
                        }
                    };
                }
            };
            programGrid.setAdapter(bridgeAdapter);
        } else {
            programAdapter.clear();
            programAdapter.addAll(0, programList);
        }
    }

    /**
     * Converts the player position to the seek bar's 0–1000 scale: position 30000 ms of a 120000
     * ms duration gives 1000 * 30000 / 120000 = 250. Multiplying in long before dividing keeps the
     * fraction. With a duration of 0 the primary progress is left as it was; the time text and
     * buffer progress still update.
     */
    private long updateProgress() {
        IMediaPlayer player = mediaPlayer;
        if (player == null) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = videoDuration;
        if (duration > 0) {
            long pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
        }
        seekBar.setSecondaryProgress(bufferPercent * 10);
        currentTimeText.setText(TimeFormatter.format(position));
        return position;
    }

    /**
     * provinceNames keeps a reference to the list shown, which the channel grid's left-edge
     * handler searches for the current channel's province.
     */
    private void refreshProvinceList(List<String> values) {
        provinceNames = values;
        if (provinceAdapter == null) {
            ProvinceListPresenter presenter = new ProvinceListPresenter();
            provinceAdapter = new ArrayObjectAdapter(presenter);
            provinceAdapter.addAll(0, values);
            ChannelListBridgeAdapter bridgeAdapter = new ChannelListBridgeAdapter(this, provinceAdapter, values);
            provinceGrid.setAdapter(bridgeAdapter);
        } else {
            provinceAdapter.clear();
            provinceAdapter.addAll(0, values);
        }
    }

    /**
     * Reads a province's channels on the executor and posts them with code 708. Any exception is
     * dropped and then no message is sent.
     */
    final void loadChannelsAsync(final String province) {
        ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                    List<ChannelBean> channels = db.getChannelsByProvince(province);
                    db.close();
                    Message msg = Message.obtain();
                    msg.obj = channels;
                    msg.what = 708;
                    uiHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills provinceList with the fixed 31 names minus the local province and shows it.
     */
    private void loadProvinceDefaults() {
        provinceList.clear();
        Collections.addAll(provinceList, new String[]{"安徽", "北京", "重庆", "福建", "甘肃", "广东",
                "广西", "贵州", "海南", "河北", "黑龙江", "河南", "湖北", "湖南", "江苏", "江西", "吉林", "辽宁",
                "内蒙古", "宁夏", "青海", "陕西", "山东", "上海", "山西", "四川", "天津", "新疆", "西藏", "云南",
                "浙江"});
        provinceList.remove(StartActivity.localProvince);
        refreshProvinceList(provinceList);
    }

    /**
     * Delivers a category's channel list to uiHandler with the given what code. A channelCache hit
     * still goes through the handler, so the reply step runs the same way as after a database
     * read.
     */
    private void loadChannelsForProvince(final String category, final int what) {
        List<ChannelBean> cached = channelCache.get(category);
        // '收藏' skips the cache, so a favourite change shows on the next load.
        if (cached != null && !category.equals("收藏")) {
            Message msg = Message.obtain();
            Bundle bd = new Bundle();
            bd.putSerializable("channel_bean", (Serializable) cached);
            bd.putString("curProv", category);
            msg.setData(bd);
            msg.what = what;
            uiHandler.sendMessage(msg);
        } else {
            ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                    List<ChannelBean> channels;
                    // '地方' reads the local list for currentName instead of a category list.
                    if (category.equals("地方")) {
                        channels = db.getChannelsByLocal(currentName);
                    } else {
                        channels = db.getChannelsByCategory(category);
                    }
                    // The database result is cached under the category name, including '地方', whose
                    // list depends on currentName at the time of this read.
                    channelCache.put(category, channels);
                    db.close();
                    Message msg = Message.obtain();
                    Bundle bd = new Bundle();
                    bd.putSerializable("channel_bean", (Serializable) channels);
                    bd.putString("curProv", category);
                    msg.setData(bd);
                    msg.what = what;
                    uiHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Linear search for the first channel with this ename, or -1; ename must not be null since
     * equals is called on it.
     */
    private int indexOfEname(List<ChannelBean> channels, String ename) {
        for (int i = 0; i < channels.size(); ++i) {
            if (ename.equals(channels.get(i).ename)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the source from the option list row, clamped to the last URL of the current mode: row 5
     * with three URLs plays index 2. The live branch also stores the URL in currentUrl, which
     * setDecodeMode replays.
     */
    private void switchSource(int selectedItem) {
        currentSourceIndex = selectedItem;
        if (isLookBack) {
            if (selectedItem > lookBackUrls.size() - 1) {
                currentSourceIndex = lookBackUrls.size() - 1;
            }
            playCurrentSource();
        } else {
            if (selectedItem > channelUrls.size() - 1) {
                currentSourceIndex = channelUrls.size() - 1;
            }
            currentUrl = channelUrls.get(currentSourceIndex);
            playSource(currentUrl);
        }
        int channel = selectedItem + 1;
        sideDialog.cancel();
        Toast.makeText(this, "切换到第" + channel + "个源！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills programList with the guide for day and ename. A CacheManager entry under day_ename is
     * parsed at once; otherwise an HTTP request is sent and programList is refilled when it
     * answers. In that case the method returns the list before the request finishes, cleared until
     * then.
     */
    private List<ProgramBean> loadPrograms(final String day, String ename) {
        programList.clear();
        cacheManager = CacheManager.get(this);
        String cache = cacheManager.getAsString(day + "_" + ename);
        if (cache != null && !cache.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(cache);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject program = jsonArray.getJSONObject(i);
                    String pname = program.optString("t");
                    String urls = program.optString("path");
                    String status = program.optString("status");
                    long st = program.optLong("st");
                    long et = program.optLong("et");
                    ProgramBean programBean = new ProgramBean(pname, st, et, status, urls);
                    // Marks the first 'going' programme as playing while no programme is marked.
                    if (playingProgramIndex == -1 && programBean.status.equals("going")) {
                        playingProgramIndex = i;
                    }
                    programList.add(programBean);
                }
                refreshProgramList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure the list stays empty.
            HttpUtils.get(this, ApiUrls.PROGRAM_URL + ename + "&day=" + day, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException exception, String msg) {
                    programList.clear();
                }

                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    try {
                        String result = response.result;
                        // Cache lifetime by date: when noon of the requested day is before the
                        // midnight that starts today, the guide is kept 604800 seconds, otherwise
                        // 7200. Yesterday's noon is before today's midnight and gets the week;
                        // today's noon does not.
                        long todayStart = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                        // 过去的节目单缓存一周，今天及以后的缓存两小时
                        if (AppUtils.parseTime(day + " 12:00:00") < todayStart) {
                            cacheManager.put(day + "_" + ename, result, 604800);
                        } else {
                            cacheManager.put(day + "_" + ename, result, 7200);
                        }
                        // A response for a channel that is no longer current is cached but not
                        // shown.
                        if (currentChannel == null || !ename.equals(currentChannel.ename)) {
                            return;
                        }
                        programList.clear();
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject program = jsonArray.getJSONObject(i);
                            String pname = program.optString("t");
                            String urls = program.optString("path");
                            String status = program.optString("status");
                            long st = program.optLong("st");
                            long et = program.optLong("et");
                            ProgramBean programBean = new ProgramBean(pname, st, et, status, urls);
                            if (playingProgramIndex == -1 && programBean.status.equals("going")) {
                                playingProgramIndex = i;
                                programSelectedIndex = i;
                            }
                            programList.add(programBean);
                        }
                        refreshProgramList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return programList;
    }

    /**
     * Guides are loaded for channels whose path begins with 'ikdslbk#' or 'ikds#'; other channels
     * get an empty list. refreshProgramList runs in both cases.
     */
    private void loadProgramsForDate(String day) {
        ChannelBean channel = currentChannel;
        if (channel == null) {
            return;
        }
        try {
            String path = channel.path;
            String ename = channel.ename;
            if (path != null && (path.startsWith("ikdslbk#") || path.startsWith("ikds#"))) {
                // loadPrograms returns programList itself, so the assignment keeps the same list
                // object that its HTTP callback refills later.
                programList = loadPrograms(day, ename);
            } else {
                programList.clear();
            }
            refreshProgramList();
        } catch (Exception e) {
        }
    }

    /**
     * On the executor, picks the category to show for the current channel: fromProvince if the
     * channel is in it, then currentCategory, then '卫视' for names containing it, then '高清' for
     * names with 'HD' or '高清', then the database's category for currentChid, and '央视' when that is
     * null or empty. Posts the list and 'prov' with the given code.
     */
    private void loadChannelsWithType(final int type) {
        ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                String province;
                if (db.existsInCategory(currentEname, fromProvince)) {
                    province = fromProvince;
                } else if (db.existsInCategory(currentEname, currentCategory)) {
                    province = currentCategory;
                } else if (currentName.contains("卫视")) {
                    province = "卫视";
                } else if (currentName.contains("HD") || currentName.contains("高清")) {
                    province = "高清";
                } else {
                    province = db.getCategory(currentChid);
                }
                if (province == null || province.equals("")) {
                    province = "央视";
                }
                List<ChannelBean> channels;
                // '地方' lists channels by currentName instead of by category.
                if (province.equals("地方")) {
                    channels = db.getChannelsByLocal(currentName);
                } else {
                    channels = db.getChannelsByCategory(province);
                }
                db.close();
                Message msg = Message.obtain();
                msg.what = type;
                Bundle bd = new Bundle();
                bd.putString("prov", province);
                bd.putSerializable("channel_bean_list", (Serializable) channels);
                msg.setData(bd);
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Shows the exit dialog unless the activity is finishing. The exit button releases the web
     * parser and finishes; the continue button closes the dialog and opens the settings panel.
     */
    private void showExitDialog() {
        if (!isFinishing()) {
            View view = LayoutInflater.from(this).inflate(2131361797, null);
            Button btnExit = (Button) view.findViewById(2131230818);
            Button btnContinue = (Button) view.findViewById(2131230940);
            exitDialog = new BoxDialog(this, view, BoxDialog.LocationView.CENTER, true);
            exitDialog.show();
            btnExit.setOnClickListener(v -> {
                WebVideoParser parser = webParser;
                if (parser != null) {
                    parser.release();
                }
                finish();
            });
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exitDialog != null) {
                        exitDialog.cancel();
                    }
                    showSettingsPanel();
                }
            });
        }
    }

    /**
     * Position of the category named s, or -1; s must not be null.
     */
    private int indexOfCategory(String s) {
        for (int i = 0; i < categories.size(); ++i) {
            if (s.equals(categories.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新时间UI
     */
    private void updateClock() {
        String currentSystemTime = AppUtils.formatTime(AppUtils.getCurrentSeconds());
        keyInputText.setText(currentSystemTime);
        keyInputText.setVisibility(View.VISIBLE);
        if (StartActivity.logoUrl != null && StartActivity.logoUrl.startsWith("http")) {
            logoView.setVisibility(View.VISIBLE);
        }
        scheduleControlsHide();
    }

    /**
     * 获取回看地址
     */
    private void loadLiveBackUrls() {
        lookBackUrls.clear();
        cacheManager = CacheManager.get(this);
        String cache = cacheManager.getAsString("liveback_" + currentEname);
        if (cache != null && !cache.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(cache);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is a base URL; playCurrentSource adds the programme's
                    // start and end to it.
                    String url = jsonArray.getString(i);
                    lookBackUrls.add(url);
                }
                playCurrentSource();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HttpUtils.get(this, ApiUrls.LIVE_BACK_URL + currentEname, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    try {
                        String result = response.result;
                        cacheManager.put("liveback_" + currentEname, result, 7200); // 2小时
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String url = jsonArray.getString(i);
                            lookBackUrls.add(url);
                        }
                        playCurrentSource();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                }
            });
        }
    }

    /**
     * Steps to the previous channel by ename position in channelList. At the first channel it
     * moves to the last channel of the previous category, wrapping from the first category to the
     * last.
     */
    private void switchToPrevChannel() {
        ChannelDatabase db = ChannelDatabase.getInstance(this);
        int index = indexOfEname(channelList, currentEname);
        if (index < 0) {
            index = 0;
        }
        // An ename not in the list counts as position 0, so this branch crosses to the previous
        // category.
        if (index == 0) {
            // 跳到前一个分类
            int prvIndex = indexOfCategory(fromProvince);
            // A fromProvince not in categories counts as position 0, so the target becomes the
            // last category.
            if (prvIndex < 0) {
                prvIndex = 0;
            }
            int targetIndex = prvIndex - 1;
            if (targetIndex < 0) {
                targetIndex = categories.size() - 1;
            }
            fromProvince = categories.get(targetIndex);
            // An empty '收藏' category is passed over for the last category: with categories [收藏,
            // 央视, 卫视] and fromProvince '央视', the target '收藏' becomes '卫视' when there are no
            // favourites.
            if (fromProvince.equals("收藏") && db.getChannelsByCategory("收藏").size() < 1 && categories.size() > 1) {
                fromProvince = categories.get(categories.size() - 1);
            }
            currentCategory = fromProvince;
            List<ChannelBean> channels = db.getChannelsByCategory(currentCategory);
            // The last channel of the target category is played; playChannel then saves
            // fromProvince as the 'fromProv' preference.
            playChannel("" + channels.get(channels.size() - 1).chid);
        } else {
            int targetIndex = index - 1;
            if (targetIndex < channelList.size() && targetIndex >= 0) {
                playChannel("" + channelList.get(targetIndex).chid);
            }
        }
        db.close();
    }

    /**
     * Sets channelIndex to the current channel's row in the newly loaded list, matched by name,
     * then opens the look-back list.
     */
    private void syncChannelPosition() {
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); ++i) {
                if (channelList.get(i).name.equals(currentName)) {
                    channelIndex = i;
                    break;
                }
            }
        }
        showLookBackList();
    }

    /**
     * Finds the current channel's category without trying fromProvince first and asks for its list
     * with code 702, whose handler steps to the previous channel.
     */
    private void loadCurrentProvince() {
        try {
            ChannelDatabase db = ChannelDatabase.getInstance(this);
            currentName = db.getName(currentChid);
            String province;
            if (db.existsInCategory(currentEname, currentCategory)) {
                province = currentCategory;
            } else if (currentName.contains("卫视")) {
                province = "卫视";
            } else if (currentName.contains("HD") || currentName.contains("高清")) {
                province = "高清";
            } else {
                province = db.getCategory(currentChid);
            }
            if (province == null || province.equals("")) {
                province = "央视";
            }
            loadChannelsForProvince(province, 702);
            db.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads a province's channels for the local category: reset true takes the first province in
     * provinceList, false takes the current channel's province when it is in the list.
     */
    private void loadProvinceChannels(boolean reset) {
        try {
            String tag = "TAG====>setChannelAdapter3" + StartActivity.localProvince;
            if (localIndex == 0) {
                localIndex = (Integer) PrefsUtils.get(this, "localIndex", 0);
            }
            ChannelDatabase db = ChannelDatabase.getInstance(this);
            String province = db.getProvince(currentName);
            if (provinceList.contains(province) && !reset) {
                loadChannelsAsync(province);
            } else {
                loadChannelsAsync(provinceList.get(0));
            }
            db.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Steps to the next channel by ename position in channelList; at the last channel it moves to
     * the first channel of the next category, wrapping to the first category.
     */
    private void switchToNextChannel() {
        ChannelDatabase db = ChannelDatabase.getInstance(this);
        int index = indexOfEname(channelList, currentEname);
        if (index < 0) {
            index = 0;
        }
        // An ename not in the list counts as index 0, so the second channel is played when the
        // list has more than one.
        if (index < channelList.size() - 1) {
            int targetIndex = index + 1;
            if (targetIndex < channelList.size() && targetIndex >= 0) {
                playChannel("" + channelList.get(targetIndex).chid);
            }
        } else {
            // 跳到下一个分类
            int prvIndex = indexOfCategory(fromProvince);
            // A fromProvince not in categories counts as position 0, so the target becomes the
            // category at index 1 (or 0 for a single category).
            if (prvIndex < 0) {
                prvIndex = 0;
            }
            int targetIndex = prvIndex + 1;
            if (targetIndex >= categories.size()) {
                targetIndex = 0;
            }
            fromProvince = categories.get(targetIndex);
            // An empty '收藏' category is passed over for the category at index 1.
            if (fromProvince.equals("收藏") && db.getChannelsByCategory("收藏").size() < 1 && categories.size() > 1) {
                fromProvince = categories.get(1);
            }
            currentCategory = fromProvince;
            List<ChannelBean> channels = db.getChannelsByCategory(currentCategory);
            playChannel("" + channels.get(0).chid);
        }
        db.close();
    }

    /**
     * Fills the settings menu list with ConfigUtils' menu items; showSettingsPanel dispatches
     * clicks on these rows by position 0–5.
     */
    private void showSideList() {
        List<String> menus = ConfigUtils.getMenuItems();
        BaseAdapter adapter = new SideListAdapter(menus);
        sideListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks up the current channel's category as loadCurrentProvince does, with null checks on
     * currentName, and asks for its list with code 703, whose handler steps to the next channel.
     */
    private void playNextOnError() {
        try {
            ChannelDatabase db = new ChannelDatabase(this);
            String province;
            if (db.existsInCategory(currentEname, currentCategory)) {
                province = currentCategory;
            } else if (currentName != null && currentName.contains("卫视")) {
                province = "卫视";
            } else if (currentName != null && (currentName.contains("HD") || currentName.contains("高清"))) {
                province = "高清";
            } else {
                province = db.getCategory(currentChid);
            }
            if (province == null || province.equals("")) {
                province = "央视";
            }
            loadChannelsForProvince(province, 703);
            db.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the category names for 'gov' on the executor and posts them with code 709.
     */
    private void loadDefaultCategories() {
        ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<String> cats = ChannelDatabase.getInstance(GovIjkPlayerActivity.this).getCategoryNames("gov");
                Message msg = new Message();
                msg.what = 709;
                msg.obj = cats;
                uiHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Builds labels '线路1', '线路2', ... for the URL list of the current mode and shows them with the
     * current source highlighted. Clicking a label switches source as switchSource does, clamped
     * to the last URL.
     */
    private void refreshLineList() {
        List<String> lineList = new ArrayList<String>();
        if (isLookBack && lookBackUrls != null) {
            for (int i = 0; i < lookBackUrls.size(); i++) {
                lineList.add("线路" + (i + 1));
            }
        } else {
            for (int i = 0; i < channelUrls.size(); i++) {
                lineList.add("线路" + (i + 1));
            }
        }
        // showLineList puts its option adapter in place first; the ChannelCategoryAdapter set
        // right after replaces it on the same ListView.
        showLineList(lineList, 0);
        lineAdapter = new ChannelCategoryAdapter(lineList);
        sideList.setAdapter(lineAdapter);
        lineAdapter.notifyDataSetChanged();
        lineAdapter.selectedPosition = currentSourceIndex;
        sideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentSourceIndex = position;
                if (isLookBack) {
                    if (position > lookBackUrls.size() - 1) {
                        currentSourceIndex = lookBackUrls.size() - 1;
                    }
                    playCurrentSource();
                } else {
                    if (position > channelUrls.size() - 1) {
                        currentSourceIndex = channelUrls.size() - 1;
                    }
                    currentUrl = channelUrls.get(currentSourceIndex);
                    playSource(currentUrl);
                }
                int channel = position + 1;
                Toast.makeText(GovIjkPlayerActivity.this, "切换到第" + channel + "个源！", Toast.LENGTH_SHORT).show();
                lineAdapter.selectedPosition = position;
                lineAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests the category order and hands the response text to code 710; a failed request leaves
     * the current order.
     */
    private void loadCategoryList() {
        HttpUtils.get(this, ApiUrls.PROVINCE_ORDER_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                Message msg = Message.obtain();
                msg.obj = response.result;
                msg.what = 710;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
            }
        });
    }

    /**
     * Loads the category around the current channel with code 705 when name and ename are known;
     * showPanel decides whether applyChannelData opens the panels.
     */
    private void startPlayback(boolean showPanel) {
        startShowing = showPanel;
        if (currentName != null && currentEname != null) {
            updateClock();
            loadChannelsWithType(705);
        }
    }

    /**
     * Loads every category's channels in the background and adds them to channelCache.
     */
    private void preloadPrograms(final List<String> categories) {
        if (categories != null && categories.size() > 0) {
            ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChannelDatabase db = ChannelDatabase.getInstance(GovIjkPlayerActivity.this);
                    // putAll on the synchronized map holds its lock for the whole insert, so a get
                    // from loadChannelsForProvince on the main thread waits until it ends.
                    channelCache.putAll(db.getChannelsForCategories(categories));
                    db.close();
                }
            });
        }
    }

    /**
     * Builds the category, province and channel views around currentProvince, the category
     * loadChannelsWithType matched to the current channel. The positions of that category and of
     * the current channel, by name, go to categoryIndex and channelIndex.
     */
    private void applyChannelData() {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).equals(currentProvince)) {
                categoryIndex = i;
                break;
            }
        }
        for (int i = 0; i < channelList.size(); ++i) {
            if (channelList.get(i).name.equals(currentName)) {
                channelIndex = i;
                break;
            }
        }
        lineListPanel.setBackgroundResource(2131099650);
        refreshCategoryList();
        String t = "<-----选中类别22222CCCC---" + categories.toString();
        loadProvinceDefaults();
        // && binds tighter than ||: the province path is taken for '地方' with a province panel, or
        // for a category name missing from categories.
        if ("地方".equals(currentProvince) && provincePanel != null || !categories.contains(currentProvince)) {
            loadProvinceChannels(false);
            if (startShowing) {
                provincePanel.setVisibility(View.VISIBLE);
            }
        } else {
            refreshChannelList(currentProvince);
        }
        // 设置频道列表中的当前节目
        if (channelPresenter == null) {
            channelPresenter = new ChannelPresenter();
        }
        // The presenter reports a channel's now-playing text by channel name; the text is stored
        // on the matching bean and a copy of the list is diffed in. areItemsTheSame returns true,
        // so rows pair up by position and rebind where nowplaycontent differs.
        channelPresenter.setEpgListener(new ChannelPresenter.EpgListener() {
            @Override
            public void onProgramFound(String channelName, String nowPlaying) {
                try {
                    if (channelList != null && channelList.size() > 0) {
                        int pos = ChannelPositionUtils.indexOfChannel(channelName, channelList);
                        // Exceptions while updating are dropped and the row keeps its old text.
                        channelList.get(pos).nowplaycontent = nowPlaying;
                        List<ChannelBean> items = new ArrayList<>(channelList);
                        channelAdapter.setItems(items, new DiffCallback<Object>() {
                            @Override
                            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                                return ((ChannelBean) oldItem).nowplaycontent.equals(((ChannelBean) newItem).nowplaycontent);
                            }

                            @Override
                            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                                return true;
                            }
                        });
                    }
                } catch (Exception ex) {
                }
            }
        });
        if (startShowing) {
            infoOverlay.setVisibility(View.GONE);
            loadingHint.setVisibility(View.GONE);
            sidePanel.setVisibility(View.VISIBLE);
            categoryPanel.setVisibility(View.VISIBLE);
            lineListPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after initViews: loadIntentChannel sets lookBackHint and channelLogo while reading
     * the channel row. fromProvince comes from the 'fromProv' preference that playChannel saves.
     */
    private void initFromIntent() {
        fromProvince = (String) PrefsUtils.get(this, "fromProv", "");
        loadIntentChannel(); // 加载 Intent传递过来的频道
        dayList = AppUtils.getDayList(); // 获取日期列表
        currentDayIndex = DayIndexUtils.getTodayIndex(); // 今天在日期列表中的位置
        playingProgramIndex = -1; // 初始化节目列表中正在播放的索引
        ChannelDatabase db = ChannelDatabase.getInstance(this);
        currentEname = db.getEname(currentChid);
        currentPath = db.getPath(currentChid);
        db.close();
        tvIdText.setText("" + currentChid);
        tvNameText.setText(currentName);
    }

    /**
     * Loads today's guide for currentChannel and shows the guide panels with the saved day and
     * programme rows selected. Scrolling the programme grid re-arms the 10-second idle hide.
     */
    private void showEpgPanel() {
        loadProgramsForDate(AppUtils.formatDate(AppUtils.getCurrentSeconds()));
        loadingHint.setVisibility(View.GONE);
        channelInfoPanel.setVisibility(View.VISIBLE);
        channelListPanel.setVisibility(View.VISIBLE);
        refreshDayList();
        dayGrid.setSelectedPosition(daySelectedIndex);
        programGrid.setSelectedPosition(programSelectedIndex);
        programGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }
        });
    }

    /**
     * Connects the web page parser to the player: the parser can stop and release the current
     * player, start a URL it found, or ask for the next source.
     */
    private void initPlayerCallbacks() {
        webParser = new WebVideoParser(this);
        webParser.setCallback(new WebVideoParser.ParserCallback() {
            @Override
            public void stopVideo() {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                System.out.println("HtmlContentParser>>pauseVideo:");
            }

            @Override
            public void startVideo(String url) {
                System.out.println("HtmlContentParser>>startVideo:url" + url);
                openVideo(url);
            }

            @Override
            public void playNext() {
                // currentSourceIndex is advanced before the bound check; past the end it resets to
                // 0, so with three sources index 2 goes to 0.
                int next = currentSourceIndex + 1;
                currentSourceIndex = next;
                if (isLookBack) {
                    if (next >= lookBackUrls.size()) {
                        currentSourceIndex = 0;
                    }
                    playCurrentSource();
                } else {
                    if (next >= channelUrls.size()) {
                        currentSourceIndex = 0;
                    }
                    String url = channelUrls.get(currentSourceIndex);
                    playSource(url);
                }
            }
        });
    }

    /**
     * Opens the settings dialog with the menu list shown and the option list hidden. A menu click
     * fills the option list through showLineList and records the row in sideSelectedItem; an
     * option click applies the setting for that row and hides the option list again.
     */
    private void showSettingsPanel() {
        hideLookBackPanel();
        infoOverlay.setVisibility(View.GONE);
        sideList.setVisibility(View.GONE);
        updateClock();
        showSideList();
        sideDialog.show();

        sideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sideSelectedItem = position;
                switch (position) {
                    case 0:
                        reloadChannelList();
                        sideDialog.cancel();
                        break;
                    case 1:
                        showLineListPanel();
                        break;
                    case 2:
                        changeDecode();
                        break;
                    case 3:
                        changeRatio();
                        break;
                    case 4:
                        openProvinceSettings();
                        break;
                    case 5:
                        restoreAutoStart();
                        break;
                    default:
                        break;
                }
                // The option list is made visible after the menu action has filled it.
                sideList.setVisibility(View.VISIBLE);
                hideInfoBar();
            }
        });
        sideListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolling the menu re-arms the idle hide.
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        sideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (sideSelectedItem) {
                    case 0:
                        startPlayback(true);
                        break;
                    case 1:
                        switchSource(position);
                        break;
                    case 2:
                        setDecodeMode(position);
                        break;
                    case 3:
                        setRatioMode(position);
                        break;
                    case 4:
                        setProvince(position);
                        break;
                    case 5:
                        setAutoStart(position);
                        break;
                    default:
                        break;
                }
                sideList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every 2000 ms shows the change in TrafficStats' total received bytes divided by 1024: 409600
     * bytes between samples shows 400KB/S.
     */
    private void startTrafficMonitor() {
        speedText = (TextView) findViewById(2131230991);
        trafficRunnable = new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                if (lastRxBytes == 0) {
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                } else {
                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                    speedText.setText(Long.toString((totalRxBytes - lastRxBytes) / 1024) + "KB/S");
                    lastRxBytes = totalRxBytes;
                }
                // The runnable reposts itself, so sampling continues until onDestroy removes it.
                mainHandler.postDelayed(trafficRunnable, 2000);
            }
        };
        mainHandler.post(trafficRunnable);
    }

    /**
     * Shows the programme after the current one, from today's guide in the cache or fetched from
     * the server, and uses the first programme of tomorrow's guide when the current one is the
     * last of the day.
     */
    private void loadCurrentProgramInfo() { // 加载下一个节目
        int now = Integer.parseInt(AppUtils.getCurrentSeconds());
        final String today = AppUtils.formatDate("" + now);
        final String tomorrow = AppUtils.formatDate("" + (now + 86400));
        cacheManager = CacheManager.get(this);
        String cache = cacheManager.getAsString(today + "_" + currentEname);
        if (cache != null && !cache.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(cache);
                // Before today's first programme starts, that first programme is the next one.
                long st = jsonArray.getJSONObject(0).optLong("st");
                int currentTime = Integer.parseInt(AppUtils.getCurrentSeconds());
                if (currentTime < (int) st) {
                    String pName = jsonArray.getJSONObject(0).optString("t");
                    nextProgramInfo = TimeFormatter.formatDateTime(st) + " " + pName;
                    nowProgramText.setText(nextProgramInfo);
                } else {
                    // Finds the programme spanning the current time and takes the index after it;
                    // with A ended, B running and C later, nextProgramIndex becomes 2 and C is
                    // shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject program = jsonArray.getJSONObject(i);
                        long st2 = program.optLong("st");
                        long et2 = program.optLong("et");
                        if ((int) st2 < currentTime && (int) et2 > currentTime) {
                            nextProgramIndex = i + 1;
                        }
                    }
                    // When the running programme is the last of the day, tomorrow's first entry is
                    // used, from the cache or the server.
                    if (nextProgramIndex == jsonArray.length()) {
                        String tomorrowCache = cacheManager.getAsString(tomorrow + "_" + currentEname);
                        if (tomorrowCache != null && !tomorrowCache.equals("")) {
                            try {
                                JSONObject program2 = new JSONArray(tomorrowCache).getJSONObject(0);
                                String pName2 = program2.optString("t");
                                nextProgramInfo = TimeFormatter.formatDateTime(program2.optLong("st")) + " " + pName2;
                                nowProgramText.setText(nextProgramInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            HttpUtils.get(this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + tomorrow, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> response) {
                                    try {
                                        String result = response.result;
                                        long todayStart = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                                        // The cache lifetime is chosen from dayList at
                                        // currentDayIndex, with the same noon-against-midnight
                                        // test as loadPrograms.
                                        if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart) {
                                            cacheManager.put(tomorrow + "_" + currentEname, result, 604800);
                                        } else {
                                            cacheManager.put(tomorrow + "_" + currentEname, result, 7200);
                                        }
                                        JSONObject program3 = new JSONArray(result).getJSONObject(0);
                                        String pName3 = program3.optString("t");
                                        long startTime2 = program3.optLong("st");
                                        nextProgramInfo = TimeFormatter.formatDateTime(startTime2) + " " + pName3;
                                        nowProgramText.setText(nextProgramInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException exception, String msg) {
                                }
                            });
                        }
                    } else {
                        String pname4 = jsonArray.getJSONObject(nextProgramIndex).optString("t");
                        nextProgramInfo = TimeFormatter.formatDateTime(jsonArray.getJSONObject(nextProgramIndex).optLong("st")) + " " + pname4;
                        nowProgramText.setText(nextProgramInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HttpUtils.get(this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + today, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    try {
                        String result = response.result;
                        long todayStart = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                        if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart) {
                            cacheManager.put(today + "_" + currentEname, result, 604800);
                        } else {
                            cacheManager.put(today + "_" + currentEname, result, 7200);
                        }
                        JSONArray jsonArray = new JSONArray(result);
                        long st = jsonArray.getJSONObject(0).optLong("st");
                        int currentTime = Integer.parseInt(AppUtils.getCurrentSeconds());
                        if (currentTime < (int) st) {
                            String pName = jsonArray.getJSONObject(0).optString("t");
                            nextProgramInfo = TimeFormatter.formatDateTime(st) + " " + pName;
                            nowProgramText.setText(nextProgramInfo);
                        } else {
                            // In this fetched path nextProgramIndex counts the programmes already
                            // ended: with A ended, B running and C later it becomes 1, the running
                            // programme, and the entry after it, C, is shown.
                            nextProgramIndex = 0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject program = jsonArray.getJSONObject(i);
                                long st2 = program.optLong("st");
                                long et2 = program.optLong("et");
                                if ((int) st2 < currentTime && (int) et2 < currentTime) {
                                    nextProgramIndex = i + 1;
                                }
                            }
                            // When the running programme is the last of the list, tomorrow's first
                            // programme is used: with [A ended, B running], 1 + 1 >= 2.
                            if (nextProgramIndex + 1 >= jsonArray.length()) {
                                String tomorrowCache = cacheManager.getAsString(tomorrow + "_" + currentEname);
                                if (tomorrowCache != null && !tomorrowCache.equals("")) {
                                    try {
                                        JSONObject program2 = new JSONArray(tomorrowCache).getJSONObject(0);
                                        String pName2 = program2.optString("t");
                                        long startTime = program2.optLong("st");
                                        nextProgramInfo = TimeFormatter.formatDateTime(startTime) + " " + pName2;
                                        nowProgramText.setText(nextProgramInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    HttpUtils.get(GovIjkPlayerActivity.this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + tomorrow,
                                            new RequestCallBack<String>() {
                                                @Override
                                                public void onSuccess(ResponseInfo<String> response1) {
                                                    try {
                                                        String result1 = response1.result;
                                                        long todayStart1 = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                                                        if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart1) {
                                                            cacheManager.put(tomorrow + "_" + currentEname, result1, 604800);
                                                        } else {
                                                            cacheManager.put(tomorrow + "_" + currentEname, result1, 7200);
                                                        }
                                                        JSONObject program3 = new JSONArray(result1).getJSONObject(0);
                                                        String pName3 = program3.optString("t");
                                                        long startTime2 = program3.optLong("st");
                                                        nextProgramInfo = TimeFormatter.formatDateTime(startTime2) + " " + pName3;
                                                        nowProgramText.setText(nextProgramInfo);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(HttpException exception, String msg) {
                                                }
                                            });
                                }
                            } else {
                                String pname4 = jsonArray.getJSONObject(nextProgramIndex + 1).optString("t");
                                long stTime4 = jsonArray.getJSONObject(nextProgramIndex + 1).optLong("st");
                                nextProgramInfo = TimeFormatter.formatDateTime(stTime4) + " " + pname4;
                                nowProgramText.setText(nextProgramInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                }
            });
        }
    }

    /**
     * Guides are loaded for 'ikdslbk#' and 'ikds#' paths; other channels show the fixed no-guide
     * text in both fields.
     */
    private void loadProgramInfo() {
        String path = currentPath;
        if (path != null && (path.startsWith("ikdslbk#") || currentPath.startsWith("ikds#"))) {
            loadPreviousProgram(); // 当前节目
            loadCurrentProgramInfo(); // 下一个节目
        } else {
            programNameText.setText("当前暂无节目预告");
            nowProgramText.setText("当前暂无节目预告");
        }
    }

    /**
     * Shows the current programme: the one spanning the current time in today's guide, or, before
     * today's first programme starts, the last programme of yesterday's guide. Both guides come
     * from the cache or the server.
     */
    private void loadPreviousProgram() {
        int now = Integer.parseInt(AppUtils.getCurrentSeconds());
        final String today = AppUtils.formatDate("" + now);
        final String yesterday = AppUtils.formatDate("" + (now - 86400)); // 前一天日期
        cacheManager = CacheManager.get(this);
        String cache = cacheManager.getAsString(today + "_" + currentEname);
        if (cache != null && !cache.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(cache);
                long st = jsonArray.getJSONObject(0).optLong("st");
                int currentTime = Integer.parseInt(AppUtils.getCurrentSeconds());
                // A current time before today's first start means yesterday's final programme is
                // still on.
                if (currentTime < (int) st) {
                    String yesterdayCache = cacheManager.getAsString(yesterday + "_" + currentEname);
                    if (yesterdayCache != null && !yesterdayCache.equals("")) {
                        try {
                            JSONArray jsonArray2 = new JSONArray(yesterdayCache);
                            String pname2 = jsonArray2.getJSONObject(jsonArray2.length() - 1).optString("t");
                            prevProgramInfo = TimeFormatter.formatDateTime(jsonArray2.getJSONObject(jsonArray2.length() - 1).optLong("st")) + " " + pname2;
                            programNameText.setText(prevProgramInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        HttpUtils.get(this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + yesterday, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> response) {
                                try {
                                    String result = response.result;
                                    long todayStart = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                                    if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart) {
                                        cacheManager.put(yesterday + "_" + currentEname, result, 604800);
                                    } else {
                                        cacheManager.put(yesterday + "_" + currentEname, result, 7200);
                                    }
                                    JSONArray jsonArray2 = new JSONArray(result);
                                    String pname2 = jsonArray2.getJSONObject(jsonArray2.length() - 1).optString("t");
                                    long st2 = jsonArray2.getJSONObject(jsonArray2.length() - 1).optLong("st");
                                    prevProgramInfo = TimeFormatter.formatDateTime(st2) + " " + pname2;
                                    programNameText.setText(prevProgramInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException exception, String msg) {
                            }
                        });
                    }
                } else {
                    // Each programme with st < now < et overwrites the text, so the last match is
                    // the one shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject program = jsonArray.getJSONObject(i);
                        String pname3 = program.optString("t");
                        long st3 = program.optLong("st");
                        long et = program.optLong("et");
                        if ((int) st3 < currentTime && (int) et > currentTime) {
                            prevProgramInfo = TimeFormatter.formatDateTime(st3) + " " + pname3;
                            programNameText.setText(prevProgramInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HttpUtils.get(this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + today, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    try {
                        String result = response.result;
                        long todayStart = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                        if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart) {
                            cacheManager.put(today + "_" + currentEname, result, 604800);
                        } else {
                            cacheManager.put(today + "_" + currentEname, result, 7200);
                        }
                        JSONArray jsonArray = new JSONArray(result);
                        long st = jsonArray.getJSONObject(0).optLong("st");
                        int currentTime = Integer.parseInt(AppUtils.getCurrentSeconds());
                        // Same before-first-start test as the cached path, on the freshly fetched
                        // guide.
                        if (currentTime < (int) st) {
                            String yesterdayCache = cacheManager.getAsString(yesterday + "_" + currentEname);
                            if (yesterdayCache != null && !yesterdayCache.equals("")) {
                                try {
                                    JSONArray jsonArray3 = new JSONArray(yesterdayCache);
                                    String pname3 = jsonArray3.getJSONObject(jsonArray3.length() - 1).optString("t");
                                    long st3 = jsonArray3.getJSONObject(jsonArray3.length() - 1).optLong("st");
                                    prevProgramInfo = TimeFormatter.formatDateTime(st3) + " " + pname3;
                                    programNameText.setText(prevProgramInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                HttpUtils.get(GovIjkPlayerActivity.this, ApiUrls.PROGRAM_URL + currentEname + "&day=" + yesterday,
                                        new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> response1) {
                                                try {
                                                    String result1 = response1.result;
                                                    long todayStart1 = AppUtils.parseTime(AppUtils.formatDate(AppUtils.getCurrentSeconds()) + " 00:00:00");
                                                    if (AppUtils.parseTime(dayList.get(currentDayIndex).yearDay + " 12:00:00") < todayStart1) {
                                                        cacheManager.put(yesterday + "_" + currentEname, result1, 604800);
                                                    } else {
                                                        cacheManager.put(yesterday + "_" + currentEname, result1, 7200);
                                                    }
                                                    JSONArray jsonArray4 = new JSONArray(result1);
                                                    String pname4 = jsonArray4.getJSONObject(jsonArray4.length() - 1).optString("t");
                                                    long st4 = jsonArray4.getJSONObject(jsonArray4.length() - 1).optLong("st");
                                                    prevProgramInfo = TimeFormatter.formatDateTime(st4) + " " + pname4;
                                                    programNameText.setText(prevProgramInfo);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException exception, String msg) {
                                            }
                                        });
                            }
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject program = jsonArray.getJSONObject(i);
                                String pname3 = program.optString("t");
                                long st3 = program.optLong("st");
                                long et = program.optLong("et");
                                if ((int) st3 < currentTime && (int) et > currentTime) {
                                    prevProgramInfo = TimeFormatter.formatDateTime(st3) + " " + pname3;
                                    programNameText.setText(prevProgramInfo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                }
            });
        }
    }

    /**
     * Runs while the category panel is visible; finds the current channel's category in the same
     * order as loadChannelsWithType, except that a null currentName skips the name tests and goes
     * to the database category, then looks up its position in categories.
     */
    private void updateSourceFromProvince() {
        View panel = categoryPanel;
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            ChannelDatabase db = ChannelDatabase.getInstance(this);
            String province;
            if (db.existsInCategory(currentEname, fromProvince)) {
                province = fromProvince;
            } else if (db.existsInCategory(currentEname, currentCategory)) {
                province = currentCategory;
            } else if (currentName != null && currentName.contains("卫视")) {
                province = "卫视";
            } else if (currentName == null || !currentName.contains("HD") && !currentName.contains("高清")) {
                province = db.getCategory(currentChid);
            } else {
                province = "高清";
            }
            if (province == null || province.equals("")) {
                province = "央视";
            }
            db.close();
            indexOfCategory(province);
        }
    }

    /**
     * Shows the source labels for the current mode in the settings option list.
     */
    private void showLineListPanel() {
        refreshLineList();
        loadingHint.setVisibility(View.GONE);
    }

    /**
     * Looks up the views this activity uses; it must run before any method that reads these
     * fields. The seek bar range of 1000 matches the permille values of updateProgress and
     * onProgressChanged.
     */
    private void initViews() {
        programGrid = (VerticalGridView) findViewById(2131230980);
        programGrid.setHasFixedSize(true);
        programGrid.setItemAnimator(null);
        dayGrid = (VerticalGridView) findViewById(2131230979);
        channelGrid = (VerticalGridView) findViewById(2131230977);
        channelGrid.setHasFixedSize(true);
        channelGrid.setItemAnimator(null);
        channelGrid.setNumColumns(1);
        programGrid.setNumColumns(1);
        dayGrid.setNumColumns(1);
        dayGrid.setHasFixedSize(true);
        dayGrid.setItemAnimator(null);
        keyInputText = (TextView) findViewById(2131231030);
        channelInfoText = (TextView) findViewById(2131230829);
        tvNameText = (TextView) findViewById(2131231017);
        nowProgramText = (TextView) findViewById(2131231024);
        lookBackHint = findViewById(2131230858);
        channelLogo = (ImageView) findViewById(2131230859);
        tvIdText = (TextView) findViewById(2131231016);
        categoryGrid = (VerticalGridView) findViewById(2131230978);
        categoryGrid.setNumColumns(1);
        categoryGrid.setHasFixedSize(true);
        categoryGrid.setItemAnimator(null);
        guidePanel = findViewById(2131230989);
        rootView = findViewById(2131230965);
        channelInfoPanel = findViewById(2131230795);
        channelListPanel = findViewById(2131230816);
        loadingHint = findViewById(2131230940);
        lineListPanel = findViewById(2131230779);
        logoView = (ImageView) findViewById(2131230741);
        TextView titleText = (TextView) findViewById(2131231028);
        provincePanel = findViewById(2131230970);
        provinceGrid = (VerticalGridView) findViewById(2131230981);
        provinceGrid.setNumColumns(1);
        provinceGrid.setHasFixedSize(true);
        provinceGrid.setItemAnimator(null);
        channelSidePanel = (FrameLayout) findViewById(2131230874);
        sidePanel = (FrameLayout) findViewById(2131230877);
        playLoading = findViewById(2131230967);
        bufferText = (TextView) findViewById(2131230766);
        programNameText = (TextView) findViewById(2131231025);
        channelInfoPanel = findViewById(2131230795);
        loadingHint = findViewById(2131230940);
        categoryPanel = findViewById(2131230825);
        lineListPanel = findViewById(2131230779);
        guidePanel = findViewById(2131230989);
        infoOverlay = findViewById(2131230968);
        currentTimeText = (TextView) findViewById(2131230938);
        durationText = (TextView) findViewById(2131230939);
        seekBar = (SeekBar) findViewById(2131230937);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(1000);
        pauseCheck = (CheckBox) findViewById(2131230957);
        pauseCheck.setOnClickListener(this);
        controlBar = (RelativeLayout) findViewById(2131230985);
        // The settings dialog is inflated once here; its two ListViews, the menu and the option
        // list, are kept in sideListView and sideList.
        View dialogView = LayoutInflater.from(this).inflate(2131361795, null);
        sideDialog = new BoxDialog(this, dialogView, BoxDialog.LocationView.RIGHT, true);
        sideListView = (ListView) dialogView.findViewById(2131230916);
        sideList = (ListView) dialogView.findViewById(2131230912);
        lookBackPanel = findViewById(2131230921);
        lookBackList = (TvRecyclerView) findViewById(2131230920);
    }

    /**
     * Shows the clock and, when StartActivity has a non-empty notice, puts it in the notice text.
     */
    private void initInfoText() {
        updateClock();
        String text = StartActivity.noticeText;
        if (text != null && !text.equals("")) {
            channelInfoText.setText(StartActivity.noticeText);
        }
    }

    /**
     * Reopens the channel panel for the current channel through loadChannelsWithType(706) when
     * name and ename are known; exceptions are dropped.
     */
    private void reloadChannelList() {
        try {
            if (currentName != null && currentEname != null) {
                loadChannelsWithType(706);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the channel grid's tag to the received category, or to '地方' when currentProvince is not
     * a category, fills the grid and focuses the current channel 50 ms later. The current channel
     * is found by name; when no row matches, channelIndex keeps its earlier value.
     */
    private void restoreSelectedCategory() {
        int index = -1;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).equals(currentProvince)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            currentProvince = categories.get(index);
            channelGrid.setTag(currentProvince);
        } else {
            currentProvince = "地方";
            channelGrid.setTag("地方");
        }
        if (channelGrid.getTag().toString().equals("地方")) {
            refreshChannelList("地方");
        } else {
            refreshChannelList(currentProvince);
        }
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).name.equals(currentName)) {
                    channelIndex = i;
                    break;
                }
            }
        }
        channelPosition = channelIndex;
        infoOverlay.setVisibility(View.GONE);
        loadingHint.setVisibility(View.GONE);
        sidePanel.setVisibility(View.VISIBLE);
        lineListPanel.setVisibility(View.VISIBLE);
        if (channelGrid != null && !channelGrid.isComputingLayout()) {
            channelGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (channelGrid.getTag().toString().equals("地方")) {
                            provincePanel.setVisibility(View.VISIBLE);
                            // For the local category the province panel is shown and the category
                            // grid scrolled to its last row.
                            categoryGrid.scrollToPosition(categoryGrid.getAdapter().getItemCount() - 1);
                        }
                        categoryPanel.setVisibility(View.VISIBLE);
                        channelGrid.requestFocus();
                        channelGrid.setSelectedPosition(channelIndex);
                    } catch (Exception e) {
                    }
                }
            }, 50);
        }
        // channelList must have a row at channelIndex here.
        currentChannel = channelList.get(channelIndex);
    }

    /**
     * Playback is tied to the surface: creation opens currentUrl, destruction releases the player,
     * so the stream starts again from currentUrl when the surface is created again.
     */
    private void initSurface() {
        System.out.println("uuu>>" + currentUrl);
        surfaceView = (SurfaceView) findViewById(2131230966);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(0);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                trackPlayEvent(currentName);
                openVideo(currentUrl);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releasePlayer(false);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
        });
    }

    /**
     * The stored row is -1 until a province has been chosen.
     */
    public void openProvinceSettings() {
        showLineList(ProvinceUtils.getProvinces(), (Integer) PrefsUtils.get(this, "provSetIndex", -1));
    }

    /**
     * Sizes the SurfaceView for the stored ratio setting and centers it for fixed ratios. 'full'
     * takes the screen width and the scaled video height, but at least the screen height: a
     * 1280x720 video on a 1920x1080 screen gives 720 * 1920 / 1280 = 1080.
     */
    protected void updateVideoLayout() {
        IMediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        if (player.getVideoWidth() != 0 && mediaPlayer.getVideoHeight() != 0) {
            surfaceView.getHolder().setFixedSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            String ratio = (String) PrefsUtils.get(this, "ratio", "full");
            int ratioWidth;
            // 3 is the height default for the '4:3' case, which sets just the width.
            int ratioHeight = 3;
            switch (ratio) {
                case "origin":
                    ratioWidth = mediaPlayer.getVideoWidth();
                    ratioHeight = mediaPlayer.getVideoHeight();
                    break;
                case "4:3":
                    ratioWidth = 4;
                    break;
                case "16:9":
                    ratioWidth = 16;
                    ratioHeight = 9;
                    break;
                case "full": {
                    params.width = screenWidth;
                    int height = mediaPlayer.getVideoHeight() * screenWidth / mediaPlayer.getVideoWidth();
                    if (height > screenHeight) {
                        params.height = height;
                    } else {
                        params.height = screenHeight;
                    }
                    ratioWidth = -1;
                    ratioHeight = -1;
                    break;
                }
                default:
                    ratioWidth = -1;
                    ratioHeight = -1;
                    break;
            }
            if (ratioWidth > 0 && ratioHeight > 0) {
                int height;
                // A screen wider than the ratio keeps its height and narrows the width: 4:3 on
                // 1920x1080 gives 4 * 1080 / 3 = 1440 by 1080. Otherwise the width is kept and the
                // height scaled: 16:9 on 1920x1080 gives 9 * 1920 / 16 = 1080.
                if ((double) screenWidth / (double) screenHeight > (double) ratioWidth / (double) ratioHeight) {
                    screenWidth = ratioWidth * screenHeight / ratioHeight;
                    height = screenHeight;
                } else {
                    height = ratioHeight * screenWidth / ratioWidth;
                }
                params.width = screenWidth;
                // In this branch the height is at least the screen height.
                if (screenHeight > height) {
                    params.height = screenHeight;
                } else {
                    params.height = height;
                }
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            surfaceView.setLayoutParams(params);
            surfaceView.invalidate();
        }
    }

    /**
     * Sends a 'play_click' analytics event through MobclickAgent with the channel name as the
     * 'name' attribute.
     */
    public void trackPlayEvent(String name) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        MobclickAgent.onEvent(this, "play_click", map);
    }

    /**
     * Reuses one ChannelListAdapter for the option lists; the checked row is set before the items.
     * Returns at once when the dialog's option list is null.
     */
    public void showLineList(List<String> list, int checkedIndex) {
        if (sideList == null) {
            return;
        }
        if (optionAdapter == null) {
            optionAdapter = new ChannelListAdapter();
        }
        sideList.setAdapter(optionAdapter);
        optionAdapter.setCheckedIndex(checkedIndex);
        optionAdapter.setItems(list);
        if (sideList.getVisibility() == View.GONE) {
            sideList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The display is detached before release, and the field is cleared so later null checks see no
     * player.
     */
    protected void releasePlayer(boolean clearTargetState) {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setDisplay(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void hideLookBackPanel() {
        if (lookBackPanel.getVisibility() == View.VISIBLE) {
            lookBackPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the chosen province name and row, then reloads the categories for it through codes 709
     * and 710.
     */
    public void setProvince(int position) {
        skipFirstCategorySelect = true;
        skipFirstProvinceSelect = true;
        hideInfoBar();
        sideDialog.cancel();
        List<String> provinces = ProvinceUtils.getProvinces();
        PrefsUtils.put(this, "provSet", provinces.get(position));
        PrefsUtils.put(this, "provSetIndex", position);
        Toast.makeText(this, "设置【" + provinces.get(position) + "】为本省节目", Toast.LENGTH_SHORT).show();
        loadDefaultCategories();
    }

    /**
     * Returns from the guide layout to the category and channel list layout.
     */
    public void showChannelList() {
        channelSidePanel.setVisibility(View.GONE);
        channelInfoPanel.setVisibility(View.GONE);
        channelListPanel.setVisibility(View.GONE);
        sidePanel.setVisibility(View.VISIBLE);
        lineListPanel.setVisibility(View.VISIBLE);
        categoryPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the guide layout: categories hidden, guide side panel shown, and the guide
     * loaded through showEpgPanel.
     */
    public void showProgramPanel() {
        categoryPanel.setVisibility(View.GONE);
        channelSidePanel.setVisibility(View.VISIBLE);
        sidePanel.setVisibility(View.GONE);
        lineListPanel.setBackgroundResource(2131099751);
        showEpgPanel();
    }

    /**
     * Opens the look-back list for the current channel when name and ename are known. If
     * channelList has the current channel by name it is used directly; otherwise its category is
     * loaded first through code 707.
     */
    public void openLookBack() {
        if (currentName != null && currentEname != null) {
            if (channelList != null && channelList.size() > 0) {
                int index = -1;
                for (int i = 0; i < channelList.size(); i++) {
                    if (channelList.get(i).name.equals(currentName)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    channelIndex = index;
                    showLookBackList();
                } else {
                    loadChannelsWithType(707);
                }
            } else {
                loadChannelsWithType(707);
            }
        }
    }

    protected void playCurrentSource() {
        if (lookBackUrls.size() > 0) {
            String baseUrl = lookBackUrls.get(currentSourceIndex);
            String url;
            if (baseUrl.contains("kdsvod://")) {
                url = baseUrl + "@" + lookBackStart + "@" + lookBackEnd;
            } else {
                url = ScriptUtils.resolveUrl(baseUrl + "?id=" + currentEname + "&st=" + lookBackStart + "&et=" + lookBackEnd);
            }
            currentUrl = url;
            playUrl(url);
            // When this call switched from live to look-back, playUrl has just created lineAdapter
            // through refreshLineList.
            lineAdapter.notifyDataSetChanged();
        } else {
            // With no look-back URLs a fixed web address is handed to playUrl instead.
            playUrl("http://www.baidu.com");
        }
    }

    /**
     * Starts the prepared player, shows its position and duration, and restarts the 1-second
     * progress loop.
     */
    protected void startPlayer() {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.start();
            videoDuration = mediaPlayer.getDuration();
            currentTimeText.setText(TimeFormatter.format(mediaPlayer.getCurrentPosition()));
            durationText.setText(TimeFormatter.format(mediaPlayer.getDuration()));
            uiHandler.removeMessages(2);
            uiHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * Plays a channel by number: clears the sources, clamps the number to maxChannelId, steps past
     * blocked names in the direction of the last key, then reads the channel row, splits its
     * sources, resumes at the saved source when it is in the list and starts playback. It also
     * updates the info overlay, the guide text, analytics and the 'lastEname' and 'fromProv'
     * preferences.
     */
    protected void playChannel(String chidText) {
        hasResumePosition = false;
        playLoading.setVisibility(View.GONE);
        channelUrls.clear();
        currentSourceIndex = 0;
        updateClock();
        channelInfoText.setVisibility(View.VISIBLE);
        scheduleControlsHide();
        int chid = Integer.parseInt(chidText);
        // Numbers above the highest id play the highest id: 9999 with maxChannelId 120 plays 120.
        if (chid > maxChannelId) {
            chid = maxChannelId;
        }
        ChannelDatabase db = ChannelDatabase.getInstance(this);
        // A blocked channel name moves one id on in the last key direction and calls playChannel
        // again: going up from 120 with maxChannelId 120 wraps to 1, going down from 1 wraps to
        // 120.
        if (blockedNames.contains(db.getName(chid))) {
            // 跳过被屏蔽的频道
            if (reverseDirection) {
                currentChid = chid - 1;
                if (currentChid < 1) {
                    currentChid = maxChannelId;
                }
            } else {
                currentChid = chid + 1;
                if (currentChid > maxChannelId) {
                    currentChid = 1;
                }
            }
            playChannel("" + currentChid);
        } else {
            currentChid = chid;
            SQLiteDatabase dbRead = db.getReadableDatabase();
            // Reads name, ename, path, the '#@'-separated urls and lasturl from the channel's row;
            // each matching row refills the sources and starts playback.
            Cursor cursor = dbRead.rawQuery("SELECT * FROM tvlist_table WHERE chid=" + chid, null);
            while (cursor.moveToNext()) {
                currentName = cursor.getString(cursor.getColumnIndex("name"));
                currentEname = cursor.getString(cursor.getColumnIndex("ename"));
                currentPath = cursor.getString(cursor.getColumnIndex("path"));
                String url = cursor.getString(cursor.getColumnIndex("urls"));
                String lastUrl = cursor.getString(cursor.getColumnIndex("lasturl"));
                // When the urls text also contains '.png' or '.jpg', its last '#@' part is the
                // channel logo and the other parts are sources: 'a#@b#@logo.png' gives sources [a,
                // b] and shows the logo with the look-back hint.
                if (url.contains("#@")) {
                    if (!url.contains(".png") && !url.contains(".jpg")) {
                        lookBackHint.setVisibility(View.GONE);
                        String[] urlArray = url.split("#@");
                        Collections.addAll(channelUrls, urlArray);
                    } else {
                        // 最后一段为台标图片地址
                        String[] urlArr = url.split("#@");
                        logoUrl = urlArr[urlArr.length - 1];
                        MyApplication.imageLoader.displayImage(logoUrl, channelLogo, MyApplication.imageOptions);
                        lookBackHint.setVisibility(View.VISIBLE);
                        channelUrls.addAll(Arrays.asList(urlArr).subList(0, urlArr.length - 1));
                    }
                } else {
                    lookBackHint.setVisibility(View.GONE);
                    channelUrls.add(url);
                }
                // The saved source is resumed by position, and hasResumePosition is set so the
                // error listener can go back to source 0 later.
                if (lastUrl != null && !lastUrl.equals("") && channelUrls.contains(lastUrl)) {
                    for (int i = 0; i < channelUrls.size(); ++i) {
                        if (channelUrls.get(i).equals(lastUrl)) {
                            hasResumePosition = true;
                            currentSourceIndex = i;
                            break;
                        }
                    }
                }
                // Playback starts from the resumed source or from source 0.
                playSource(channelUrls.get(currentSourceIndex));
                tvIdText.setText("" + currentChid);
                tvNameText.setText(currentName);
                programNameText.setText("获取中...");
                nowProgramText.setText("获取中...");
                // The info overlay appears when neither the line panel nor the loading hint is
                // showing.
                if (lineListPanel.getVisibility() != View.VISIBLE && loadingHint.getVisibility() != View.VISIBLE) {
                    infoOverlay.setVisibility(View.VISIBLE);
                } else {
                    infoOverlay.setVisibility(View.GONE);
                }
                // Guide text loads after both labels have been set to the waiting text '获取中...'.
                loadProgramInfo();
                trackPlayEvent(currentName);
                PrefsUtils.put(this, "lastEname", currentEname);
                PrefsUtils.put(this, "fromProv", fromProvince);
                updateSourceFromProvince();
            }
            cursor.close();
            dbRead.close();
        }
        db.close();
    }

    public void hideInfoBar() {
        if (controlBar.getVisibility() == View.VISIBLE) {
            controlBar.setVisibility(View.GONE);
        }
    }

    /**
     * AutoSizeCompat adjusts the global density before the resources are returned, on each call.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * Wires panel clicks, selection tracking for the province, day, category and channel grids,
     * and scroll listeners that re-arm the idle hide.
     */
    public void initListeners() {
        channelSidePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelList();
            }
        });
        sidePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgramPanel();
            }
        });
        provinceGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // The raw row is always kept; provincePosition changes from the second event on.
                provinceSelectedPos = position;
                if (skipFirstProvinceSelect) {
                    skipFirstProvinceSelect = false;
                    return;
                }
                provincePosition = position;
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
        dayGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                daySelectedPos = position;
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
        dayGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }
        });
        categoryGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Any category move resets the province row, so the province grid opens at row 0
                // after a category change.
                provincePosition = 0;
                if (skipFirstCategorySelect) {
                    skipFirstCategorySelect = false;
                    return;
                }
                selectedCategoryPos = position;
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
        categoryGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }
        });
        // Highlighting a channel makes it currentChannel and loads today's guide for it, so the
        // guide follows the highlight rather than the playing channel.
        channelGrid.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                try {
                    channelSelectedPos = position;
                    channelPosition = position;
                    currentChannel = channelList.get(position);
                    loadProgramsForDate(AppUtils.formatDate(AppUtils.getCurrentSeconds()));
                } catch (Exception e) {
                }
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
        channelGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }
        });
        provinceGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                uiHandler.removeMessages(711);
                uiHandler.sendEmptyMessageDelayed(711, 10000);
            }
        });
    }

    /**
     * Any click re-arms the idle hide. The pause checkbox resumes when unchecked and pauses a
     * playing player when checked.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        uiHandler.removeMessages(711);
        uiHandler.sendEmptyMessageDelayed(711, 10000);
        if (view.getId() == 2131230957 && mediaPlayer != null) {
            if (!pauseCheck.isChecked()) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Landscape sets the window flag and lays the video out again; portrait clears the flag,
     * resets the system UI visibility and lays the video out again.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            System.out.println("测试调用顺序onConfigurationChanged    当前为横屏");
            getWindow().setFlags(1024, 1024);
            updateVideoLayout();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setFlags(0, 1024);
            rootView.setSystemUiVisibility(0);
            updateVideoLayout();
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * Order matters: views first, then listeners and the parser that later steps use, then the
     * channel from the intent, the first guide text, the surface whose creation starts playback,
     * the traffic sampler and the first channel-list load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(2131361793);
        // permitAll lets the database work that runs on the main thread, such as in playChannel
        // and loadIntentChannel, proceed without StrictMode penalties.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        initViews();
        String startLogo = StartActivity.logoUrl;
        if (startLogo != null && startLogo.startsWith("http")) {
            MyApplication.imageLoader.displayImage(StartActivity.logoUrl, logoView, MyApplication.imageOptions);
        }
        scheduleControlsHide();
        initListeners();
        initPlayerCallbacks();
        initInfoText();
        initFromIntent();
        loadProgramInfo();
        initSurface();
        startTrafficMonitor();
        startPlayback(false);
    }

    /**
     * Stops the traffic sampler and the number-entry timer; the player is released by the surface
     * callback.
     */
    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacks(trafficRunnable);
        hideTimer.cancel();
        super.onDestroy();
    }

    /**
     * After closing the settings dialog on BACK and opening the guide on a right press from the
     * channel grid, a key goes to the first state that is showing: province panel, guide panels,
     * look-back mode, loading hint, category panel, guide panel, then live playback with digits,
     * channel steps, source switch, look-back, channel list, settings and exit. Every key re-arms
     * the idle hide.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        uiHandler.removeMessages(711);
        uiHandler.sendEmptyMessageDelayed(711, 10000);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sideDialog != null && sideDialog.isShowing()) {
                sideDialog.dismiss();
            }
        }
        if (sidePanel.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && channelGrid.hasFocus()) {
            showProgramPanel();
        }
        // With the province panel showing, BACK closes the province, guide, list and side panels
        // and the look-back list; other keys get the default handling.
        if (provincePanel != null && provincePanel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                provincePanel.setVisibility(View.GONE);
                channelInfoPanel.setVisibility(View.GONE);
                channelListPanel.setVisibility(View.GONE);
                lineListPanel.setVisibility(View.GONE);
                categoryPanel.setVisibility(View.GONE);
                channelSidePanel.setVisibility(View.GONE);
                sidePanel.setVisibility(View.GONE);
                lookBackPanel.setVisibility(View.GONE);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // With the guide showing, BACK closes the guide, line and side panels and the look-back
        // list.
        if (channelListPanel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                channelInfoPanel.setVisibility(View.GONE);
                channelListPanel.setVisibility(View.GONE);
                lineListPanel.setVisibility(View.GONE);
                channelSidePanel.setVisibility(View.GONE);
                sidePanel.setVisibility(View.GONE);
                lookBackPanel.setVisibility(View.GONE);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // In look-back mode left and right are passed on after showing the control bar for 5
        // seconds; BACK closes the topmost panel or asks whether to return to live; MENU opens
        // settings; OK or ENTER toggles pause.
        if (isLookBack) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (controlBar.getVisibility() == View.VISIBLE) {
                        controlBar.setVisibility(View.GONE);
                    }
                    if (loadingHint.getVisibility() == View.VISIBLE) {
                        loadingHint.setVisibility(View.GONE);
                    } else if (guidePanel.getVisibility() == View.VISIBLE) {
                        guidePanel.setVisibility(View.GONE);
                    } else if (categoryPanel.getVisibility() == View.VISIBLE) {
                        categoryPanel.setVisibility(View.GONE);
                        lineListPanel.setVisibility(View.GONE);
                        sidePanel.setVisibility(View.GONE);
                        channelSidePanel.setVisibility(View.GONE);
                    } else {
                        DialogUtils.createBuilder(this, true).setTitle("播放确认")
                                .setMessage("是否退出回看，播放直播？")
                                .setNegativeButton("继续回看", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setPositiveButton("播放直播", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Returning to live restarts the channel from source 0
                                        // through playChannel, whose playSource call clears
                                        // isLookBack.
                                        currentSourceIndex = 0;
                                        playChannel("" + currentChid);
                                        lineAdapter.notifyDataSetChanged();
                                        channelInfoPanel.setVisibility(View.GONE);
                                        channelListPanel.setVisibility(View.GONE);
                                        lineListPanel.setVisibility(View.GONE);
                                        channelSidePanel.setVisibility(View.GONE);
                                        Toast.makeText(GovIjkPlayerActivity.this, "回到直播！", Toast.LENGTH_SHORT).show();
                                    }
                                }).show();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    showSettingsPanel();
                    return true;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                    return super.onKeyDown(keyCode, event);
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    pauseCheck.setChecked(true);
                    controlBar.setVisibility(View.VISIBLE);
                    scheduleHide(712);
                } else {
                    mediaPlayer.start();
                    pauseCheck.setChecked(false);
                    controlBar.setVisibility(View.GONE);
                }
                return true;
            }
            controlBar.setVisibility(View.VISIBLE);
            scheduleHide(712);
            return super.onKeyDown(keyCode, event);
        }
        // While the loading hint shows, A or MENU flips the 'listtype' preference between 'bq' and
        // 'gt' and sets 'isNeedUpdateDB'.
        if (loadingHint.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                loadingHint.setVisibility(View.GONE);
                return true;
            }
            if (keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_MENU) {
                return super.onKeyDown(keyCode, event);
            }
            String listType = (String) PrefsUtils.get(this, "listtype", "bq");
            PrefsUtils.put(this, "isNeedUpdateDB", Boolean.TRUE);
            if (listType.equals("bq")) {
                PrefsUtils.put(this, "listtype", "gt");
            } else {
                PrefsUtils.put(this, "listtype", "bq");
            }
            return true;
        }
        if (categoryPanel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                categoryPanel.setVisibility(View.GONE);
                lineListPanel.setVisibility(View.GONE);
                sidePanel.setVisibility(View.GONE);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        if (guidePanel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                guidePanel.setVisibility(View.GONE);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // 数字键 0-9 输入频道号
        if (keyCode > 6 && keyCode < 17) {
            // Digit keys 0–9. More than 2 seconds after the previous digit a new number starts
            // with this digit and a 2-second commit timer; otherwise the digit is appended and the
            // timer restarted. Typing 1, 2, 3 quickly plays channel 123 two seconds after the 3.
            if (System.currentTimeMillis() - lastKeyTime > 2000) {
                numberInput = null;
                numberInput = new StringBuffer();
                String digit = AppUtils.keyCodeToDigit("" + keyCode);
                numberInput.append(digit);
                keyInputText.setText(numberInput);
                keyInputText.setVisibility(View.VISIBLE);
                scheduleControlsHide();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        numberHandler.sendMessage(msg);
                    }
                };
                hideTimer.schedule(task, 2000);
            } else {
                String digit = AppUtils.keyCodeToDigit("" + keyCode);
                // A fifth digit is refused and the key reported as not handled; the pending commit
                // still fires.
                if (numberInput.toString().length() >= 4) {
                    return false;
                }
                numberInput.append(digit);
                keyInputText.setText(numberInput);
                keyInputText.setVisibility(View.VISIBLE);
                scheduleControlsHide();
                // The old Timer is cancelled and replaced, since a cancelled Timer cannot take a
                // new task.
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
                hideTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        numberHandler.sendMessage(msg);
                    }
                };
                hideTimer.schedule(task, 2000);
            }
            lastKeyTime = System.currentTimeMillis();
            return true;
        }
        // Up steps to the next channel in fromProvince's list by ename. After its last channel the
        // next category's first channel plays, wrapping to the first category and replacing '收藏'
        // with the category at index 1; '收藏' and '自定义' wrap to their own first channel. An empty
        // fromProvince or an ename not in the list goes to playNextOnError.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            reverseDirection = false;
            if (fromProvince.equals("")) {
                playNextOnError();
            } else {
                ChannelDatabase db = ChannelDatabase.getInstance(this);
                List<ChannelBean> channels = db.getChannelsByCategory(fromProvince);
                db.close();
                int index = indexOfEname(channels, currentEname);
                if (index == -1) {
                    playNextOnError();
                } else if (index == channels.size() - 1) {
                    if (!fromProvince.equals("收藏") && !fromProvince.equals("自定义")) {
                        int catIndex = indexOfCategory(fromProvince);
                        if (catIndex == -1) {
                            playNextOnError();
                        } else {
                            int next = catIndex + 1;
                            int target = next >= categories.size() ? 0 : next;
                            fromProvince = categories.get(target);
                            if (fromProvince.equals("收藏")) {
                                fromProvince = categories.get(1);
                            }
                            currentCategory = fromProvince;
                            playChannel("" + db.getChannelsByCategory(currentCategory).get(0).chid);
                        }
                    } else {
                        playChannel("" + channels.get(0).chid);
                    }
                } else {
                    playChannel("" + channels.get(index + 1).chid);
                }
            }
            return true;
        }
        // Down mirrors up: the previous channel, or the last channel of the previous category with
        // '收藏' replaced by the last category; an ename or category not found goes to
        // loadCurrentProvince.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            reverseDirection = true;
            ChannelDatabase db = ChannelDatabase.getInstance(this);
            String log = "onKeyDown---fromProv-->" + fromProvince;
            List<ChannelBean> channels = db.getChannelsByCategory(fromProvince);
            db.close();
            int index = indexOfEname(channels, currentEname);
            String log2 = "onKeyDown---ename-->" + currentEname + "--enamePosition--" + index;
            if (index == -1) {
                loadCurrentProvince();
            } else if (index == 0) {
                if (!fromProvince.equals("收藏") && !fromProvince.equals("自定义")) {
                    int catIndex = indexOfCategory(fromProvince);
                    if (catIndex == -1) {
                        loadCurrentProvince();
                    } else {
                        int prev = catIndex - 1;
                        int target = prev < 0 ? categories.size() - 1 : prev;
                        fromProvince = categories.get(target);
                        if (fromProvince.equals("收藏")) {
                            fromProvince = categories.get(categories.size() - 1);
                        }
                        currentCategory = fromProvince;
                        List<ChannelBean> prevChannels = db.getChannelsByCategory(currentCategory);
                        playChannel("" + prevChannels.get(prevChannels.size() - 1).chid);
                    }
                } else {
                    playChannel("" + channels.get(channels.size() - 1).chid);
                }
            } else {
                playChannel("" + channels.get(index - 1).chid);
            }
            return true;
        }
        // Right cycles live sources with wraparound: with three sources, index 2 goes to 0. With
        // no sources the increment leaves index 1, which fails the size test and shows the restart
        // hint.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && lookBackPanel.getVisibility() != View.VISIBLE) {
            if (++currentSourceIndex == channelUrls.size()) {
                currentSourceIndex = 0;
            }
            if (currentSourceIndex < channelUrls.size()) {
                playSource(channelUrls.get(currentSourceIndex));
            } else {
                Toast.makeText(this, "未解析到可用节目源，建议重启APP", Toast.LENGTH_SHORT).show();
            }
            Toast.makeText(this, "切换到第" + (currentSourceIndex + 1) + "个源！", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Left opens the look-back list; exceptions are dropped.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && lookBackPanel.getVisibility() != View.VISIBLE) {
            try {
                openLookBack();
            } catch (Exception e) {
            }
            return true;
        }
        // OK or ENTER opens the channel list around the current channel and hides the look-back
        // list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            reloadChannelList();
            hideLookBackPanel();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU) {
            showSettingsPanel();
            return true;
        }
        // BACK closes the look-back list when it shows; otherwise it asks to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lookBackPanel.getVisibility() == View.VISIBLE) {
                hideLookBackPanel();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The exit dialog is dismissed when the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * User moves map the 0–1000 progress back to milliseconds: 250 of a 120000 ms duration is
     * 120000 * 250 / 1000 = 30000. A playing player seeks at once; a paused one seeks in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long position = videoDuration * progress / 1000L;
        String time = TimeFormatter.format(position);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(position);
        }
        currentTimeText.setText(time);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(videoDuration * bar.getProgress() / 1000L);
        }
    }

    /**
     * A tap with none of the list panels showing dismisses the loading hint or the guide panel, or
     * else opens settings unless the look-back list shows, and shows the control bar in look-back
     * mode; a tap with a list panel showing closes the panels. Each release re-arms the idle hide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            event.getX();
            event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            uiHandler.removeMessages(711);
            uiHandler.sendEmptyMessageDelayed(711, 10000);
            event.getX();
            event.getY();
            if (categoryPanel.getVisibility() != View.VISIBLE && lineListPanel.getVisibility() != View.VISIBLE && channelListPanel.getVisibility() != View.VISIBLE) {
                if (channelListPanel.getVisibility() == View.VISIBLE) {
                    channelInfoPanel.setVisibility(View.GONE);
                    channelListPanel.setVisibility(View.GONE);
                } else if (guidePanel.getVisibility() == View.VISIBLE) {
                    guidePanel.setVisibility(View.GONE);
                } else {
                    String log = "onTouchEvent: " + lookBackPanel.getVisibility() + "view0";
                    if (loadingHint.getVisibility() != View.GONE && loadingHint.getVisibility() != View.INVISIBLE) {
                        loadingHint.setVisibility(View.GONE);
                        controlBar.setVisibility(View.GONE);
                        if (isLookBack) {
                            controlBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (lookBackPanel.getVisibility() != View.VISIBLE) {
                            showSettingsPanel();
                        }
                        if (isLookBack) {
                            controlBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                categoryPanel.setVisibility(View.GONE);
                lineListPanel.setVisibility(View.GONE);
                provincePanel.setVisibility(View.GONE);
                sidePanel.setVisibility(View.GONE);
                channelSidePanel.setVisibility(View.GONE);
                channelInfoPanel.setVisibility(View.GONE);
                channelListPanel.setVisibility(View.GONE);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads the start channel from the 'chid' string extra, skips blocked names, loads its sources
     * into channelUrls and sets currentUrl without playing; the surface callback opens it later.
     * Also loads the 'gov' category names, reorders them when the server answers, reads the
     * highest id and loads the '央视' list with code 704.
     */
    public void loadIntentChannel() {
        ChannelDatabase db = ChannelDatabase.getInstance(this);
        currentChid = Integer.parseInt(getIntent().getStringExtra("chid"));
        blockedNames = new ArrayList<String>();
        String[] names = StartActivity.hiddenChannels.split(",");
        // StartActivity.hiddenChannels is a comma-separated list of blocked names. Blocked ids are
        // skipped upward for at most 100 steps: with 5 and 6 blocked, chid 5 becomes 7.
        Collections.addAll(blockedNames, names);
        // 跳过被屏蔽的频道，最多尝试100次
        for (int i = 0; i < 100 && blockedNames.contains(db.getName(currentChid)); i++) {
            currentChid++;
        }
        SQLiteDatabase dbRead = db.getReadableDatabase();
        Cursor cursor = dbRead.rawQuery("SELECT * FROM tvlist_table WHERE chid=" + currentChid, null);
        while (cursor.moveToNext()) {
            currentName = cursor.getString(cursor.getColumnIndex("name"));
            currentEname = cursor.getString(cursor.getColumnIndex("ename"));
            currentPath = cursor.getString(cursor.getColumnIndex("path"));
            String url = cursor.getString(cursor.getColumnIndex("urls"));
            String lastUrl = cursor.getString(cursor.getColumnIndex("lasturl"));
            if (url.contains("#@")) {
                if (!url.contains(".png") && !url.contains(".jpg")) {
                    lookBackHint.setVisibility(View.GONE);
                    String[] urlArray = url.split("#@");
                    Collections.addAll(channelUrls, urlArray);
                } else {
                    String[] urlArr = url.split("#@");
                    logoUrl = urlArr[urlArr.length - 1];
                    MyApplication.imageLoader.displayImage(logoUrl, channelLogo, MyApplication.imageOptions);
                    lookBackHint.setVisibility(View.VISIBLE);
                    channelUrls.addAll(Arrays.asList(urlArr).subList(0, urlArr.length - 1));
                }
            } else {
                lookBackHint.setVisibility(View.GONE);
                channelUrls.add(url);
            }
            if (lastUrl != null && !lastUrl.equals("") && channelUrls.contains(lastUrl)) {
                for (int i = 0; i < channelUrls.size(); ++i) {
                    if (channelUrls.get(i).equals(lastUrl)) {
                        hasResumePosition = true;
                        currentSourceIndex = i;
                        break;
                    }
                }
            }
            // currentUrl is set from the row; playback begins when the surface is created.
            currentUrl = channelUrls.get(currentSourceIndex);
        }
        cursor.close();
        dbRead.close();
        categories = db.getCategoryNames("gov");
        // The server order is applied in this callback with the same move-to-index rule as code
        // 710, followed by a category grid refresh.
        HttpUtils.get(this, ApiUrls.PROVINCE_ORDER_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String title = jsonArray.getString(i);
                        if (title.equals("本省") && categories.contains(StartActivity.localProvince)) {
                            categories.remove(StartActivity.localProvince);
                            categories.add(Math.min(i, categories.size()), StartActivity.localProvince);
                        } else if (categories.contains(title)) {
                            categories.remove(title);
                            categories.add(Math.min(i, categories.size()), title);
                        }
                    }
                    refreshCategoryList();
                    String t = "<-----选中类别2222---" + categories.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
            }
        });
        maxChannelId = db.getMaxChid("gov");
        db.close();
        loadChannelsForProvince("央视", 704);
    }

    /**
     * Opens url on the surface. The web parser may take the URL itself; otherwise headers are
     * taken from the URL, the decoder is chosen, the old player is released and a new one is
     * prepared asynchronously with this activity's listeners attached.
     */
    protected void openVideo(String url) {
        String playerMethod = "media";
        String log = "openVideo=====>" + url + isLookBack;
        // With no surface yet nothing opens; surfaceCreated calls again with currentUrl.
        if (url == null || surfaceHolder == null) {
            return;
        }
        currentUrl = url;
        if (webParser.handleByParser(url)) {
            return;
        }

        Map<String, String> mapHeadData = new HashMap<String, String>();
        if (currentUrl.contains("http://") || currentUrl.contains("https://")) {
            // 地址中 @@key=value@key=value@@ 段为请求头
            if (currentUrl.indexOf("@@") > 0 && currentUrl.indexOf("@@", currentUrl.indexOf("@@") + 2) != -1) {
                String str = currentUrl.substring(currentUrl.indexOf("@@") + 2);
                String[] split = str.substring(0, str.indexOf("@@")).split("@");
                if (split.length > 0) {
                    for (String string : split) {
                        // The key ends at the first '='; the value is the rest of the pair, so
                        // values may contain '='.
                        String key = string.split("=")[0];
                        mapHeadData.put(key, string.substring(key.length() + 1));
                    }
                }
                // A default User-Agent is added unless the URL text mentions 'User-Agent'.
                if (!currentUrl.contains("User-Agent")) {
                    mapHeadData.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
                }
            } else {
                mapHeadData.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
            }
        }

        try {
            String savedMethod = (String) PrefsUtils.get(this, "DECODE", "media");
            // An '&kdsplayer=' suffix picks the decoder for this URL and is removed from it;
            // without one the stored 'DECODE' preference is used.
            if (currentUrl.contains("&kdsplayer=media")) {
                currentUrl = currentUrl.replace("&kdsplayer=media", "");
            } else if (currentUrl.contains("&kdsplayer=ijk0")) {
                currentUrl = currentUrl.replace("&kdsplayer=ijk0", "");
                playerMethod = "ijk0";
            } else if (currentUrl.contains("&kdsplayer=ijk1")) {
                currentUrl = currentUrl.replace("&kdsplayer=ijk1", "");
                playerMethod = "ijk1";
            } else {
                playerMethod = savedMethod;
            }
            if (playerMethod != null) {
                // The previous player is released before the new one is assigned to mediaPlayer.
                releasePlayer(false);
                if (playerMethod.equals("ijk1") || playerMethod.equals("ijk0")) {
                    IjkMediaPlayer ijkMediaPlayer = null;
                    if (currentUrl != null) {
                        ijkMediaPlayer = new IjkMediaPlayer();
                        // ijk setup: rtsp URLs use TCP transport, 'ijk0' sets mediacodec 0 and
                        // 'ijk1' sets 1.
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                        if (currentUrl.startsWith("rtsp")) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                        }
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32); // 画面格式
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", "0"); // 支持相对路径
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook,ijklongurl,ijksegment,ijktcphook,pipe,rtp,tcp,tls,udp,ijkurlhook,data,rtsp,mmsh,mmst,mms,rtmp");
                        if (playerMethod.equals("ijk0")) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                        }
                    }
                    mediaPlayer = ijkMediaPlayer;
                } else {
                    mediaPlayer = new AndroidMediaPlayer();
                }
            }
            if (mediaPlayer == null || currentUrl == null) {
                return;
            }
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferListener);
            mediaPlayer.setOnSeekCompleteListener(seekListener);
            mediaPlayer.setOnTimedTextListener(timedTextListener);
            try {
                // The lazy '@@.*?@@' pattern strips the header block from the URI handed to the
                // player.
                mediaPlayer.setDataSource(this, Uri.parse(currentUrl.replaceAll("@@.*?@@", "")), mapHeadData);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // A setup failure is passed to the error listener directly, so the next source or
                // channel is tried as for a playback error.
                errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Plays a look-back URL: enters look-back mode if needed, stops and resets any player, opens
     * the URL and shows the control bar for 5 seconds.
     */
    protected void playUrl(String url) {
        if (!isLookBack) {
            isLookBack = true;
            refreshLineList();
        }
        webParser.setPageUrl(url);
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.stop();
            mediaPlayer.reset(); // 调用reset使Player重回idle状态
        }
        openVideo(url);
        playLoading.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
        scheduleHide(712);
    }

    /**
     * Plays a live source: leaves look-back mode if needed, stops and resets any player, hides the
     * control bar and shows the loading view before opening the URL.
     */
    protected void playSource(String url) {
        if (isLookBack) {
            isLookBack = false;
            refreshLineList();
        }
        webParser.setPageUrl(url);
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.stop();
            mediaPlayer.reset(); // 调用reset使Player重回idle状态
        }
        controlBar.setVisibility(View.GONE);
        playLoading.setVisibility(View.VISIBLE);
        openVideo(url);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }
}
