/*
 * A home screen widget whose tap opens the theme list. Every update binds the widget image to a
 * broadcast aimed back at this provider with a THEME action. onReceive then turns that broadcast
 * into an activity start.
 */
package com.valdario.launcher.receivers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

/**
 * Implementation of App Widget functionality.
 */
public class ThemeAppWidget extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.theme_app_widget);
        // The image view id doubles as the request code. FLAG_UPDATE_CURRENT reuses the matching
        // pending intent on each update and refreshes it instead of creating a new one.
        PendingIntent themeIntent = PendingIntent.getBroadcast(context, R.id.appwidget_iv,
                new Intent("com.valdario.launcher.action.THEME").setClass(context, ThemeAppWidget.class), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.appwidget_iv, themeIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call must stay so that standard widget broadcasts still reach onUpdate;
        // the THEME action is handled after it.
        super.onReceive(context, intent);

        if ("com.valdario.launcher.action.THEME".equals(intent.getAction())) {
            Intent themeListIntent = new Intent(context, ThemeListActivity.class);
            // A receiver context is not an activity, so a new task is required to start the theme
            // list.
            themeListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(themeListIntent);
        }
    }
}
