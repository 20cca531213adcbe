/*
 * Side-bar touch listener that scrolls the song list to the position the song adapter returns for
 * the touched letter.
 */
package app.callbacks;

import com.valdario.launcher.activity.MusicListActivity;
import com.valdario.launcher.widget.LetterSideBar;

public class LetterTouchHandler implements LetterSideBar.LetterTouchListener {
    public final MusicListActivity activity;

    public LetterTouchHandler(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void touch(CharSequence selectLetter, boolean selected, int position) {
        // The position is looked up from the trimmed letter. A negative result means no match, and
        // the list stays where it is.
        position = MusicListActivity.getSongAdapter(activity).getPositionForLetter(selectLetter.toString().trim());
        if (position >= 0) {
            try {
                // Offset 0 puts the matched row at the top edge. Any exception from the layout
                // manager is swallowed by the empty catch.
                MusicListActivity.getLayoutManager(activity).scrollToPositionWithOffset(position, 0);
                MusicListActivity.getLayoutManager(activity).setStackFromEnd(true);
            } catch (Exception e) {
            }
        }
    }
}
