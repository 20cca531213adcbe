/*
 * Moves the player screen's time label and seek bar to the position carried in message.what. These
 * view updates run on the thread of the handler's looper, whichever thread posts the message.
 */
package app.home;

import android.os.Handler;
import android.os.Message;

import app.util.MusicUtils;

public class ProgressHandler extends Handler {
    public final MusicPlayerFragment screen;

    public ProgressHandler(MusicPlayerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.screen.currentTimeText.setText(MusicUtils.formatDuration(message.what));
        this.screen.playerSeekBar.setProgress(message.what);
    }
}
