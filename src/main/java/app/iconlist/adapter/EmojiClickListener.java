/*
 * Reports a tap on an emoji row to the adapter's current listener, with the position captured at
 * bind time.
 */
package app.iconlist.adapter;

import android.view.View;

public class EmojiClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EmojiAdapter.getListener(adapter).onEmojiClick(position);
    }
}
