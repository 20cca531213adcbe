/*
 * Emoji selection callback that stores the chosen emoji through the activity's emoji manager and
 * then opens the share popup for it. Unlike the tab handler, it does not refresh the recent
 * fragment.
 */
package app.callbacks;

import com.valdario.launcher.activity.EMOJListActivity;
import com.valdario.launcher.model.EmojiType;

import app.home.EmojiFragment;

public class EmojiSelectHandler implements EmojiFragment.EmojiSelectListener {
    public final EMOJListActivity activity;

    public EmojiSelectHandler(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(EmojiType emojiType) {
        activity.emojiManager.addEmoji(emojiType);
        activity.showSharePopup(emojiType);
    }
}
