/*
 * Shows a list of emoji images, each loaded from its resourcePath with a default drawable as
 * placeholder. Taps reach the registered OnEmojiClickListener through an EmojiClickListener that
 * carries the row position. The listener must be set before rows are bound, since bind only
 * attaches the click handler when one is present.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import com.valdario.launcher.model.EmojiType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    
    public List<EmojiType> emojis;
    public Context context;
    public OnEmojiClickListener listener;
    
    public interface OnEmojiClickListener {
        void onEmojiClick(int position);
    }
    
    public EmojiAdapter(Context context, List<EmojiType> emojis) {
        this.emojis = emojis;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        EmojiType emoji = emojis.get(position);

        ImageLoader.loadImageWithPlaceholder(context, holder.emojiImage,
                                              emoji.resourcePath, R.drawable.emoji_default);

        // Configura o click listener
        if (listener != null) {
            // EmojiClickListener calls the listener without a null check, so the handler is only
            // attached when a listener is present here.
            holder.itemView.setOnClickListener(new EmojiClickListener(this, position));
        }
    }
    
    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_list, parent, false);
        return new EmojiViewHolder(view);
    }
    
    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by EmojiClickListener to reach the current listener.
     */
    public static OnEmojiClickListener getListener(EmojiAdapter adapter) {
        return adapter.listener;
    }
    
    class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView emojiImage;
        
        public EmojiViewHolder(View v) {
            super(v);
            emojiImage = (ImageView) v.findViewById(R.id.iv_emoji);
        }
    }
}
