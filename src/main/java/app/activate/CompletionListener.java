/*
 * Forwards media player completion to the static Player.onPlaybackCompleted hook; the player
 * instance passed in is not consulted.
 */
package app.activate;

import app.login.Player;
import app.login.StartupChecker.ActivityHost;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CompletionListener implements IMediaPlayer.OnCompletionListener {

    public CompletionListener(ActivityHost host) {
    
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Player.onPlaybackCompleted();
    }
}
