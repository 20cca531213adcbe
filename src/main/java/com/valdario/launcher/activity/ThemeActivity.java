/*
 * Abstract base for screens that follow the user's theme setting. onCreate picks a light, dark or
 * black style from the stored theme key before super.onCreate, and pushes the primary color and a
 * darker shade of it to the home activity's backgrounds. onResume restarts the screen when the key
 * has changed since creation.
 */
package com.valdario.launcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.PreferenceStore;
import app.util.AppUtils;

public abstract class ThemeActivity extends BaseActivity {
    public PreferenceStore prefs;
    public String themeKey;

    /**
     * Multiplies each RGB channel by the fraction, truncates and clamps below at 0, and keeps
     * alpha. For example, red 200 at 0.8 gives 160.
     */
    public int scaleColor(int color, double fraction) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, Math.max((int)(red * fraction), 0), Math.max((int)(green * fraction), 0), Math.max((int)(blue * fraction), 0));
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces the current task with a fresh instance of the same class.
     * Passing (0, 0) turns off the transition animation.
     */
    public void restartActivity() {
        Intent intent = new Intent(this, getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceStore.getInstance();
        // The key is captured here so that onResume can detect a later change.
        themeKey = prefs.getTheme();
        // "0" selects light, "1" dark, and any other key black. setTheme runs before
        // super.onCreate so the style applies to this screen.
        if (prefs.getTheme().equals("0"))
            setTheme(R.style.NormalActivity_Light);
        else if (prefs.getTheme().equals("1"))
            setTheme(R.style.NormalActivity_Dark);
        else
            setTheme(R.style.NormalActivity_Black);
        AppUtils.setSecondaryBackgroundColor(AppObject.getHomeActivity(), prefs.getPrimaryColor());
        // The primary background gets the stored color at 80% brightness, and the secondary
        // background gets it unchanged.
        AppUtils.setPrimaryBackgroundColor(AppObject.getHomeActivity(), scaleColor(prefs.getPrimaryColor(), 0.8));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!prefs.getTheme().equals(themeKey))
            restartActivity();
    }
}
