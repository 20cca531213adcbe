/*
 * Lists recommended games, each with an icon loaded from its iconUrl and a name. Every bound row
 * gets a GameClickListener for its position, which looks up the adapter's listener at tap time, so
 * setListener may be called before or after binding.
 */
package app.iconlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.RecommendGameModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    public List<RecommendGameModel> games;
    public OnGameClickListener listener;
    
    public interface OnGameClickListener {
        void onGameClick(int position);
    }
    
    public GameAdapter(List<RecommendGameModel> games) {
        this.games = games;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_game, parent, false);
        return new GameViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        RecommendGameModel model = games.get(position);
        // Attached on every bind, even when no listener is set yet; the null check happens on tap.
        holder.itemView.setOnClickListener(new GameClickListener(this, position));
        // Loads with the application context rather than the row's context.
        ImageLoader.getInstance().load(AppObject.getAppContext(), model.iconUrl, holder.iconView);
        holder.nameView.setText(model.name);
    }
    
    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by GameClickListener.
     */
    public static OnGameClickListener getListener(GameAdapter adapter) {
        return adapter.listener;
    }
    
    class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        
        public GameViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.iv_game_pic);
            nameView = (TextView) v.findViewById(R.id.tv_game_name);
        }
    }
}
