package app.home;

import app.util.Logger;

public class CoverSizeRunnable implements Runnable {
    public final MusicPlayerFragment screen;

    public CoverSizeRunnable(MusicPlayerFragment musicPlayerFragment) {
        screen = musicPlayerFragment;
    }

    @Override
    public void run() {
        // getWidth and getHeight return 0 until the view has been laid out, so this must run after
        // layout to record real sizes.
        MusicPlayerFragment.setCoverWidth(screen, MusicPlayerFragment.getCoverImage(screen).getWidth());
        MusicPlayerFragment.setCoverHeight(screen, MusicPlayerFragment.getCoverImage(screen).getHeight());
        Logger.info("iv Cover size = " + MusicPlayerFragment.getCoverWidth(screen) + "*" + MusicPlayerFragment.getCoverHeight(screen));
    }
}
