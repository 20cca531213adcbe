package app.home;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerFragment screen;

    public CompletionListener(MusicPlayerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marks the song finished only when the player has actually stopped.
        if (!MusicPlayerFragment.getMediaPlayer(this.screen).isPlaying()) {
            MusicPlayerFragment.setFinished(this.screen, true);
            MusicPlayerFragment.triggerSongCompleted(this.screen);
        }
    }
}
