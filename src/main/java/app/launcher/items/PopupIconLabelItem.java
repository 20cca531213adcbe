/*
 * List item for a popup row that shows one string resource and one image resource. bindView writes
 * both into the holder's label and icon after the base class binds. unbindView clears them after
 * the base class unbinds. getType returns an id resource as the type value for this kind of item.
 */
package app.launcher.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.List;

import app.adapter.core.list.ListItemBase;

public final class PopupIconLabelItem extends ListItemBase<PopupIconLabelItem, PopupIconLabelItem.PopupIconLabelViewHolder> {

    /**
     * Resource ids passed to setText and setImageResource, fixed at construction.
     */
    public final int textRes;
    public final int iconRes;

    public PopupIconLabelItem(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    @Override
    public void bindView(PopupIconLabelItem.PopupIconLabelViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        // Each view is null-checked because findViewById yields null when the layout lacks that
        // id.
        if (viewHolder != null) {
                TextView labelView = viewHolder.getLabel();
                if (labelView != null) {
                    labelView.setText(textRes);
                }
        }

        if (viewHolder != null) {
                ImageView iconView = viewHolder.getIcon();
                if (iconView != null) {
                    iconView.setImageResource(iconRes);
                }
        }

    }

    @Override
    public void unbindView(PopupIconLabelItem.PopupIconLabelViewHolder viewHolder) {
        super.unbindView(viewHolder);
        if (viewHolder != null) {
                TextView labelView = viewHolder.getLabel();
                if (labelView != null) {
                    // Clearing the text and drawable keeps a reused holder from showing this row's
                    // content before its next bind.
                    labelView.setText(null);
                }
        }

        if (viewHolder != null) {
                ImageView iconView = viewHolder.getIcon();
                if (iconView != null) {
                    iconView.setImageDrawable(null);
                }
        }

    }

    @Override
    public PopupIconLabelItem.PopupIconLabelViewHolder getViewHolder(View view) {
        return new PopupIconLabelItem.PopupIconLabelViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        // Its root view must be a CardView to satisfy the cast in the holder.
        return R.layout.item_popup_icon_label;
    }

    @Override
    public int getType() {
        return R.id.id_adapter_popup_icon_label_item;
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static final class PopupIconLabelViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public TextView label;
        public ImageView icon;

        public PopupIconLabelViewHolder(View itemView) {
            super(itemView);
            // The layout root must be a CardView, or this cast throws ClassCastException.
            this.card = (CardView) itemView;
            this.label = (TextView) itemView.findViewById(R.id.item_popup_label);
            this.icon = (ImageView) itemView.findViewById(R.id.item_popup_icon);
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getLabel() {
            return this.label;
        }
    }

}
