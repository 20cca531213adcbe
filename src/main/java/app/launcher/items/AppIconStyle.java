/*
 * Describes one app cell for a ListItemBase list: the chained setters only record style values in
 * dp, sp or raw form, and bindView converts them with the display density and pushes them onto the
 * reused AppItemView. unbindView drops the icon and label so a recycled view does not hold the
 * previous app's drawable.
 */
package app.launcher.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.App;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppItemView;

import java.util.List;

import app.adapter.core.list.ListItemBase;

/**
 * List row of an app: its icon and label in an AppItemView, styled by the setters, with the
 * given click and long-click handlers. name is the label the search filter matches.
 */
public class AppIconStyle extends ListItemBase<AppIconStyle, AppIconStyle.ViewHolder> {
    public final App app;
    /**
     * Never null: a null label becomes the empty string.
     */
    public final String name;
    public int iconSizeDp = 48;
    public int paddingDp;
    public int textColor = Color.WHITE;
    public int textSizeSp = 12;
    public int textStyle = Typeface.NORMAL;
    public int heightDp;
    public boolean showLabel = true;
    public boolean shadowEnabled = true;
    public int textGravity = Gravity.CENTER;
    public int gravity = Gravity.CENTER;
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;

    public AppIconStyle(App app) {
        this.app = app;
        this.name = app.getLabel() == null ? "" : app.getLabel();
    }

    /**
     * Stored in dp; bindView multiplies by density, so 48 dp at density 2.0 becomes 96 px.
     */
    public AppIconStyle setIconSize(Context context, int dp) {
        iconSizeDp = dp;
        return this;
    }

    public AppIconStyle setIconPadding(Context context, int dp) {
        paddingDp = dp;
        return this;
    }

    public AppIconStyle setTextColor(int color) {
        textColor = color;
        return this;
    }

    public AppIconStyle setTextSize(int sp) {
        textSizeSp = sp;
        return this;
    }

    /**
     * A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
     */
    public AppIconStyle setLabelStyle(int style) {
        textStyle = style;
        return this;
    }

    public AppIconStyle setHeight(int dp) {
        heightDp = dp;
        return this;
    }

    public AppIconStyle setShowLabel(boolean show) {
        showLabel = show;
        return this;
    }

    public AppIconStyle setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        return this;
    }

    public AppIconStyle setTextGravity(int gravity) {
        textGravity = gravity;
        return this;
    }

    /**
     * START puts the label beside the icon; any other gravity puts it below.
     */
    public AppIconStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AppIconStyle setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    public AppIconStyle setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
        return this;
    }

    @Override
    public int getType() {
        // The layout id doubles as the view type, so every AppIconStyle row shares one recycled
        // view pool whatever its style.
        return R.layout.item_app_icon_style;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_app_icon_style;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        AppItemView view = holder.view;
        float density = view.getResources().getDisplayMetrics().density;
        // Truncated to int: 5 dp at density 1.5 is 7.5 and becomes 7 px on each side.
        int padding = (int) (paddingDp * density);
        view.setPadding(padding, padding, padding, padding);
        view.icon = app.getIcon();
        view.label = app.getLabel();
        view.iconSize = iconSizeDp * density;
        view.showLabel = showLabel;
        // Gravity is resolved against the layout direction first: START gives LEFT left-to-right
        // and RIGHT right-to-left, and only LEFT puts the label beside the icon; CENTER keeps only
        // CENTER_HORIZONTAL after the mask, so the label goes below.
        view.labelBeside = (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        view.fixedHeight = (int) (heightDp * density);
        view.textPaint.setColor(textColor);
        // scaledDensity follows the user's font scale as well as screen density: 12 sp at 3.0 is
        // 36 px.
        view.textPaint.setTextSize(textSizeSp * view.getResources().getDisplayMetrics().scaledDensity);
        view.textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));
        if (shadowEnabled) {
            // Blur radius 2 dp, offset 1 dp down, black at alpha 160 of 255.
            view.textPaint.setShadowLayer(2 * density, 0, density, Color.argb(160, 0, 0, 0));
        } else {
            // Cleared because a reused view's paint may still carry a shadow from an earlier bind.
            view.textPaint.clearShadowLayer();
        }
        // Set on every bind, null included, so a recycled view never keeps an earlier row's
        // handlers.
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
        // requestLayout lets changed sizes be measured again, and invalidate redraws with the new
        // paint.
        view.requestLayout();
        view.invalidate();
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.view.icon = null;
        holder.view.label = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppItemView view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Cast without a check, so the item layout's root must be an AppItemView.
            view = (AppItemView) itemView;
        }
    }
}
