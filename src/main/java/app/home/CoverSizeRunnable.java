/*
 * Copies the cover image's measured width and height into the player screen's fields and logs
 * them. Run it after layout, because a view reports zero size before that.
 */
package app.home;

import app.util.Logger;

public class CoverSizeRunnable implements Runnable {
    public final MusicPlayerFragment screen;

    public CoverSizeRunnable(MusicPlayerFragment musicPlayerFragment) {
        screen = musicPlayerFragment;
    }

    @Override
    public void run() {
        screen.coverWidth = screen.coverImage.getWidth();
        screen.coverHeight = screen.coverImage.getHeight();
        Logger.info("iv Cover size = " + screen.coverWidth + "*" + screen.coverHeight);
    }
}
