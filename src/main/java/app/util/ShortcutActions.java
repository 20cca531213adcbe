/*
 * Defines the launcher's shortcut actions; each ActionItem pairs an ActionType with an icon. items
 * holds eight entries, and apps and search are two more kept outside it. findById maps a stored
 * number to an item, and perform runs the item's action against a Context, starting an activity,
 * opening a popup or showing the volume panel. Apps, Search and Music cast the context to
 * HomeActivity, so they need that activity as the context.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.App;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.MusicPop;

import app.setup.AppEnvironment;

import java.util.List;

public class ShortcutActions {

    /**
     * findByName scans this array in order, so only these eight types can be found by name. The
     * array order does not follow the ActionType ordinals.
     */
    public static ActionItem[] items = {
            new ActionItem(ActionType.Open, R.drawable.arrow_right),
            new ActionItem(ActionType.Theme, R.drawable.theme),
            new ActionItem(ActionType.Category, R.drawable.category),
            new ActionItem(ActionType.VolumeDialog, R.drawable.volume),
            new ActionItem(ActionType.DeviceSettings, R.drawable.settings),
            new ActionItem(ActionType.Music, R.drawable.music),
            new ActionItem(ActionType.Camera, R.drawable.camera),
            new ActionItem(ActionType.Phone, R.drawable.call),
    };

    /**
     * The dock's menu and search items (LoadActivity.addDockItems, values 3 and 8). They are not
     * in items, so the minibar does not list them.
     */
    public static ActionItem apps = new ActionItem(ActionType.Apps, R.drawable.apps);
    public static ActionItem search = new ActionItem(ActionType.Search, R.drawable.search);

    /**
     * findById relies on these ordinals: Open 0, Theme 1, Adjust 2, DeviceSettings 3, Category 4,
     * VolumeDialog 5, Music 6, Camera 7, Phone 8. Inserting or reordering constants changes what
     * stored ids map to.
     */
    public enum ActionType {
        Open,
        Theme,
        Adjust,
        DeviceSettings,
        Category,
        VolumeDialog,
        Music,
        Camera,
        Phone,
        Apps,
        Search
    }

    public static void perform(ActionItem item, Context context) {
        switch (item.type) {
            // Open and Adjust do nothing here.
            case Open:
                break;
            case Theme:
                Intent intent = new Intent(context, ThemeListActivity.class);
                context.startActivity(intent);
                break;
            case Adjust:
                break;
            case DeviceSettings:
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(settingsIntent);
                break;
            case Category:
                // Category goes through the static HomeActivity.current rather than through the
                // passed context.
                HomeActivity.current.openCategory();
                break;
            case Apps:
                ((HomeActivity) context).openDrawerCenter();
                break;
            case Search:
                ((HomeActivity) context).startActivityWithAnim(SearchActivity.class);
                break;
            case Camera:
                Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                context.startActivity(iCamera);
                break;
            case Music:
                List<App> apps = AppEnvironment.getAppManager().getMusicApps();
                // The music popup opens only when at least one music app exists; otherwise the tap
                // does nothing.
                if (apps.size() > 0) {
                    MusicPop musicPop = new MusicPop();
                    musicPop.showPopWindow((HomeActivity) context, ((HomeActivity) context).getLauncherView(), apps);
                }
                break;

            case VolumeDialog:
                // Re-applying the current ring volume with FLAG_SHOW_UI brings up the system volume panel
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int amStreamRingVolume = am.getStreamVolume(AudioManager.STREAM_RING);
                        am.setStreamVolume(AudioManager.STREAM_RING, amStreamRingVolume, AudioManager.FLAG_SHOW_UI);
                    } catch (Exception e) {
                        // The fallback uses isNotificationPolicyAccessGranted, which was added in
                        // API level 23, so it sits inside the M branch. When that access is
                        // missing, it opens the notification policy access settings.
                        NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (!n.isNotificationPolicyAccessGranted()) {
                            Intent sintent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            context.startActivity(sintent);
                        }
                    }
                } else {
                    // Below M there is no try block, so an exception from AudioManager reaches the
                    // caller.
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int amStreamRingVolume = am.getStreamVolume(AudioManager.STREAM_RING);
                    am.setStreamVolume(AudioManager.STREAM_RING, amStreamRingVolume, AudioManager.FLAG_SHOW_UI);
                }
                break;
            case Phone:
                Intent iPhone = new Intent(Intent.ACTION_DIAL);
                context.startActivity(iPhone);
                break;
        }
    }

    /**
     * The action of a desktop action item: 3 is the dock's menu and 8 its search; any other value
     * is the ActionType's ordinal. Adjust, which has no entry, and values past Phone give null.
     */
    public static ActionItem findById(int id) {
        if (id == 3) {
            return apps;
        } else if (id == 8) {
            return search;
        }
        // For example, id 5 maps to VolumeDialog and returns that item. Ids 3 and 8 never reach
        // DeviceSettings or Phone, because the checks above answer first.
        return id >= 0 && id < ActionType.values().length ? findByName(ActionType.values()[id].name()) : null;
    }

    /**
     * Matches on the enum constant's name and returns the first item of that type, or null when
     * items has none.
     */
    public static ActionItem findByName(String name) {
        for (ActionItem item : items) {
            if (item.type.toString().equals(name)) {
                return item;
            }
        }
        return null;
    }


    /**
     * The constructor does not set label or summary, so they stay null unless assigned later.
     */
    public static class ActionItem {

        public ActionItem(ActionType type, int iconRes) {
            this.type = type;
            this.iconRes = iconRes;
        }

        public ActionType type;
        public String label;
        public int iconRes;
        public String summary;
    }
}
