/*
 * Shows one image per file in the list, loaded through the shared ImageLoader instance with the
 * application context; rows have no click handling.
 */
package app.iconlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.io.File;
import java.util.List;

public class IconFileAdapter extends RecyclerView.Adapter<IconFileAdapter.IconFileViewHolder> {
    /**
     * Must be non-null, since getItemCount reads its size directly; the adapter keeps the given
     * list rather than a copy.
     */
    public List<File> files;

    public IconFileAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(IconFileViewHolder holder, int position) {
        // Each bind loads the file for its position into the row's image view.
        ImageLoader.getInstance().load(AppObject.getAppContext(), files.get(position), holder.iconImage);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public IconFileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon_iv, parent, false);
        return new IconFileViewHolder(v);
    }

    class IconFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;

        public IconFileViewHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon_item);
        }
    }
}
