/*
 * Relays a media player's completion event to the AdTimer's handleCompletion, whichever player
 * finished.
 */
package app.login;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CompletionForwarder implements IMediaPlayer.OnCompletionListener
{
    public final AdTimer target;
    
    public CompletionForwarder(final AdTimer target) {
        this.target = target;
    }
    
    @Override
    public void onCompletion(final IMediaPlayer mediaPlayer) {
        this.target.handleCompletion();
    }
}
