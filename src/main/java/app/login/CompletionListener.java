package app.login;

import android.media.MediaPlayer;

/** A stream that ends moves on to the next channel. */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final RemotePlayer player;

    public CompletionListener(RemotePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.nextChannel();
    }
}
