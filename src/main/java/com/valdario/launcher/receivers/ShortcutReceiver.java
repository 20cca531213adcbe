/*
 * Adds a shortcut sent by another app to the current desktop page. The broadcast's extras supply a
 * title, a target intent and an icon. If the target matches a known app, a plain app item is made;
 * otherwise a shortcut item is made that carries the icon and title. The item goes into the first
 * free cell the current page reports, is saved to the desktop store and is then shown on the page.
 * If there is no free cell, a toast is shown and nothing is saved.
 */
package com.valdario.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.setup.AppEnvironment;
import app.util.DensityUtils;
import app.util.DockArea;

public class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        // Without extras there is neither a name nor an intent to install, so the broadcast is
        // ignored.
        if (data.getExtras() == null) {
            return;
        }
        String title = data.getExtras().getString(Intent.EXTRA_SHORTCUT_NAME);
        Intent shortcutIntent = (Intent) data.getExtras().get(Intent.EXTRA_SHORTCUT_INTENT);
        Drawable drawable = null;
        try {
            // A resource reference is tried first; the icon is looked up by its full resource name
            // in the sending package's resources.
            Parcelable obj = data.getExtras().getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (obj instanceof ShortcutIconResource) {
                ShortcutIconResource iconRes = (ShortcutIconResource) obj;
                Resources res = context.getPackageManager().getResourcesForApplication(iconRes.packageName);
                if (res != null) {
                    int id = res.getIdentifier(iconRes.resourceName, null, null);
                    drawable = res.getDrawable(id);
                }
            }
        } catch (Exception e) {
            // A missing package or resource only loses the resource icon, because the bitmap
            // fallback in the finally block still runs.
            e.printStackTrace();
        } finally {
            // Fall back to the bitmap icon when no resource icon could be loaded
            if (drawable == null) {
                drawable = new BitmapDrawable(context.getResources(), (Bitmap) data.getExtras().getParcelable(Intent.EXTRA_SHORTCUT_ICON));
            }
        }
        // An intent that resolves to a known app becomes a plain app item, so the shortcut's own
        // icon and title are not used.
        App app = AppEnvironment.getAppManager().findAppByIntent(shortcutIntent);
        Item item;
        if (app != null) {
            item = Item.newAppItem(app);
        } else {
            item = Item.newShortcutItem(shortcutIntent, drawable, title);
        }
        Point findSpace = AppObject.getHomeActivity().getDesktop().getPages().get(AppObject.getHomeActivity().getDesktop()
                .getCurrentItem()).findFreeSpace();
        if (findSpace == null) {
            DensityUtils.showToast(AppObject.getHomeActivity(), R.string.toast_not_enough_space);
        } else {
            item.setX(findSpace.x);
            item.setY(findSpace.y);

            // The item is stored with the page index and the desktop area before the view shows
            // it, so the saved record and the page stay in step.
            HomeActivity.desktopItemStore.saveItem(item, AppObject.getHomeActivity().getDesktop().getCurrentItem(), DockArea.Desktop);
            AppObject.getHomeActivity().getDesktop().addItemToPage(item, AppObject.getHomeActivity().getDesktop().getCurrentItem());
            Log.d(ShortcutReceiver.class.toString(), "shortcut installed");
        }
    }
}
