/*
 * Turns an adapter tap at a list position into the EmojiType at that position and passes it to the
 * fragment's selection listener, logging the emoji id first.
 */
package app.home;

import app.iconlist.adapter.EmojiAdapter;
import com.valdario.launcher.model.EmojiType;

import app.util.Logger;

public class EmojiSelectAdapterListener implements  EmojiAdapter.OnEmojiClickListener{
    public final EmojiFragment fragment;
    public  EmojiSelectAdapterListener(EmojiFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onEmojiClick(int index) {
        // With no listener set, taps are ignored.
        if (EmojiFragment.getListener(fragment) != null) {
            Logger.info("emoji select "+ EmojiFragment.getEmojis(fragment).get(index).id);
            EmojiFragment.getListener(fragment).onEmojiSelected(EmojiFragment.getEmojis(fragment).get(index));
        }
    }
}
