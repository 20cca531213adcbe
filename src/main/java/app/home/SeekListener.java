/*
 * Seeks the screen's media player to the bar's progress only when the user drags the bar. Calls to
 * setProgress from code, such as ProgressHandler's updates, report fromUser as false and cause no
 * seek.
 */
package app.home;

import android.widget.SeekBar;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerFragment screen;

    public SeekListener(MusicPlayerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.screen.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
