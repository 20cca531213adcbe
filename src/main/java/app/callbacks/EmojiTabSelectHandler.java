/*
 * Selection callback given to each loaded emoji fragment. It stores the emoji, refreshes the
 * recent fragment's adapter so that list reflects the addition, and then opens the share popup.
 */
package app.callbacks;

import com.valdario.launcher.activity.EMOJListActivity;
import com.valdario.launcher.model.EmojiType;

import app.home.EmojiFragment;

public class EmojiTabSelectHandler implements EmojiFragment.EmojiSelectListener {
    public final EmojiLoadHandler outer;

    public EmojiTabSelectHandler(EmojiLoadHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onEmojiSelected(EmojiType emoji) {
        outer.activity.emojiManager.addEmoji(emoji);
        outer.activity.recentFragment.notifyAdapter();
        outer.activity.showSharePopup(emoji);
    }
}
