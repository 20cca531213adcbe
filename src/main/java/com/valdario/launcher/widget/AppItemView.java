/*
 * Draws an item's icon with an optional label, either stacked and centred or, with labelBeside, as
 * a row with the label to the right of the icon. The nested Builder fills the view's public fields
 * with the icon, label and click behaviour for each item kind, and GroupIconDrawable paints a
 * group's icon from its children. Builder setters write fields without invalidating, so they
 * belong before the first draw. onDraw recomputes drawIconLeft and drawIconTop on every pass, so
 * their getters only reflect the last draw.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextPaint;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.launcher.items.DragTarget;
import app.setup.AppEnvironment;
import app.util.DensityUtils;
import app.util.DragHelper;
import app.util.LaunchSource;
import app.util.ShortcutActions;

/**
 * An item's icon with its label below, both centred in the view.
 */
public class AppItemView extends View {

    public Drawable icon;
    public String label;
    public float iconSize;
    public boolean showLabel = true;
    /**
     * Read when the long press happens, not when the listener is set, so it can be changed after
     * withOnLongClick.
     */
    public boolean vibrateWhenLongPress;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float drawIconLeft;
    public float drawIconTop;
    /**
     * Height in pixels reserved below the icon for the label line, a little taller than the 12dp
     * text.
     */
    public final float labelHeight;
    // label to the right of the icon instead of below it (list rows)
    public boolean labelBeside;
    // fixed height in pixels when not laid out in a cell, 0 for icon plus label
    public int fixedHeight;

    public AppItemView(Context context) {
        this(context, null);
    }

    public AppItemView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelHeight = 14 * density;
        iconSize = 48 * density;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public float getIconSize() {
        return iconSize;
    }

    public float getDrawIconLeft() {
        return drawIconLeft;
    }

    public float getDrawIconTop() {
        return drawIconTop;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the icon plus the label line plus vertical padding, e.g. 96 + 28 + 0 = 124px;
        // with labelBeside the label shares the icon's row and adds nothing.
        int height = fixedHeight > 0 ? fixedHeight
                : (int) (iconSize + (showLabel && !labelBeside ? labelHeight : 0)) + getPaddingTop() + getPaddingBottom();
        // The width takes whatever size the parent's spec offers, while resolveSize caps the
        // wanted height at an AT_MOST limit or takes an EXACTLY size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (labelBeside) {
            // The icon shrinks to the row height when the row is shorter than iconSize.
            float size = Math.min(iconSize, getHeight());
            drawIconLeft = getPaddingLeft();
            drawIconTop = (getHeight() - size) / 2f;
            if (icon != null) {
                icon.setBounds((int) drawIconLeft, (int) drawIconTop, (int) (drawIconLeft + size), (int) (drawIconTop + size));
                icon.draw(canvas);
            }
            if (showLabel && label != null) {
                // The label starts one left padding past the icon, so the gap matches the padding
                // before the icon.
                float x = drawIconLeft + size + getPaddingLeft();
                // Left alignment makes x the start of the text; the shared paint keeps this
                // alignment afterwards.
                textPaint.setTextAlign(Paint.Align.LEFT);
                // Truncated with an ellipsis to the width left after the icon and gap.
                CharSequence text = TextUtils.ellipsize(label, textPaint, getWidth() - x, TextUtils.TruncateAt.END);
                // Baseline centring: ascent is negative, so with ascent -22 and descent 6 the
                // baseline lands 8px below the middle.
                canvas.drawText(text, 0, text.length(), x, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
            return;
        }
        // The icon takes the smallest of iconSize, the width and the height left after the label.
        // In a 100x110 cell with a 96px icon and a 28px label: min(96, min(100, 82)) = 82.
        float size = Math.min(iconSize, Math.min(getWidth(), getHeight() - (showLabel ? labelHeight : 0)));
        float contentHeight = size + (showLabel ? labelHeight : 0);
        drawIconLeft = (getWidth() - size) / 2f;
        // Centres the icon and label as one block; in the 100x110 example the left is (100 - 82) /
        // 2 = 9 and the top is (110 - 110) / 2 = 0.
        drawIconTop = (getHeight() - contentHeight) / 2f;
        // A view shorter than the label line gives a negative size, so the icon is skipped rather
        // than drawn with inverted bounds.
        if (icon != null && size > 0) {
            icon.setBounds((int) drawIconLeft, (int) drawIconTop, (int) (drawIconLeft + size), (int) (drawIconTop + size));
            icon.draw(canvas);
        }
        if (showLabel && label != null) {
            // Truncated to the full width and drawn at the horizontal centre, since the
            // constructor set the paint to centre alignment.
            CharSequence text = TextUtils.ellipsize(label, textPaint, getWidth(), TextUtils.TruncateAt.END);
            // Puts the baseline so the descent ends at the bottom of the label line under the
            // icon.
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, drawIconTop + size + labelHeight - textPaint.descent(), textPaint);
        }
    }

    /**
     * Builds the view of a desktop, dock or drawer item and what a tap on it does.
     */
    public static class Builder {
        /**
         * The view every setter changes; getView hands it out once configured.
         */
        public final AppItemView view;

        public Builder(Context context) {
            view = new AppItemView(context);
        }

        public Builder setIconSize(int dp) {
            // Converts dp to pixels with the display density, replacing the 48dp default.
            view.iconSize = dp * view.getResources().getDisplayMetrics().density;
            return this;
        }

        public Builder vibrateWhenLongPress(boolean vibrate) {
            view.vibrateWhenLongPress = vibrate;
            return this;
        }

        public Builder setLabelVisibility(boolean visible) {
            view.showLabel = visible;
            return this;
        }

        public Builder setTextColor(int color) {
            view.textPaint.setColor(color);
            return this;
        }

        /**
         * A long press starts a drag of the item (ItemLongClickListener); with vibrate set it
         * also gives haptic feedback.
         */
        public Builder withOnLongClick(Item item, LaunchSource source, DragTarget dragTarget) {
            // The drag listener is made once here and wrapped, so haptics come before it and its
            // return value decides whether the press is consumed.
            final View.OnLongClickListener drag = DragHelper.createLongClickListener(item, source, dragTarget);
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (view.vibrateWhenLongPress) {
                        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    }
                    return drag.onLongClick(v);
                }
            });
            return this;
        }

        /**
         * A tap launches the app the item points at; an app that is gone shows toast_app_uninstalled.
         */
        public Builder setAppItem(final Item item) {
            App app = AppEnvironment.getAppManager().findAppByItem(item);
            // The installed app's icon is preferred over the icon stored with the item; the item's
            // icon is used when no app matches.
            view.icon = app != null ? app.getIcon() : item.getIcon();
            view.label = item.getLabel();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity home = AppObject.getHomeActivity();
                    // Looked up again at tap time, so an app removed after the view was built is
                    // caught here.
                    App target = AppEnvironment.getAppManager().findAppByItem(item);
                    // A missing home activity and a missing app both show the same uninstalled
                    // toast.
                    if (home == null || target == null) {
                        DensityUtils.showToast(v.getContext(), R.string.toast_app_uninstalled);
                    } else {
                        home.launchAppFromView(v.getContext(), target, v);
                    }
                }
            });
            return this;
        }

        public Builder setShortcutItem(final Item item) {
            view.icon = item.getIcon();
            view.label = item.getLabel();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from starting the shortcut's intent, such as no activity
                    // matching it, shows the uninstalled toast instead of crashing.
                    try {
                        v.getContext().startActivity(item.getIntent());
                    } catch (Exception e) {
                        DensityUtils.showToast(v.getContext(), R.string.toast_app_uninstalled);
                    }
                }
            });
            return this;
        }

        /**
         * The group's icon shows its first four items; a tap opens the group popup.
         */
        public Builder setGroupItem(Context context, final DragTarget dragTarget, final Item item) {
            // The drawable reads the group's children on every draw, so a redraw shows the current
            // members.
            view.icon = new GroupIconDrawable(item);
            view.label = item.getLabel();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity home = AppObject.getHomeActivity();
                    // Without a home activity the tap does nothing.
                    if (home != null) {
                        home.getGroupPopup().showPopup(item, v, dragTarget);
                    }
                }
            });
            return this;
        }

        /**
         * A tap runs the action through the action handler.
         */
        public Builder setActionItem(final Item item) {
            ShortcutActions.ActionItem action = ShortcutActions.findById(item.getActionValue());
            // The item's own icon wins; the action's resource icon is used only when the item has
            // none and the action id is known, otherwise the icon stays null and onDraw skips it.
            view.icon = item.getIcon() != null || action == null ? item.getIcon() : view.getResources().getDrawable(action.iconRes);
            // An empty item label falls back to the name of the action's type constant, again only
            // when the action is found.
            view.label = !TextUtils.isEmpty(item.getLabel()) || action == null ? item.getLabel() : action.type.name();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity home = AppObject.getHomeActivity();
                    if (home != null) {
                        home.handleItemAction(item);
                    }
                }
            });
            return this;
        }

        public AppItemView getView() {
            return view;
        }
    }

    /**
     * Up to four item icons in a two by two grid.
     */
    public static class GroupIconDrawable extends Drawable {
        public final Item group;

        public GroupIconDrawable(Item group) {
            this.group = group;
        }

        @Override
        public void draw(Canvas canvas) {
            // The side of each quadrant is half the bounds' width, used for both axes.
            int half = getBounds().width() / 2;
            // Children past the fourth are not drawn.
            for (int i = 0; i < group.getGroupItems().size() && i < 4; i++) {
                Item child = group.getGroupItems().get(i);
                // Only APP children are matched to an installed app; others use their stored icon.
                App app = child.getType() == Item.Type.APP ? AppEnvironment.getAppManager().findAppByItem(child) : null;
                Drawable d = app != null ? app.getIcon() : child.getIcon();
                if (d != null) {
                    int left = getBounds().left + (i % 2) * half;
                    // i % 2 picks the column and i / 2 the row: with 96px bounds and half 48, i =
                    // 3 starts at (48, 48).
                    int top = getBounds().top + (i / 2) * half;
                    // A 2px inset on every side keeps the four icons apart, so i = 3 is drawn from
                    // 50 to 94.
                    d.setBounds(left + 2, top + 2, left + half - 2, top + half - 2);
                    d.draw(canvas);
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // The gaps between quadrants stay see-through, so the drawable reports itself as
            // translucent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
