/*
 * Shows icon previews in one of two modes chosen at construction. In multi-select mode a tap on a
 * row toggles its checkbox, and CheckChangeListener keeps one box checked using selectedBoxes and
 * selectedPosition, which bind reads back when views are recycled. Otherwise taps and long presses
 * go to the IconActionListener, if one was set before binding.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<IconModel> icons;
    public Context context;
    /**
     * Fixed per adapter; chooses between checkbox selection and forwarding to the listener.
     */
    public boolean multiSelect;
    /**
     * Box of the currently checked row while its view is bound; it holds at most one entry after
     * each bind or check change.
     */
    public ArrayList<CheckBox> selectedBoxes = new ArrayList<>();
    /**
     * Position of the checked row, or -1 for none.
     */
    public int selectedPosition = -1;
    public interface IconActionListener{
        public void onIconClick(View view, IconModel icon);
        public void onIconLongClick(View view, IconModel icon);
    }

    public IconAdapter(Context context, List<IconModel> icons, boolean multiSelect) {
        this.context = context;
        this.icons = icons;
        this.multiSelect = multiSelect;
    }
    public IconActionListener listener;

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconModel icon = icons.get(position);
        if(holder instanceof IconViewHolder){
            IconViewHolder h = (IconViewHolder) holder;

            // The previous image is cleared before loading, so a recycled view doesn't keep the
            // old row's icon.
            h.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            h.iconView.setImageBitmap(null);
            ImageLoader.loadIcon(h.iconView, icon.previewPath);

            if(multiSelect){
                h.itemView.setOnClickListener(new CheckRowClickListener(this, h));

                h.checkBox.setVisibility(View.VISIBLE);
                // The box itself takes no taps; the row click toggles it, so every change goes
                // through CheckRowClickListener.
                h.checkBox.setClickable(false);
                // A recycled box is set from selectedPosition with no listener, and only the
                // selected row's box is kept in selectedBoxes.
                h.checkBox.setOnCheckedChangeListener(null);
                h.checkBox.setChecked(position == selectedPosition);
                // Drops this box from the list even when it belonged to another row, e.g. when the
                // view showed the selected row at position 3 and is now bound to row 7.
                selectedBoxes.remove(h.checkBox);
                if (position == selectedPosition) {
                    selectedBoxes.clear();
                    selectedBoxes.add(h.checkBox);
                }
                h.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, h, position));
            }
            else {
                // Handlers are only attached when a listener exists at bind time, because the
                // click classes call it without a null check.
                if(listener != null){
                    h.itemView.setOnClickListener(new IconClickListener(this, icon));
                    h.itemView.setOnLongClickListener(new IconLongClickListener(this, icon));
                }
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
            .inflate(R.layout.item_icon, parent, false);
        return new IconViewHolder(v);
    }
    
    public void setListener(IconActionListener listener){
        this.listener = listener;
    }

    /**
     * Static accessors used by CheckChangeListener and the click listener classes.
     */
    public static ArrayList getSelectedBoxes(IconAdapter adapter) {
        return adapter.selectedBoxes;
    }

    /**
     * Returns the value it stored.
     */
    public static int setSelectedPosition(IconAdapter adapter, int value) {
        adapter.selectedPosition = value;
        return value;
    }

    public static IconActionListener getListener(IconAdapter adapter) {
        return adapter.listener;
    }
    
    class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public CheckBox checkBox;
        
        public IconViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.iv_icon);
            checkBox = (CheckBox)v.findViewById(R.id.cb_icon);
        }
    }
}
