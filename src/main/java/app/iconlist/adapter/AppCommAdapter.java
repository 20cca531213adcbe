/*
 * Shows a list of APPCommModel entries in a RecyclerView, one inflated item_appcomm view per entry
 * showing its midPrePath image. A single listener set through setListener receives taps and long
 * presses. The per-item click objects look it up through getListener each time they fire, so a
 * listener replaced later still gets clicks on views already bound.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.APPCommModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.ImageLoader;

import java.util.List;

public class AppCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AppCommListener {
        void onItemClick(View view, APPCommModel appcommModel);

        void onItemLongClick(View view, APPCommModel appcommModel);
    }

    public AppCommListener listener;
    public List<APPCommModel> models;
    public Context context;

    public AppCommAdapter(Context context, List<APPCommModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        APPCommModel model = models.get(position);
        if (holder instanceof AppCommHolder) {
            AppCommHolder appCommHolder = (AppCommHolder) holder;

            appCommHolder.largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clears the previous image first so a recycled view doesn't show another entry's
            // picture while the new one loads.
            appCommHolder.largeImage.setImageBitmap(null);
            Log.i("HomeActivity", "load larimage");
            ImageLoader.loadIcon(appCommHolder.largeImage,model.midPrePath);



            // Items bound while no listener is set get no click handlers from this call.
            if (listener != null) {

                appCommHolder.itemView.setOnClickListener(new AppCommClickListener(this, model));
                appCommHolder.itemView.setOnLongClickListener(new AppCommLongClickListener(this, model));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_appcomm, parent, false);
        return new AppCommHolder(convertView);
    }

    class AppCommHolder extends RecyclerView.ViewHolder {
        public ImageView largeImage;

        public AppCommHolder(View v) {
            super(v);
            largeImage = v.findViewById(R.id.item_iv_large);
        }
    }


    public void setListener(AppCommListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor the click classes use to read the current listener at event time.
     */
    public static AppCommListener getListener(AppCommAdapter adapter) {
        return adapter.listener;
    }

}
