/*
 * Plays a user-defined TV channel list with either an IJK player or the system media player, and
 * takes its input from a remote control or a touch screen. On creation it reads the "chid" extra
 * and may re-import a comma-separated channel file into deflist_table. It then loads the current
 * channel's sources, binds the views, prepares the surface and starts a receive-rate ticker.
 * Playback begins when the surface is created: openVideo picks the headers and the decoder, and
 * StreamSwitcher may resolve the address first and call back. Player errors and completions walk
 * the channel's source list through curPosition before moving to another channel through gotochid,
 * while keys and swipes change the channel, the source, the menus and the preferences kept in
 * PrefUtils.
 */
package com.sylatro.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatro.R;
import com.sylatro.adapter.ChListAdapter;
import com.sylatro.adapter.MenuListAdapter;
import com.sylatro.adapter.ProvListAdapter;
import com.sylatro.bean.ZdyBean;
import com.sylatro.db.DBHelper;
import com.sylatro.net.NetSpeed;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.DialogUtils;
import com.sylatro.utils.PrefUtils;
import com.sylatro.utils.StreamSwitcher;
import com.sylatro.utils.TimeFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * 自定义的视频播放
 *
 */
public class DefIjkPlayerActivity extends FragmentActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
  private static final String TAG = "DefIjkPlayerActivity";
  public static int curViewPagePosition;
  public static Context sContext; // 全局Context

  public static Context getContext() {
    return sContext;
  }

  private View playerView;
  private View menuView;
  private View provView;
  private View chView;
  private View playinfoView;

  private ListView menuListView;
  private ListView provListView;
  private ListView chListView;

  /**
   * Index into urls for the source now playing. gotochid resets it to 0, while errors, parser
   * failures, keys and swipes move it forward or back. It must stay below urls.size() before any
   * urls.get call.
   */
  int curPosition = 0; // 多源剩余的源序号 当前所处在第几个来源

  private SurfaceView mSurfaceViewVlc; // 视频图像输出
  private SurfaceHolder mSurfaceHolderVlc;
  /**
   * Null whenever no player exists. Each openVideo call that gets past its early returns and the
   * parser check builds a fresh player, and destroyMediaPlayer or the parser's onStart callback
   * release it.
   */
  private IMediaPlayer mMediaPlayer = null;
  /**
   * Created in initHtmlContentParser. openVideo and reSetSourceData call it without a null check,
   * so it must exist before the surface callback first reaches openVideo, which is why initData1
   * creates it before initializeControls.
   */
  private StreamSwitcher mHtmlContentParser;
  private View playWaitingHintView; // 等待框
  private TextView mPercentTxt; // 缓冲百分比
  private RelativeLayout mLinearLayoutControlBar;

  private TextView idView;
  private TextView nameView;
  /**
   * One-based channel number, matched against the chid column of deflist_table. Channel up and
   * down wrap it between 1 and chnum.
   */
  private int chid = 1;
  /**
   * Next chid handed to a new channel during the import, so the first channel in the file gets 1
   * and each new name takes the next number.
   */
  private int startchid = 1;
  /**
   * Number of channels reported by getChNum("def"). It is the upper wrap bound for channel up and
   * down, and gotochid clamps to it.
   */
  private int chnum;

  private String deftype;

  /**
   * Sources of the current channel, split on "#@". Both Arrays.asList and singletonList give
   * fixed-size lists, so the list is only read and replaced, never changed in place.
   */
  private List<String> urls;
  private String name;
  /**
   * Last address handed to openVideo. openVideo also strips any kdsplayer marker from it before
   * playing, and changeDecode replays it.
   */
  String url = null;

  private List<String> provList = new ArrayList<>();
  private List<ZdyBean> chList = new ArrayList<>();

  Handler mHandler;
  NetSpeed speed;

  private IMediaPlayer.OnCompletionListener mOnCompletionListener;
  private IMediaPlayer.OnErrorListener mOnErrorListener;
  private IMediaPlayer.OnInfoListener mOnInfoListener;
  private IMediaPlayer.OnPreparedListener mOnPreparedListener;

  /**
   * When true, completion and errors return to live playback of chid instead of walking the
   * sources.
   */
  boolean isHUikaning = false; // 是否正在回看

  /**
   * Resizes the surface once the player reports the video dimensions.
   */
  IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
        }
      });
      // A zero size is skipped because changeSurfaceSize divides by the video width.
      if (width != 0 && height != 0) {
        changeSurfaceSize();
      }
    }
  };

  /**
   * prepareAsync in openVideo ends here, and playback only starts once the player reports that it
   * is ready.
   */
  IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(IMediaPlayer mp) {
      startMediaPlayer();
    }
  };

  private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(IMediaPlayer mp) {
      // Replay finished: hide the seek controls and reload the live channel. gotochid resets
      // curPosition to 0 first.
      if (isHUikaning) { // 回看结束，切回直播
        isHUikaning = false;
        mLinearLayoutControlBar.setVisibility(View.GONE);
        Toast.makeText(DefIjkPlayerActivity.this, "当前节目已经回看完，正为您切换到直播！", Toast.LENGTH_SHORT).show();
        gotochid(chid + "");
      } else {
        // For live playback, completion reopens the source in use, so playback restarts on the
        // same address.
        openVideo(urls.get(curPosition));
      }
    }
  };

  private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
      // The outer listener, when present, sees every event before the waiting view is updated, and
      // the true return value always marks the event as handled.
      if (mOnInfoListener != null) {
        mOnInfoListener.onInfo(mp, what, extra);
      }
      switch (what) {
        // Each code is matched by the name in its log line. The first rendered video frame hides
        // the waiting view.
        case 3:
          Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:渲染开始");
          playWaitingHintView.setVisibility(View.GONE);
          break;
        case 10002:
          Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
          break;
        case 901:
          Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
          break;
        case 902:
          Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
          break;
        case 700:
          Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
          break;
        case 701:
          Log.d(TAG, "MEDIA_INFO_BUFFERING_START:缓冲开始");
          // Buffering start shows the waiting view and buffering end hides it again, so the view
          // follows stalls during playback.
          playWaitingHintView.setVisibility(View.VISIBLE);
          break;
        case 702:
          Log.d(TAG, "MEDIA_INFO_BUFFERING_END:缓冲结束");
          playWaitingHintView.setVisibility(View.GONE);
          break;
        case 703:
          Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
          break;
        case 800:
          Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
          break;
        case 801:
          Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
          break;
        case 802:
          Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
          break;
        default:
          break;
      }
      return true;
    }
  };

  private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
      // A failed replay shows a dialog that returns to the live channel on confirm, and it does
      // not walk the sources.
      if (isHUikaning) { // 回看失败，提示回到直播
        DialogUtils.createDialogBuilder(DefIjkPlayerActivity.this, true).setTitle("播放失败")
            .setMessage("回看播放失败，点击继续回到直播！")
            .setPositiveButton("播放直播", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                gotochid(chid + "");
              }
            }).show();
        return true;
      }
      // Example with three sources: curPosition goes 0 to 1 to 2 on successive errors. At 2 the
      // test 2 < 2 fails, so the next channel is tried.
      if (curPosition < urls.size() - 1) { // 还有其他源，尝试下一个源
        // When isPlayingLasturl is set, the walk starts again from the first source instead of
        // moving forward.
        if (isPlayingLasturl) {
          isPlayingLasturl = false;
          curPosition = 0;
        } else {
          curPosition++;
        }
        String url = urls.get(curPosition);
        reSetSourceData(url);
      } else { // 所有源都失败，播放下一个频道
        Toast.makeText(DefIjkPlayerActivity.this, "当前频道播放错误，自动为您播放下一个频道！", Toast.LENGTH_SHORT).show();
        // chid may pass chnum here. gotochid then clamps the row it looks up to chnum, but chid
        // itself keeps the larger value.
        chid = chid + 1;
        gotochid(chid + "");
      }
      return true;
    }
  };

  private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
      // Shows the player's reported buffer percentage as text.
      mPercentTxt.setText(percent + "%");
    }
  };

  private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }
  };

  private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
    }
  };

  /**
   * Imports /kukan/tvlist.txt from external storage into deflist_table, then runs the setup chain.
   * If the file is absent, the stored list is used instead. The chain order matters: initSql fills
   * name and url, which initView and the surface callback read, and initHtmlContentParser must run
   * before initializeControls. If opening or reading the file throws, the exception is only
   * printed and none of the setup steps run.
   */
  private void initData1() {
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kukan/tvlist.txt";
    File file = new File(path);
    // Without the file the import is skipped and the channel list already stored is used.
    if (!file.exists()) {
      initSql();      // 加载自定义频道列表
      initHtmlContentParser();
      initView();     // Create all the views
      initializeControls();
      initNetSpeed();
      return;
    }
    try {
      // 打开需要读取的文件
      BufferedReader reader = new BufferedReader(new FileReader(path));
      try {
        //建立数据库
        DBHelper tdb = new DBHelper(this);
        String tvname;
        String setname;
        String url;
        String lastname = null;
        String lasturl = null;
        String newdefurls;

        SQLiteDatabase sd = tdb.getReadableDatabase();

        //清空列表
        sd.execSQL("delete from deflist_table");
        // The delete runs before the transaction starts, so the old list is gone even if the
        // import stops partway. The inserts and updates are committed together.
        sd.beginTransaction();

        String line;
        // Each line must be "provider|name,url" or "name,url". A line that does not split into
        // exactly two comma parts is skipped, so an address that contains a comma drops the whole
        // line.
        while ((line = reader.readLine()) != null) {
          String str[] = line.split(",");
          if (str.length == 2) {
            String str1[] = str[0].split("\\|");
            // With a provider, single quotes in the names become spaces and are removed from the
            // address.
            if (str1.length == 2) { //有提供商和频道名
              setname = str1[0].replace("'", " ");
              tvname = str1[1].replace("'", " ");
              url = str[1].replace("'", "");
              // Only consecutive lines with the same name merge. "A,u1", "A,u2", "B,u3" gives A
              // chid 1 with urls "u1#@u2" and B chid 2. The update matches by name, so every row
              // named A gets the merged list.
              if (tvname.equals(lastname)) { //多源
                newdefurls = lasturl + "#@" + url;
                lastname = tvname;
                lasturl = newdefurls;
                Log.i("newdefurls", "newdefurls======>" + newdefurls);
                sd.execSQL("update deflist_table set urls=? where name=?", new Object[]{newdefurls, tvname});
              } else {
                lastname = tvname;
                lasturl = url;
                // chid is stored as text, which initSql matches with a quoted literal.
                sd.execSQL("insert into deflist_table (chid,name,prov,urls) values ( ?,?,?,?)",
                    new Object[]{"" + startchid, tvname, setname, url});
                startchid = startchid + 1;
              }
            } else {
              // Without a provider, the name and address are stored as written, and the provider
              // column gets the fixed uncategorized label.
              tvname = str[0];
              url = str[1];
              if (tvname.equals(lastname)) { //多源
                newdefurls = lasturl + "#@" + url;
                lastname = tvname;
                lasturl = newdefurls;
                Log.i("newdefurls", "newdefurls======>" + newdefurls);
                sd.execSQL("update deflist_table set urls=? where name=?", new Object[]{newdefurls, tvname});
              } else {
                lastname = tvname;
                lasturl = url;
                sd.execSQL("insert into deflist_table (chid,name,prov,urls) values ( ?,?,?,?)",
                    new Object[]{"" + startchid, tvname, "未分类", url});
                startchid = startchid + 1;
              }
            }
          }
        }
        reader.close();
        // Marking the transaction successful before endTransaction is what commits it. Without
        // that call, endTransaction rolls the inserts back.
        sd.setTransactionSuccessful();
        sd.endTransaction();

        sd.close();
        tdb.close();

        initSql();      // 加载自定义频道列表
        initHtmlContentParser();
        initView();     // Create all the views
        initializeControls();
        initNetSpeed();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (FileNotFoundException e) { // file not found
      e.printStackTrace();
    }

  }

  /**
   * Loads the row for chid into name, urls and url, then the provider list and the first
   * provider's channels. If no row matches, those fields keep their previous values. If no
   * provider exists, it shows a toast and hands over to the official channel activity.
   */
  private void initSql() {
    DBHelper tdb = new DBHelper(this);
    SQLiteDatabase sd = tdb.getReadableDatabase();
    Cursor cur = sd.rawQuery("SELECT * FROM deflist_table where chid='" + chid + "'", null);
    while (cur.moveToNext()) { // 遍历
      name = cur.getString(cur.getColumnIndex("name"));
      String url = cur.getString(cur.getColumnIndex("urls"));
      // For example, "a#@b" splits into ["a", "b"], while a single address becomes a one-item
      // list.
      if (url.contains("#@")) {
        urls = Arrays.asList(url.split("#@"));
      } else {
        urls = Arrays.asList(url);
      }
      // On the startup path curPosition is still 0, so this picks the first source.
      this.url = urls.get(curPosition); //第一个源
    }
    cur.close();
    sd.close();

    provList = tdb.getProvList("def");
    if (provList.size() > 0) {
      chList = tdb.getChByProv(provList.get(0));
      chnum = tdb.getChNum("def");
      tdb.close();
    } else {
      tdb.close();
      Toast.makeText(this, "无自定义频道数据，即将进入官方频道", Toast.LENGTH_SHORT).show();
      goGovChannel();
    }
  }

  /**
   * Binds the views and shows a clock from the server time together with "chid name". Both are
   * hidden five seconds later through MSG_HIDE_TVID.
   */
  private void initView() {
    playWaitingHintView = findViewById(R.id.player_waiting_relative);
    mPercentTxt = findViewById(R.id.buffer_percent);
    idView = findViewById(R.id.tvid);
    // getServerTime returns a numeric string, which is parsed as a long and formatted as a clock.
    // onKeyDown treats the same value as seconds by appending three zeros.
    String time = TimeFormat.formatClock(Long.parseLong(CommonUtils.getServerTime()));
    idView.setText(time);

    nameView = findViewById(R.id.tvname);
    nameView.setText(chid + " " + name);
    // The argument is a message code, not a delay. The delay is fixed inside delayHidingTextId.
    delayHidingTextId(MSG_HIDE_TVID);

    menuView = findViewById(R.id.menu);
    provView = findViewById(R.id.provlist);
    chView = findViewById(R.id.chlist);
    playinfoView = findViewById(R.id.playinfo);

    startTimeView = findViewById(R.id.mediacontroller_time_current);
    endTimeView = findViewById(R.id.mediacontroller_time_total);
    seekBar = findViewById(R.id.mediacontroller_seekbar);
    seekBar.setOnSeekBarChangeListener(this);
    // The seek bar works on a scale of 0 to 1000.
    seekBar.setMax(DEFAULT_SEEKBAR_VALUE);
    playingCB = findViewById(R.id.pasuse_cb);
    playingCB.setOnClickListener(this);
    mLinearLayoutControlBar = findViewById(R.id.seekbar);

  }

  /**
   * The surface callback drives the player's life cycle: it opens url when the surface exists and
   * releases the player when the surface goes away. openVideo returns at once while
   * mSurfaceHolderVlc is null, so this must run before any other openVideo call can play.
   */
  private void initializeControls() {
    System.out.println("uuu>>" + url);
    mSurfaceViewVlc = findViewById(R.id.player_surface_vlc);
    mSurfaceHolderVlc = mSurfaceViewVlc.getHolder();
    mSurfaceHolderVlc.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    // Monitor the change of status of the surface
    mSurfaceHolderVlc.addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        // The media player starts when the surface is created
        System.out.println("uuu111111111>>" + url);
        openVideo(url);
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        destroyMediaPlayer(false);
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      }
    });
  }

  /**
   * 改变真正 视频画面的大小（根据视频尺寸和用户选择比例）
   */
  protected void changeSurfaceSize() {
    // Sizes the surface view from the video dimensions and the "ratio" preference, and does
    // nothing until a player with a known size exists.
    if (mMediaPlayer == null) return;

    if (mMediaPlayer.getVideoWidth() == 0 || mMediaPlayer.getVideoHeight() == 0) return;

    // Sets the surface buffer to the native video size, and the layout parameters below scale it
    // on screen.
    mSurfaceHolderVlc.setFixedSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());

    // get screen size
    DisplayMetrics dm = new DisplayMetrics();
    // getRealMetrics counts the whole display, including the system bars, which suits the
    // full-screen window.
    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
    int screenWidth = dm.widthPixels;
    int screenHeight = dm.heightPixels;

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // 用户选择的画面比例
    String ratio = (String) PrefUtils.getPreference(this, "ratio", "full");
    // The -1 sentinels skip the fitting step below. "full" sets its own size, and an unknown ratio
    // leaves both dimensions at MATCH_PARENT.
    int surfaceWidth = -1, surfaceHeight = -1;
    switch (ratio) {
      case "full":
        layoutParams.width = screenWidth;
        // Example on a 1920x1080 screen: a 1280x720 video gives 720*1920/1280 = 1080, so the
        // height is 1080. A 640x480 video gives 1440, so the height becomes 1440 and the picture
        // extends past the screen.
        int max = mMediaPlayer.getVideoHeight() * screenWidth / mMediaPlayer.getVideoWidth();
        if (max > screenHeight) {
          layoutParams.height = max;
        } else {
          layoutParams.height = screenHeight;
        }
        break;
      case "origin":
        surfaceWidth = mMediaPlayer.getVideoWidth();
        surfaceHeight = mMediaPlayer.getVideoHeight();
        break;
      case "4:3":
        surfaceWidth = 4;
        surfaceHeight = 3;
        break;
      case "16:9":
        surfaceWidth = 16;
        surfaceHeight = 9;
        break;
    }

    // Compare the scales first
    if (surfaceWidth > 0 && surfaceHeight > 0) {
      int computedHeight;
      // Example on 1920x1080, which is about 1.78, with 4:3, which is about 1.33: the screen is
      // wider, so the width becomes 4*1080/3 = 1440 at height 1080, centred. With 16:9 the ratios
      // are equal, so the else branch computes 9*1920/16 = 1080. All of this uses integer
      // division.
      if (screenWidth / (double) screenHeight > surfaceWidth / (double) surfaceHeight) {
        screenWidth = surfaceWidth * screenHeight / surfaceHeight;
        computedHeight = screenHeight;
      } else {
        computedHeight = surfaceHeight * screenWidth / surfaceWidth;
      }

      layoutParams.width = screenWidth;
      // The height is never less than the screen height, so a narrow computed height is raised to
      // fill the screen vertically.
      if (screenHeight > computedHeight) {
        layoutParams.height = screenHeight;
      } else {
        layoutParams.height = computedHeight;
      }
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }
    mSurfaceViewVlc.setLayoutParams(layoutParams);
    mSurfaceViewVlc.invalidate();
  }

  protected void startMediaPlayer() {
    //Play video when the media player is ready.
    mMediaPlayer.start();
    // Removing the pending message first keeps at most one MSG_SHOW_PROGRESS queued.
    mDelayHidingHandler.removeMessages(MSG_SHOW_PROGRESS);
    mDelayHidingHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
  }

  protected void destroyMediaPlayer(boolean appClose) {
    // 释放播放器
    if (mMediaPlayer != null) {
      // The display is detached before release, and the field is nulled so that later null checks
      // skip the old player.
      mMediaPlayer.setDisplay(null);
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }

  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  // 长时间不操作时隐藏遥控信息：
  private static final int HIDE_INFO_DEALY_TIME = 1 * 1000;
  /**
   * Message code that hides the clock or number view and the channel info panel.
   */
  private static final int MSG_HIDE_TVID = 1;
  /**
   * Message code that hides the seek control bar.
   */
  private static final int hideSeekBar = 7;
  /**
   * Message code queued one second after playback starts.
   */
  private static final int MSG_SHOW_PROGRESS = 2;
  private static final int DEFAULT_SEEKBAR_VALUE = 1000;

  @SuppressLint("HandlerLeak")
  private Handler mDelayHidingHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_HIDE_TVID:
          idView.setVisibility(View.GONE);
          playinfoView.setVisibility(View.GONE);
          break;
        case hideSeekBar:
          mLinearLayoutControlBar.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }
  };

  private void delayHidingTextId(int delaytime) {
    // Clearing the pending message restarts the five-second countdown. A digit pressed at 0 s and
    // another at 3 s hide the view at 8 s, not at 5 s.
    mDelayHidingHandler.removeMessages(delaytime);
    mDelayHidingHandler.sendEmptyMessageDelayed(delaytime, HIDE_INFO_DEALY_TIME * 5);
  }

  protected void reSetSourceData(String url) {
    // The parser is told which address is now in use before the old player is stopped. openVideo
    // then destroys and rebuilds the player.
    mHtmlContentParser.onResolved(url);

    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.reset();
    }
    playWaitingHintView.setVisibility(View.VISIBLE);
    openVideo(url);
  }

  /**
   * Switches to a replay address and shows the seek controls. Unlike reSetSourceData, it does not
   * notify the parser.
   */
  protected void reSetHUIKANSourceData(String url) {
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.reset();
    }
    openVideo(url);
    playWaitingHintView.setVisibility(View.VISIBLE);
    mLinearLayoutControlBar.setVisibility(View.VISIBLE);
    isHUikan = true;
    hintSeekBar(true);
  }

  // 旋转屏幕
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      System.out.println("测试调用顺序onConfigurationChanged    当前为横屏");
      // Landscape sets the full-screen window flag and re-fits the surface to the new screen size.
      this.getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      changeSurfaceSize();
    } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      System.out.println("测试调用顺序onConfigurationChanged    当前为竖屏");
      // setFlags only changes the bits in the mask. Since ~FLAG_FULLSCREEN has that bit clear,
      // this clears full-screen mode.
      this.getWindow().setFlags(
          ~WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears every system
      // UI hiding flag.
      playerView.setSystemUiVisibility(View.VISIBLE);
      changeSurfaceSize();
    }
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Builds the headers, picks the decoder, creates and configures a player, and starts preparing
   * it asynchronously. It returns early with a null address or with no surface holder yet, and it
   * leaves playback to the parser when a second parse is needed.
   */
  protected void openVideo(String url) {
    String DECODE = "media"; // 默认
    Log.i(TAG, "openUrl====>" + url);
    if (null == url || mSurfaceHolderVlc == null) { // 如果取不到地址或者SurfaceHolder为空，直接返回
      return;
    }
    // this.url is set before the parser check, so even a deferred address is remembered for
    // changeDecode and completion.
    this.url = url;
    // When the parser takes over, playback starts later through the onSuccess callback, which
    // calls back into this method with the resolved address.
    if (mHtmlContentParser.needSecondParse(url)) {
      return;
    }

    // 地址中 @@key=value@key=value@@ 形式的内容作为请求头
    Map<String, String> headers = new HashMap<>();
    // Headers are built only for http and https addresses. Any other scheme gets an empty header
    // map.
    if (this.url.indexOf("http://") != -1 || this.url.indexOf("https://") != -1) {
      if (this.url.indexOf("@@") > 0 && this.url.indexOf("@@", this.url.indexOf("@@") + 2) != -1) {
        url = this.url.substring(this.url.indexOf("@@") + 2);
        url = url.substring(0, url.indexOf("@@"));
        Log.i("header", "header====>" + url);
        String[] str = url.split("@");
        if (str.length > 0) {
          for (int i = 0; i < str.length; i++) {
            String key = str[i].split("=")[0];
            // The value is everything after the first "=", so a value may itself contain "=". A
            // value cannot contain "@", because the section is split on "@" first.
            String value = str[i].substring(key.length() + 1);
            Log.i("header", "header====>" + key + value);
            headers.put(key, value);
          }
        }
        // The default User-Agent is added unless the text "User-Agent" appears anywhere in the
        // address.
        if (!this.url.contains("User-Agent")) {
          headers.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
        }
      } else {
        headers.put("User-Agent", "AppleCoreMedia/1.0.0.11B511 (iPad; U; CPU OS 7_0_4 like Mac OS X; zh_cn)");
      }
    }


    // 可以配置信息选择系统播放器、硬解或者软解，地址中的 kdsplayer 参数优先
    try {
      // The stored preference is the default, but a kdsplayer marker in the address takes priority
      // and is removed. For example, "...&kdsplayer=ijk0" selects the IJK software decoder and
      // plays the address without the marker.
      DECODE = (String) PrefUtils.getPreference(this, "DECODE", "media");
      if (this.url.contains("&kdsplayer=media")) {
        this.url = this.url.replace("&kdsplayer=media", "");
        DECODE = "media";
      } else if (this.url.contains("&kdsplayer=ijk0")) {
        this.url = this.url.replace("&kdsplayer=ijk0", "");
        DECODE = "ijk0";
      } else if (this.url.contains("&kdsplayer=ijk1")) {
        this.url = this.url.replace("&kdsplayer=ijk1", "");
        DECODE = "ijk1";
      }

      // The previous player is released before a new one is built, so only one player ever holds
      // the surface.
      destroyMediaPlayer(false);
      IjkMediaPlayer ijkMediaPlayer = null;
      if (DECODE.equals("ijk1") || DECODE.equals("ijk0")) {
        if (DECODE.equals("ijk1")) {
          Log.i("decode", "====>ijk硬解");
        } else {
          Log.i("decode", "====>ijk软解");
        }
        if (this.url != null) {
          ijkMediaPlayer = new IjkMediaPlayer();
          ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
          if (this.url.startsWith("rtsp")) {
            // RTSP streams are forced onto TCP transport.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
          }
          ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
          ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", "0");
          ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist",
              "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook," +
                  "ijklongurl,ijksegment,ijktcphook,pipe,rtp,tcp,tls,udp,ijkurlhook,data,rtsp,mmsh," +
                  "mmst,mms,rtmp");
          // ijk0 turns off MediaCodec, which means software decoding, and ijk1 turns it on for
          // hardware decoding.
          if (DECODE.equals("ijk0")) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
          } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
          }
        }
        mMediaPlayer = ijkMediaPlayer;
      } else { // 系统播放器
        AndroidMediaPlayer androidMediaPlayer = new AndroidMediaPlayer();
        mMediaPlayer = androidMediaPlayer;
        Log.i("decode", "====>系统播放器");
      }
      // Every new player gets the same listener set, so errors and completions from any source go
      // through the shared source walk.
      mMediaPlayer.setOnPreparedListener(mPreparedListener);
      mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
      mMediaPlayer.setOnCompletionListener(mCompletionListener);
      mMediaPlayer.setOnErrorListener(mErrorListener);
      mMediaPlayer.setOnInfoListener(mInfoListener);
      mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
      mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
      mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);

      if (this.url != null) {
        try {
          mMediaPlayer.setDataSource(DefIjkPlayerActivity.this, Uri.parse(this.url.replaceAll("@@.*?@@", "")), headers);
          mMediaPlayer.setDisplay(mSurfaceHolderVlc);
          mMediaPlayer.setScreenOnWhilePlaying(true);
          mMediaPlayer.prepareAsync();
        } catch (Exception e) {
          e.printStackTrace();
          // The failure is posted to the handler, so mErrorListener runs after openVideo returns
          // and starts the same source walk as a player error.
          final IMediaPlayer failedPlayer = mMediaPlayer;
          mDelayHidingHandler.post(new Runnable() {
            @Override
            public void run() {
              mErrorListener.onError(failedPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
          });
        }
      }
    } catch (IllegalArgumentException e) {
    }
  }

  @Override
  protected void onDestroy() {
    // Stops the rate ticker and the pending hide messages, so no callback touches views after the
    // activity is destroyed.
    if (mNetTask != null) mNetSpeedHandler.removeCallbacks(mNetTask);
    mDelayHidingHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature must be requested before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activtity_player);
    // 取消限制
    if (Build.VERSION.SDK_INT > 9) {
      // permitAll removes every StrictMode thread check, so disk and database work on the main
      // thread, such as the import, is not flagged.
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
    }
    playerView = findViewById(R.id.player_activity);
    menuView = findViewById(R.id.menu);
    provView = findViewById(R.id.provlist);
    chView = findViewById(R.id.chlist);
    playinfoView = findViewById(R.id.playinfo);


    //获取intent检索的数据
    Intent intent = getIntent();
    // The "chid" extra must be a numeric string. parseInt throws on null or on non-digits.
    chid = Integer.parseInt(intent.getStringExtra("chid"));
    deftype = intent.getStringExtra("deftype");
    initData1();
  }

  private Runnable mNetTask; // 获取网速的输出速率
  private Handler mNetSpeedHandler = new Handler();

  @SuppressLint("SetTextI18n")
  private void initNetSpeed() {
    text = findViewById(R.id.speed_net);
    mNetTask = new Runnable() {

      @Override
      public void run() {
        // The first run only records a baseline. Later runs show the byte difference over the
        // 2-second interval divided by 1024, so a difference of 4,096,000 bytes shows as 4000.
        if (mLastTotalBytes == 0) {
          mLastTotalBytes = TrafficStats.getTotalRxBytes();
        } else {
          long currentTotalBytes = TrafficStats.getTotalRxBytes();
          long speed = (currentTotalBytes - mLastTotalBytes) / 1024;
          text.setText(Long.toString(speed) + "KB/S");
          mLastTotalBytes = currentTotalBytes;
        }
        // The task reposts itself until onDestroy removes it.
        mNetSpeedHandler.postDelayed(mNetTask, 2000);
      }
    };
    mNetSpeedHandler.post(mNetTask);
  }

  private long mLastTotalBytes = 0; // 新增网络速率
  TextView text;

  private void initHtmlContentParser() {
    mHtmlContentParser = new StreamSwitcher(this);
    // onSuccess plays a resolved address, onStart releases the player, and onFailure moves to
    // the next source.
    mHtmlContentParser.setListener(new StreamSwitcher.StreamSwitchCallback() {
      @Override
      public void onSuccess(String sourceUrl) { // 开始播放
        System.out.println("HtmlContentParser>>startVideo:url" + sourceUrl);
        DefIjkPlayerActivity.this.openVideo(sourceUrl);
      }

      @Override
      public void onStart() { // 释放播放
        if (mMediaPlayer != null) {
          mMediaPlayer.stop();
          mMediaPlayer.release();
          mMediaPlayer = null;
        }
        System.out.println("HtmlContentParser>>pauseVideo:");
      }

      @Override
      public void onFailure() {
        // Example with three sources: from index 2 the step reaches 3, which equals the size, so
        // playback wraps back to the first source.
        curPosition++; // 多源剩余的源序号
        if (curPosition == urls.size()) { // 该频道源都播放完了，跳到第一个源
          curPosition = 0;
        }
        String url = urls.get(curPosition);
        reSetSourceData(url);
      }
    });
  }

  // 3.通过exitTime来控制当用户在一定时间间隔内再次按下退出键才实现退出的逻辑
  private long exitTime = 0;

  /**
   * Set to true by channel down and false by channel up.
   */
  boolean isKeydown = false; // 是否按下active 用于修改频道顺序

  /**
   * Digits typed so far for direct channel entry, at most four.
   */
  private StringBuffer stringBuffer = null;
  private TimerTask task;
  /**
   * Fires two seconds after the last digit. A cancelled Timer cannot schedule again, so the digit
   * path replaces it with a new one.
   */
  private Timer timer = new Timer();

  Handler handler = new Handler() {
    // Runs on the main thread even though the TimerTask posts from the timer thread. It parses the
    // typed digits as chid and tunes to that channel.
    public void handleMessage(Message msg) {
      System.out.println(stringBuffer.toString());
      chid = Integer.parseInt(stringBuffer.toString());
      gotochid(chid + "");
      super.handleMessage(msg);
    }
  };

  private boolean isPlayingLasturl = false; // 是否正播放最后一个源

  private int daynum = 0;
  private int weekday = 0;

  private long mDuration;  // 当前的总时长
  private int mCurrentBufferPercentage; // 添加进度条的第一个进度景点

  /**
   * 处理遥控事件
   */
  @Override
  public boolean onKeyDown(final int keyCode, KeyEvent event) {
    // The server time is treated as seconds, and "000" turns it into milliseconds. DAY_OF_WEEK
    // minus 1 maps Sunday to 0.
    Calendar c = Calendar.getInstance();
    c.setTime(new Date(Long.valueOf(CommonUtils.getServerTime() + "000")));
    weekday = c.get(Calendar.DAY_OF_WEEK) - 1;

    // An open menu or channel list takes the keys first. Only when both are hidden do the digit,
    // D-pad and back keys below apply.
    if (menuView.getVisibility() == View.VISIBLE) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        menuView.setVisibility(View.GONE);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU) {
        // ①切换节目列表的方式：1：按日期；2：按频道(台标)  将新方式保存在PrefUtils中
        String listtype = (String) PrefUtils.getPreference(this, "listtype", "bq");
        // Flips listtype between its two stored values and sets isNeedUpdateDB to true.
        PrefUtils.putPreference(this, "isNeedUpdateDB", true);
        if (listtype.equals("bq")) PrefUtils.putPreference(this, "listtype", "gt");
        else PrefUtils.putPreference(this, "listtype", "bq");
        return true;
      } else {
        return super.onKeyDown(keyCode, event);
      }

    } else if (provView.getVisibility() == View.VISIBLE) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Back closes the provider and channel lists together.
        provView.setVisibility(View.INVISIBLE);
        chView.setVisibility(View.INVISIBLE);
        return true;
      } else {
        return super.onKeyDown(keyCode, event);
      }

    } else if (keyCode > 6 && keyCode < 17) {
      //1、处理频道号输入(频道号最大为四位数字）

      if (System.currentTimeMillis() - exitTime > 2000) {
        stringBuffer = null;
        stringBuffer = new StringBuffer();
        stringBuffer.append(CommonUtils.keyCodeToDigit(keyCode + ""));
        idView.setText(stringBuffer);
        idView.setVisibility(View.VISIBLE);
        delayHidingTextId(MSG_HIDE_TVID);

        task = new TimerTask() {
          @Override
          public void run() {
            Message message = new Message();
            message.what = 1;
            /***
             * 发送消息，通知handler线程我完成了
             */
            handler.sendMessage(message);
          }
        };
        timer.schedule(task, 2000); //启动timer定时器
      } else {
        String num1 = CommonUtils.keyCodeToDigit(keyCode + "");
        // A fifth digit is refused and returns before exitTime is updated, so it does not extend
        // the entry window.
        if (stringBuffer.toString().length() >= 4) {
          return false; // 频道号最大为四位数字
        } else {
          stringBuffer.append(num1);
          idView.setText(stringBuffer);
          idView.setVisibility(View.VISIBLE);
          delayHidingTextId(MSG_HIDE_TVID);

          // Each further digit restarts the two-second wait on a new Timer.
          timer.cancel();
          timer.purge();
          timer = null;//清空timer
          timer = new Timer();
          task = new TimerTask() {
            @Override
            public void run() {
              Message message = new Message();
              message.what = 1;
              /**
               * 发送消息，通知handler线程我完成了
               */
              handler.sendMessage(message);
            }
          };
          timer.schedule(task, 2000); //启动timer定时器
        }
      }
      exitTime = System.currentTimeMillis();
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { //频道+
      isKeydown = false; // 按下键
      // Channel up wraps: with chnum 50, channel 50 goes to 1.
      chid = chid + 1;
      if (chid > chnum) {
        chid = 1;
      }
      gotochid(chid + "");
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { //频道-
      isKeydown = true;
      // Channel down wraps: channel 1 goes to chnum.
      chid = chid - 1;
      if (chid < 1) {
        chid = chnum;
      }
      gotochid(chid + "");
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { //下一个源
      // Next source wraps to the first. The toast shows the one-based index.
      curPosition++; // 多源剩余的源序号
      if (curPosition == urls.size()) { // 该频道源都播放完了，跳到第一个源
        curPosition = 0;
      }
      String url = urls.get(curPosition);
      int index = curPosition + 1;
      reSetSourceData(url);
      Toast.makeText(DefIjkPlayerActivity.this, "切换到第" + index + "个源！", Toast.LENGTH_SHORT).show();
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { //上一个源
      // Previous source stops at the first source and does not wrap.
      if (curPosition == 0) {
        Toast.makeText(DefIjkPlayerActivity.this, "当前是第一个源哦！", Toast.LENGTH_SHORT).show();
      } else {
        curPosition = curPosition - 1; // 多源剩余的源序号
        String url = urls.get(curPosition);
        int index = curPosition + 1;
        reSetSourceData(url);
        Toast.makeText(DefIjkPlayerActivity.this, "切换到第" + index + "个源！", Toast.LENGTH_SHORT).show();
      }
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
      initChListView();
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU) {
      initMenuView();
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK) {   //监控/拦截/屏蔽返回键
      AlertDialog.Builder builder = new AlertDialog.Builder(DefIjkPlayerActivity.this);
      builder.setIcon(R.drawable.ic_lock_power_off).
          setTitle(R.string.prompt).setMessage(R.string.quit_desc).
          setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          }).
          setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              // The parser listener is cleared before finishing, so a late parse result cannot
              // reach openVideo.
              if (mHtmlContentParser != null) mHtmlContentParser.clearListener();
              finish();
            }
          });
      builder.show();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  // 主Menu条目
  private void initMenuView() {
    // Shows the settings menu. The click positions must match the order in which updateMenuList
    // adds its items.
    menuView.setVisibility(View.VISIBLE);
    menuListView = findViewById(R.id.listview_menu);
    updateMenuList();

    menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          case 0: // 0：频道列表
            initChListView();
            break;
          case 1: // 1：解码模式
            changeDecode();
            break;
          case 2: // 2: 画面比例
            changeRatio();
            break;
          case 3: // 3: 开机启动
            changeAutoStart();
            break;
          case 4: // 4: 进入官方频道
            Toast.makeText(DefIjkPlayerActivity.this, "切换到官方频道！", Toast.LENGTH_SHORT).show();
            goGovChannel();
            break;
          default:
            break;
        }
      }
    });

  }

  private void goGovChannel() {
    // Hands over to the official channel activity with the current chid, then clears the parser
    // listener and finishes.
    Intent intent = new Intent(getApplicationContext(), GovIjkGovIjkPlayerActivity.class);
    intent.putExtra("chid", chid + "");
    startActivity(intent);
    if (mHtmlContentParser != null) mHtmlContentParser.clearListener();
    finish();
  }

  private void changeDecode() {
    // Cycles media to ijk1 to ijk0 and back to media. Any other stored value resets to media. The
    // current address is replayed so the new decoder applies at once.
    String decode = (String) PrefUtils.getPreference(this, "DECODE", "media");
    if (decode.equals("media")) {
      PrefUtils.putPreference(this, "DECODE", "ijk1");
    } else if (decode.equals("ijk1")) {
      PrefUtils.putPreference(this, "DECODE", "ijk0");
    } else {
      PrefUtils.putPreference(this, "DECODE", "media");
    }
    updateMenuList();
    reSetSourceData(url);
  }

  private void changeRatio() {
    String[] objects = new String[4];
    objects[0] = "full";
    objects[1] = "origin";
    objects[2] = "4:3";
    objects[3] = "16:9";
    // An unknown stored ratio leaves the position at 0, so the next choice is "origin". "16:9" at
    // index 3 wraps to (3+1)%4 = 0, which is "full".
    int position = 0;
    String ratio = (String) PrefUtils.getPreference(this, "ratio", "full");
    for (int j = 0; j < objects.length; j++) {
      if (ratio.equals(objects[j])) {
        position = j;
      }
    }
    position = (position + 1) % objects.length;
    PrefUtils.putPreference(this, "ratio", objects[position]);
    changeSurfaceSize();
    updateMenuList();
  }

  private void changeAutoStart() {
    Boolean AutoStart = false;
    // Flips the stored autoStart flag, which defaults to false, and refreshes the menu label.
    if ((Boolean) PrefUtils.getPreference(this, "autoStart", AutoStart)) {
      PrefUtils.putPreference(this, "autoStart", false);
    } else {
      PrefUtils.putPreference(this, "autoStart", true);
    }
    updateMenuList();
  }

  private void updateMenuList() {
    // Items are added after the adapter is set, and notifyDataSetChanged then shows them. Their
    // order defines the positions used in initMenuView.
    List<String> objects = new ArrayList<>();
    MenuListAdapter menuListAdapter = new MenuListAdapter(objects);
    menuListView.setAdapter(menuListAdapter);
    objects.add("频道列表");
    String decode = (String) PrefUtils.getPreference(this, "DECODE", "media");
    if (decode.equals("media")) {
      objects.add("解码(系统播放)");
    } else if (decode.equals("ijk1")) {
      objects.add("解码(ijk硬解)");
    } else {
      objects.add("解码(ijk软解)");
    }

    String ratio = (String) PrefUtils.getPreference(this, "ratio", "full");
    if (ratio.equals("full")) {
      objects.add("画面比例(全屏)");
    } else if (ratio.equals("origin")) {
      objects.add("画面比例(原始)");
    } else if (ratio.equals("4:3")) {
      objects.add("画面比例(4:3)");
    } else if (ratio.equals("16:9")) {
      objects.add("画面比例(16:9)");
    } else {
      objects.add("画面比例(默认)");
    }
    Boolean AutoStart = false;
    if ((Boolean) PrefUtils.getPreference(this, "autoStart", AutoStart)) {
      objects.add("开机启动(是)");
    } else {
      objects.add("开机启动(否)");
    }
    objects.add("官方频道");
    menuListAdapter.notifyDataSetChanged();
  }

  ///////4、切换到某一频道
  protected void gotochid(String chidStr) {
    // Resets the source state and hides the waiting view, then loads the channel's row. When no
    // row matches, nothing is played or updated.
    isPlayingLasturl = false; // 跳转新频道，重置为非源尾巴状态
    playWaitingHintView.setVisibility(View.GONE);
    curPosition = 0; // 多源剩余的源序号
    delayHidingTextId(MSG_HIDE_TVID);

    int nowid = Integer.parseInt(chidStr);
    int id;
    // Numbers above chnum are clamped to it, so typing 120 with 50 channels loads channel 50.
    if (nowid > chnum) {
      id = chnum;
    } else {
      id = nowid;
    }
    //建立数据库
    DBHelper tdb = new DBHelper(this);
    SQLiteDatabase sdata = tdb.getReadableDatabase();
    Cursor cur = sdata.rawQuery("SELECT * FROM deflist_table WHERE chid=" + id, null);
    while (cur.moveToNext()) {
      name = cur.getString(cur.getColumnIndex("name"));
      String url = cur.getString(cur.getColumnIndex("urls"));
      if (url.contains("#@")) {
        urls = Arrays.asList(url.split("#@"));
      } else {
        urls = Collections.singletonList(url);
      }

      // curPosition was just reset to 0, so the first source plays.
      url = urls.get(curPosition);
      Log.i("gotochid", "url======>" + url);
      reSetSourceData(url);

      String time = TimeFormat.formatClock(Long.parseLong(CommonUtils.getServerTime()));
      idView.setText(time);
      idView.setVisibility(View.VISIBLE);
      nameView.setText(chid + " " + name);

      // The info panel is shown only when neither the channel list nor the menu is open.
      if (chView.getVisibility() != View.VISIBLE
          && menuView.getVisibility() != View.VISIBLE) {
        playinfoView.setVisibility(View.VISIBLE);
      } else {
        playinfoView.setVisibility(View.GONE);
      }
    }
    cur.close();
    sdata.close();
    tdb.close();
  }

  public void hintSeekBar(Boolean hint) {
    // false hides the time labels, the play/pause box and the seek bar, and true shows them.
    if (!hint) {
      startTimeView.setVisibility(View.GONE);
      endTimeView.setVisibility(View.GONE);
      playingCB.setVisibility(View.GONE);
      seekBar.setVisibility(View.GONE);
    } else {
      startTimeView.setVisibility(View.VISIBLE);
      endTimeView.setVisibility(View.VISIBLE);
      seekBar.setVisibility(View.VISIBLE);
      playingCB.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 拖动时回掉该方法
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  // 当Seekbar拖动到一个位置后，就会回掉到该方法中
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    mMediaPlayer.isPlaying();
  }

  private void delayHidingControlBar(int what) {
    // Same pattern as delayHidingTextId: the what code is removed and then reposted after five
    // seconds.
    mDelayHidingHandler.removeMessages(what);
    mDelayHidingHandler.sendEmptyMessageDelayed(what, HIDE_INFO_DEALY_TIME * 5);
  }

  TextView startTimeView;
  TextView endTimeView;
  SeekBar seekBar;
  CheckBox playingCB;
  /**
   * Set by reSetHUIKANSourceData when replay playback starts.
   */
  boolean isHUikan = false; // 是否处于回看播放

  /**
   * 滑动切换频道
   */
  float x1 = 0;
  float x2 = 0;
  float y1 = 0;
  float y2 = 0;

  /**
   * Remember the selected provider and channel, so reopening the lists restores them.
   */
  private int provPosition = 0;
  private int chPosition = 0;

  private int scrollProvPosition = 0;

  /**
   * Opens the provider and channel lists in place of the menu and info panel. A provider click
   * reloads the channels for that provider, and a channel click tunes to it.
   */
  private void initChListView() {
    playinfoView.setVisibility(View.GONE);
    menuView.setVisibility(View.GONE);
    provView.setVisibility(View.VISIBLE);
    chView.setVisibility(View.VISIBLE);

    provListView = findViewById(R.id.listview_prov);
    ProvListAdapter provListAdapter = new ProvListAdapter(provList);
    provListView.setAdapter(provListAdapter);
    provListAdapter.notifyDataSetChanged();
    provListView.setSelection(provPosition);

    provListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        provPosition = position;
        String prov = provList.get(position);
        DBHelper tdb = new DBHelper(DefIjkPlayerActivity.this);
        chList = tdb.getChByProv(prov);
        tdb.close();
        chListView = findViewById(R.id.listview_ch);
        ChListAdapter chListAdapter = new ChListAdapter(chList);
        chListView.setAdapter(chListAdapter);
        chListAdapter.notifyDataSetChanged();
      }
    });

    provListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
          case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // 滚动停止
            Log.i("chListView", "chListView===>SCROLL_STATE_IDLE");
            break;
          case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            // 滚动中
            Log.i("chListView", "chListView===>SCROLL_STATE_TOUCH_SCROLL");
            break;

          case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // 快速滚动
            Log.i("chListView", "chListView===>SCROLL_STATE_FLING");
            break;
        }
      }

      // 左侧分类的选中项变化时，刷新右侧频道列表
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        // Uses the selected item, not the scroll offset, so D-pad focus changes reload the channel
        // list. -1 means nothing is selected. With five providers, index 4 is never handled here.
        scrollProvPosition = provListView.getSelectedItemPosition();
        if (scrollProvPosition != -1 && scrollProvPosition != provPosition) {
          if (scrollProvPosition >= 0 && scrollProvPosition < provList.size() - 1) { // 最后一个不要处理
            provPosition = scrollProvPosition;
            String prov = provList.get(provPosition);
            ///建立数据库
            DBHelper tdb = new DBHelper(DefIjkPlayerActivity.this);
            chList = tdb.getChByProv(prov);
            tdb.close();
            chListView = findViewById(R.id.listview_ch);
            ChListAdapter chListAdapter = new ChListAdapter(chList);
            chListView.setAdapter(chListAdapter);
            chListAdapter.notifyDataSetChanged();
          }
        }
      }
    });

    chListView = findViewById(R.id.listview_ch);
    ChListAdapter listAdapter = new ChListAdapter(chList);
    chListView.setAdapter(listAdapter);
    listAdapter.notifyDataSetChanged();
    chListView.setSelection(chPosition);

    chListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chPosition = position;
        // The channel item's id string becomes chid.
        chid = Integer.parseInt(chList.get(position).id);
        gotochid(chid + "");
      }
    });
  }


  @SuppressLint({"DefaultLocale", "ClickableViewAccessibility"})
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Gestures use a 50-pixel threshold. Vertical movement is checked first, so a diagonal swipe
    // with more than 50 pixels of vertical travel counts as a channel change.
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        x1 = event.getX();
        y1 = event.getY();
        break;
      }
      case MotionEvent.ACTION_UP: {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(Long.valueOf(CommonUtils.getServerTime() + "000")));
        weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        x2 = event.getX();
        y2 = event.getY();
        // Down at y=400 and up at y=300 gives 100, so a swipe up moves to the next channel. A
        // swipe down moves to the previous one.
        if (y1 - y2 > 50) {
          //滑动频道下点
          if (provView.getVisibility() != View.VISIBLE && chView.getVisibility() != View.VISIBLE) {
            isKeydown = false; // 按下键
            chid = chid + 1;
            if (chid > chnum) {
              chid = 1;
            }
            gotochid(chid + "");
          }
        } else if (y2 - y1 > 50) { //滑动频道上翻
          if (provView.getVisibility() != View.VISIBLE && chView.getVisibility() != View.VISIBLE) {
            isKeydown = true;
            chid = chid - 1;
            if (chid < 1) {
              chid = chnum;
            }
            String chids = chid + "";
            Log.i("chnum", "chnum=====>a" + chids);
            gotochid(chids);
          }
        } else if (x1 - x2 > 50) { //滑动切换到上一个源
          if (provView.getVisibility() != View.VISIBLE && chView.getVisibility() != View.VISIBLE) {
            if (curPosition == 0) {
              Toast.makeText(DefIjkPlayerActivity.this, "当前是第一个源哦！", Toast.LENGTH_SHORT).show();
            } else {
              curPosition = curPosition - 1; // 多源剩余的源序号
              String url = urls.get(curPosition);
              int index = curPosition + 1;
              reSetSourceData(url);
              Toast.makeText(DefIjkPlayerActivity.this, "切换到第" + index + "个源！", Toast.LENGTH_SHORT).show();
            }
          }
        } else if (x2 - x1 > 50) { //滑动切换到下一个源
          if (provView.getVisibility() != View.VISIBLE && chView.getVisibility() != View.VISIBLE) {
            curPosition++; // 多源剩余的源序号
            if (curPosition == urls.size()) { // 该频道源都播放完了，跳到第一个源
              curPosition = 0;
            }
            String url = urls.get(curPosition);
            int index = curPosition + 1;
            reSetSourceData(url);
            Toast.makeText(DefIjkPlayerActivity.this, "切换到第" + index + "个源！", Toast.LENGTH_SHORT).show();
          }
        } else { // 点击：切换菜单或关闭频道列表
          // A tap toggles the menu while the lists are closed, and otherwise closes both lists.
          // GONE and INVISIBLE both count as not visible in these checks.
          if (provView.getVisibility() != View.VISIBLE && chView.getVisibility() != View.VISIBLE) {
            if (menuView.getVisibility() != View.GONE &&
                menuView.getVisibility() != View.INVISIBLE) {
              menuView.setVisibility(View.GONE);
            } else {
              initMenuView();
            }
          } else {
            provView.setVisibility(View.GONE);
            chView.setVisibility(View.GONE);
          }
        }
      }
      break;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.pasuse_cb) {
      // A checked box means paused: unchecking resumes, and checking pauses only if the player is
      // playing.
      if (!playingCB.isChecked()) {
        mMediaPlayer.start();
      } else if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.pause();
      }
    }
  }

}
