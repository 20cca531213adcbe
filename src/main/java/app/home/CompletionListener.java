/*
 * Marks the player screen finished and calls onSongCompleted when playback completes, but only if
 * its media player no longer reports that it is playing.
 */
package app.home;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerFragment screen;

    public CompletionListener(MusicPlayerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!this.screen.mediaPlayer.isPlaying()) {
            this.screen.isFinished = true;
            this.screen.onSongCompleted();
        }
    }
}
