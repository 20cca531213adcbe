/*
 * Shows a list of apps as rows of icon and label in a RecyclerView. Each row is inflated from the
 * search item layout and filled from the App at its position. Each row also gets an
 * AppClickListener that decides what a tap does.
 */
package app.iconlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.App;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.List;

public class AppSearchAdapter extends RecyclerView.Adapter<AppSearchAdapter.AppViewHolder> {

    /**
     * The adapter reads this list directly and its size is the row count, so changes to it show
     * only after a notify call.
     */
    public List<App> apps;

    public AppSearchAdapter(List<App> apps) {
        this.apps = apps;
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            label = (TextView) itemView.findViewById(R.id.tv_app_label);
        }
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        App app = apps.get(position);
        holder.label.setText(app._label);
        holder.icon.setImageDrawable(app.getIcon());
        // A new listener on every bind keeps a recycled row tied to its current app.
        holder.itemView.setOnClickListener(new AppClickListener(this, position, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of the parent for now; RecyclerView attaches it later,
        // while the parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_app, parent, false);
        return new AppViewHolder(view);
    }
}
