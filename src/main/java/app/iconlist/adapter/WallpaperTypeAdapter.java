/*
 * Lists wallpaper categories in a RecyclerView, each row showing the type's name and its icon in a
 * circular image view. Taps and long presses on a row's container go to a single
 * WallpaperTypeListener through WallpaperTypeClickListener and WallpaperTypeLongClickListener,
 * which read it from the adapter when they fire. Only the last row makes its blank placeholder
 * view visible.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.WallpaperType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import java.util.ArrayList;

public class WallpaperTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface WallpaperTypeListener {
        void onItemClick(View view, WallpaperType wallpaperType);

        void onItemLongClick(View view, WallpaperType wallpaperType);
    }

    public WallpaperTypeListener listener;
    public ArrayList<WallpaperType> types;
    public Context context;

    public WallpaperTypeAdapter(Context context, ArrayList<WallpaperType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WallpaperType item = types.get(position);
        if (holder instanceof WallpaperTypeHolder) {
            WallpaperTypeHolder typeHolder = (WallpaperTypeHolder) holder;
            typeHolder.typeName.setText(item.name);
            // Hidden first on every bind because a recycled holder may have been the last row
            // before; the check below shows it again only at the final position.
            typeHolder.blankPlaceholder.setVisibility( View.GONE);
            ImageLoader.loadIcon(typeHolder.logo, types.get(position).icon);
            // Without a listener at bind time, the container gets no handlers from this call.
            if (listener != null) {

                typeHolder.container.setOnClickListener(new WallpaperTypeClickListener(WallpaperTypeAdapter.this, item));
                typeHolder.container.setOnLongClickListener(new WallpaperTypeLongClickListener(this, item));
            }

            // Example: with 4 types only position 3 shows the placeholder; with a single type,
            // position 0 does.
            if (position == getItemCount() -1) {
                typeHolder.blankPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_type, parent, false);
        return new WallpaperTypeHolder(view);
    }


    class WallpaperTypeHolder extends RecyclerView.ViewHolder {
        public TextView typeName;
        public CircleImageView logo;
        public LinearLayout container;
        public View blankPlaceholder;

        public WallpaperTypeHolder(View view) {
            super(view);

            // Views are looked up once per inflated layout and reused across binds.
            typeName = (TextView) view.findViewById(R.id.tv_wallpaper_type);
            logo = (CircleImageView) view.findViewById(R.id.iv_wallpaper_type_logo);
            container = (LinearLayout) view.findViewById(R.id.rl_wallpapertype_item);
            blankPlaceholder = view.findViewById(R.id.blank_placeholder);
        }
    }


    public void setListener(WallpaperTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the click classes to reach the listener at event time.
     */
    public static WallpaperTypeListener getListener(WallpaperTypeAdapter adapter) {
        return adapter.listener;
    }

}
