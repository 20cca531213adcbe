/*
 * A bar of six equal-width text buttons that turns each tap into one callback on a single
 * listener. Buttons are built in the constructor and matched by identity in onClick. Two setters
 * restyle buttons from outside: one marks the home button, the other dims the three editing
 * buttons. No callback fires until a listener is set.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar shown in desktop edit mode, with its six actions. The home button shows whether the
 * current page is the home page; while the desktop is locked the editing actions are off.
 */
public class DesktopOptionView extends LinearLayout implements View.OnClickListener {

    /**
     * One method per button; onClick calls exactly one of them per tap.
     */
    public interface DesktopOptionViewListener {
        void onRemovePage();

        void onSetPageAsHome();

        void onPickWidget();

        void onPickDesktopAction();

        void onLaunchSettings();

        void onOpenTheme();
    }

    /**
     * Left null by the constructor, so taps are ignored until setDesktopOptionViewListener is
     * called.
     */
    public DesktopOptionViewListener listener;
    public final TextView removePage;
    public final TextView setHome;
    public final TextView pickWidget;
    public final TextView pickAction;
    public final TextView settings;
    public final TextView theme;

    public DesktopOptionView(Context context) {
        this(context, null);
    }

    public DesktopOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Buttons are added left to right in this order, which is their order on screen.
        removePage = addButton("Remove");
        setHome = addButton("Home");
        pickWidget = addButton("Widget");
        pickAction = addButton("Action");
        settings = addButton("Settings");
        theme = addButton("Theme");
    }

    /**
     * Every button gets weight 1 and zero width, so the six share the bar's width equally, and
     * this view is each button's click listener.
     */
    public TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public void setDesktopOptionViewListener(DesktopOptionViewListener listener) {
        this.listener = listener;
    }

    /**
     * Selected state and yellow text mark the home page; white text otherwise.
     */
    public void updateHomeIcon(boolean isHome) {
        setHome.setSelected(isHome);
        setHome.setTextColor(isHome ? Color.YELLOW : Color.WHITE);
    }

    public void updateLockIcon(boolean locked) {
        // Only these three are switched; home, settings and theme stay usable while locked.
        for (TextView button : new TextView[]{removePage, pickWidget, pickAction}) {
            button.setEnabled(!locked);
            button.setAlpha(locked ? 0.4f : 1f);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing, not even the home highlight below.
        if (listener == null) {
            return;
        }
        if (view == removePage) {
            listener.onRemovePage();
        } else if (view == setHome) {
            listener.onSetPageAsHome();
            // Marks the button as home at once, without waiting for the listener to report back.
            updateHomeIcon(true);
        } else if (view == pickWidget) {
            listener.onPickWidget();
        } else if (view == pickAction) {
            listener.onPickDesktopAction();
        } else if (view == settings) {
            listener.onLaunchSettings();
        } else if (view == theme) {
            listener.onOpenTheme();
        }
    }
}
