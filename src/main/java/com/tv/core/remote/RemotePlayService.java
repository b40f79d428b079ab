/*
 * On creation, builds a RemotePlayer, registers it with RemotePlayHost so that static host calls
 * reach it, and attaches its stream, info, error and completion listeners. playLastChannel works
 * separately: it reads the last played channel id from shared settings and starts that channel.
 */
package com.tv.core.remote;

import app.login.CompletionListener;
import app.login.ErrorListener;
import app.login.FieldValidator;
import app.login.PlayerInfoListener;
import app.login.PluginHolder2;
import app.login.PrefsWrapper;
import app.login.RemotePlayer;
import app.login.StreamListener;

import com.dianshijia.player.ijkwidget.MediaService;

import java.util.concurrent.atomic.AtomicBoolean;

public class RemotePlayService extends MediaService {

  public boolean enabled = false;
  public final AtomicBoolean released = new AtomicBoolean(false);

  @Override
  public void onCreate() {
    super.onCreate();

    // 注册播放进程的监听器
    RemotePlayer player = new RemotePlayer(this);
    // The host is pointed at this player first, and the four listeners below are then attached to
    // the same object.
    RemotePlayHost.setPlayBack(player);

    player.callbacks.streamListener = new StreamListener(player);
    player.callbacks.infoListener = new PlayerInfoListener(player);
    player.callbacks.errorListener = new ErrorListener(player);
    player.callbacks.completionListener = new CompletionListener(player);
  }


  public final void playLastChannel() {
    PrefsWrapper prefsWrapper = new PrefsWrapper(getApplicationContext(), "settings.prefs",
        MODE_PRIVATE | MODE_MULTI_PROCESS, true);
    String lastChannelId = prefsWrapper.preferences.getString("last_channel_id", null);
    // An absent or empty stored id falls back to "cctv1", so playChannel always receives a channel
    // id.
    if (FieldValidator.Companion.isEmpty(lastChannelId)) {
      lastChannelId = "cctv1";
    }
    PluginHolder2.playChannel(lastChannelId);
  }
}
