/*
 * Shows a two-column grid of ResMode previews, each with a title, and loads the large preview
 * image into a rounded image view. Each row gets a width computed from the parent's width when it
 * is created. When a listener is set at bind time, each row also gets click and long-click
 * listeners that forward to it.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.ResMode;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RoundImageView1;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;

import java.util.List;

public class ResModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public List<ResMode> items;

    public OnItemActionListener listener;

    public ResModeAdapter(Context context, List<ResMode> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Gives static access to the listener; it returns null when none is set.
     */
    public static OnItemActionListener getListener(ResModeAdapter adapter) {
        return adapter.listener;
    }


    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ResMode mode = items.get(position);

        // Each holder comes from onCreateViewHolder as a PreviewHolder, so this check holds for
        // every row the adapter creates.
        if (holder instanceof PreviewHolder) {
            PreviewHolder previewHolder = (PreviewHolder) holder;

            Logger.info("item width : position = " + position + "  width = " + previewHolder.itemView.getWidth());


            previewHolder.preview.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clearing the bitmap first stops a recycled row from showing the previous item's
            // image until the new one is set.
            previewHolder.preview.setImageBitmap(null);
            ImageLoader.loadIcon(previewHolder.preview, mode.previewPathLarge);


            previewHolder.title.setText(mode.title);

            // Listeners are attached only at bind time, so a listener set later reaches rows only
            // after they bind again.
            if (listener != null) {
                previewHolder.itemView.setOnClickListener(new ResClickListener(this, mode));
                previewHolder.itemView.setOnLongClickListener(new ResLongClickListener(this, mode));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_res_list_new, parent, false);
        RecyclerView.ViewHolder holder = new PreviewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        Logger.info("wallpaper divider : pw : " + parent.getWidth());

        // Sets a fixed width so that two rows fit across the parent with the gap between them.
        layoutParams.width = calculateItemWidth(parent.getWidth(), 7);

        Logger.info("wallpaper divider : w : " + layoutParams.width);

        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    // Two columns: half of the width left after the gap
    public final int calculateItemWidth(int containerWidth, int spaceInDpi) {
        // Example: a 1080-pixel parent where 7 dp converts to 21 pixels gives (1080 - 21) / 2 =
        // 529, with the integer division dropping the half pixel.
        return (containerWidth - DensityUtils.dp2px(spaceInDpi)) / 2;
    }

    class PreviewHolder extends RecyclerView.ViewHolder {

        public RoundImageView1 preview;
        public TextView title;

        public PreviewHolder(View itemView) {
            super(itemView);
            preview = (RoundImageView1) itemView.findViewById(R.id.res_iv_image);
            title = (TextView) itemView.findViewById(R.id.res_title);
        }
    }


    /**
     * Receives taps and long presses on a preview row, together with that row's ResMode.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, ResMode mode);

        void onItemLongClick(View view, ResMode mode);
    }
}
