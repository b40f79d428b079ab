package app.login;

import android.media.MediaPlayer;

/** The stream is ready: it plays, and the plugin side is told. */
public class StreamListener implements MediaPlayer.OnPreparedListener {
    public final RemotePlayer player;

    public StreamListener(RemotePlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        player.onPlay();
    }
}
