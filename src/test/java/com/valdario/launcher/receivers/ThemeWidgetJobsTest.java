/*
 * Checks the theme widget end to end under Robolectric: a widget of ThemeAppWidget is created and
 * laid out, its image is clicked, and the test follows the resulting broadcast back to the
 * provider and on to the theme list activity. The main looper has to be idled between the click
 * and the checks, because the broadcast is delivered there.
 */
package com.valdario.launcher.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

/** The home-screen widget as the launcher hosting it updates and taps it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeWidgetJobsTest {

    /**
     * An update lays out the widget; a tap sends the THEME action to this provider by name (an
     * implicit broadcast would not reach a manifest receiver from Android 8 on), which opens the
     * theme list.
     */
    @Test
    public void updateThenTapOpensTheThemeList() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget makes Robolectric run the provider's update, so getViewFor returns
        // the layout as the update left it, with its click handler already bound.
        int id = widgets.createWidget(ThemeAppWidget.class, R.layout.theme_app_widget);
        View image = widgets.getViewFor(id).findViewById(R.id.appwidget_iv);
        assertNotNull(image);

        image.performClick();
        // The click only queues the broadcast; idling the main looper delivers it and runs the
        // provider's onReceive, which starts the activity.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast is the one the tap sent; any earlier ones come from the widget's
        // creation.
        Intent tap = sent.get(sent.size() - 1);
        assertEquals("com.valdario.launcher.action.THEME", tap.getAction());
        assertEquals(ThemeAppWidget.class.getName(), tap.getComponent().getClassName());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), started.getComponent().getClassName());
    }
}
