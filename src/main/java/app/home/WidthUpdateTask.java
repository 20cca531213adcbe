/*
 * Copies the wallpaper list's width into the fragment's columnWidth. getWidth gives 0 until the
 * list has been laid out, so the copied value only means something after layout.
 */
package app.home;

public class WidthUpdateTask implements Runnable {

    public final NotifyFragment fragment;

    public WidthUpdateTask(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.columnWidth = fragment.wallpaperList.getWidth();
    }
}
