/*
 * Shows wallpaper previews in a RecyclerView in one of two modes fixed at construction. In select
 * mode each item has a checkbox and the adapter keeps a single selection: selectIndex holds the
 * chosen position, and checkBoxes holds the boxes currently checked so that checking one can
 * uncheck the rest. Otherwise taps and long presses go to the listener through
 * WallpaperClickListener and WallpaperLongClickListener. Every preview gets the same size,
 * computed from the screen width.
 */
package app.iconlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Checkbox views currently checked, maintained by the checked-change listener set in
     * onBindViewHolder.
     */
    public ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Static setter that returns the index it stored, so callers can assign and use it in one
     * expression.
     */
    public static int setSelectIndex(WallpaperAdapter adapter, int selectIndex) {
        adapter.selectIndex = selectIndex;
        return selectIndex;
    }

    /**
     * Adapter position of the selected wallpaper, or -1 when nothing is selected; onBindViewHolder
     * checks the box of the item at this position.
     */
    public int selectIndex = -1;

    public interface WallpaperListener {
        void onItemClick(View view, WallpaperModel wallpaperModel);

        void onItemLongClick(View view, WallpaperModel wallpaperModel);
    }

    public boolean selectMode;
    public WallpaperListener listener;
    public List<WallpaperModel> models;
    public Context context;
    public int itemWidth;

    public WallpaperAdapter(Context context, List<WallpaperModel> models, boolean isSelectModel) {
        this.context = context;
        this.models = models;
        this.selectMode = isSelectModel;
        // Two columns with three gaps of 3 dp: for a 1080-pixel screen where dp2px(3.0F) gives 9,
        // (1080 - 27) / 2 = 526 with integer division.
        itemWidth = (DensityUtils.getScreenWidth() - 3 * DensityUtils.dp2px(3.0F)) / 2;
    }

    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        WallpaperModel wallpaper = models.get(position);
        if (holder instanceof WallpaperHolder) {
            final WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;

            wallpaperHolder.homeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            wallpaperHolder.homeImage.setImageBitmap(null);
            wallpaperHolder.liveIcon.setVisibility(View.GONE);
            // Select mode: live wallpapers (type 1) load their preview GIF and show the live
            // marker, and others load the larPrePath image.
            if (selectMode) {
                if (wallpaper.wallpaperType == 1) {
                    wallpaperHolder.liveIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, wallpaperHolder.homeImage,wallpaper.previewGif);
                } else {
                    ImageLoader.loadIcon(wallpaperHolder.homeImage, wallpaper.larPrePath);
                    wallpaperHolder.liveIcon.setVisibility(View.GONE);
                }
                wallpaperHolder.checkBox.setVisibility(View.VISIBLE);
                // The box itself ignores taps; the item view's click listener below toggles it,
                // which in turn runs the checked-change listener.
                wallpaperHolder.checkBox.setClickable(false);
                Logger.info("position = " + position);
                // Checked state comes from selectIndex, so a recycled view shows the selection of
                // the item it now holds.
                if (position == selectIndex) {
                    Logger.info("position = " + position + "  selectIndex = " + selectIndex);
                    wallpaperHolder.checkBox.setChecked(true);
                } else {
                    Logger.info("position = " + position + "  selectIndex = " + selectIndex);
                    wallpaperHolder.checkBox.setChecked(false);
                }

                // Toggles the box on any tap on the item; in select mode the wallpaper listener is
                // not called.
                wallpaperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (wallpaperHolder != null && wallpaperHolder.checkBox != null) {
                            wallpaperHolder.checkBox.setChecked(!wallpaperHolder.checkBox.isChecked());
                        }
                    }
                });
                // Checking records this box and its current adapter position as the selection.
                // Unchecking removes the box and clears selectIndex if it was this item's.
                wallpaperHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Logger.info("onCheckedChanged wallpaperHolder.position = " + wallpaperHolder.getAdapterPosition() + "   isChecked = " + isChecked + " wallpaperHolder = " + wallpaperHolder);

                        if (isChecked) {
                            if (!checkBoxes.contains(wallpaperHolder.checkBox)) {
                                checkBoxes.add(wallpaperHolder.checkBox);
                            }
                            // Reads the holder's position at the moment the box changes, not the
                            // position captured at bind time.
                            selectIndex = wallpaperHolder.getAdapterPosition();
                        } else {
                            if (checkBoxes.contains(wallpaperHolder.checkBox)) {
                                checkBoxes.remove(wallpaperHolder.checkBox);
                            }
                            if (selectIndex == wallpaperHolder.getAdapterPosition()) {
                                selectIndex = -1;
                            }
                        }
                        // keep only the current box checked; a box being unchecked unchecks no other
                        for (int i = 0; isChecked && i < checkBoxes.size(); i++) {
                            CheckBox checkBox = checkBoxes.get(i);
                            if (checkBox != wallpaperHolder.checkBox) {
                                checkBox.setChecked(false);
                            }
                        }


                    }
                });
            } else {
                // Browse mode: larPrePath is loaded for every type, and the live marker only shows
                // for type 1.
                ImageLoader.loadIcon(wallpaperHolder.homeImage, wallpaper.larPrePath);
                if (wallpaper.wallpaperType == 1) {
                    wallpaperHolder.liveIcon.setVisibility(View.VISIBLE);
                } else {
                    wallpaperHolder.liveIcon.setVisibility(View.GONE);
                }

                // Handlers are attached only when a listener is set at bind time; the click
                // objects read it again from the adapter when they fire.
                if (listener != null) {
                    wallpaperHolder.itemView.setOnClickListener(new WallpaperClickListener(this, wallpaper));
                    wallpaperHolder.itemView.setOnLongClickListener(new WallpaperLongClickListener(this, wallpaper));
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false);
        WallpaperHolder holder = new WallpaperHolder(convertView);
        ViewGroup.LayoutParams layoutParams = holder.homeImage.getLayoutParams();
        // Height keeps a fixed width-to-height ratio: with itemWidth 500, 500 / 0.5767543859649124
        // is about 866.9, truncated to 866 by the int cast.
        int itemHeight = (int) (itemWidth / 0.5767543859649124);
        Logger.info("wallpaper itemWidth = " + itemWidth + " height = " + itemHeight);
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.homeImage.setLayoutParams(layoutParams);

        return holder;
    }

    public static ArrayList<CheckBox> getCheckBoxes(WallpaperAdapter adapter) {
        return adapter.checkBoxes;
    }


    class WallpaperHolder extends RecyclerView.ViewHolder {
        public ImageView homeImage;
        public ImageView hotIcon;
        public ImageView liveIcon;
        public CheckBox checkBox;

        public WallpaperHolder(View v) {
            super(v);

            homeImage = v.findViewById(R.id.iv_home_wallpaper);
            liveIcon = v.findViewById(R.id.iv_live);
            hotIcon = v.findViewById(R.id.iv_hot);
            checkBox = v.findViewById(R.id.cb_wallpaper);
        }
    }


    public void setListener(WallpaperListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor the click classes use to read the listener when an event fires.
     */
    public static WallpaperListener getListener(WallpaperAdapter adapter) {
        return adapter.listener;
    }


}
