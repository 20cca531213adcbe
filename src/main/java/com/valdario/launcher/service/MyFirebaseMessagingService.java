/*
 * Turns data push messages into custom notifications. onMessageReceived reads the push fields and
 * records a receive event. It then posts at once, or, when a large icon URL is given, fetches the
 * image through the file cache so the callback can post with the bitmap. postNotification picks
 * the tap target from the numeric resource type. packageName and resourceType are per-instance
 * fields that each message overwrites.
 */
package com.valdario.launcher.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.GameActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.iconlist.request.FileCache;
import app.push.NotificationImageCallback;
import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set from each message's pkgName field and read later by postNotification to build the store
     * link; it is null when the push omits the field.
     */
    public String packageName;
    /**
     * Reset to -1 at the start of each message, so a missing or non-numeric type selects the
     * default launch target.
     */
    public int resourceType;

    /**
     * Static entry point that posts through the given service instance; it only delegates to
     * postNotification.
     */
    public static void showNotification(MyFirebaseMessagingService service, String body, String title, int resourceType, Bitmap bitmap) {
        service.postNotification(body, title, resourceType, bitmap);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("MyFirebaseMsgService", "receice msg");
        resourceType = -1;
        // Messages without a data payload are ignored entirely: no event is sent and nothing is
        // shown.
        if (remoteMessage.getData().size() > 0) {
            Log.i("MyFirebaseMsgService", "data size = " + remoteMessage.getData().size());
            Map<String, String> data = remoteMessage.getData();
            packageName = data.get("pkgName");
            String resourceTypeStr = data.get("resourceType");
            String resourceIdStr = data.get("resourceId");
            String title = data.get("title");
            String body = data.get("body");
            String iconUrl = data.get("largeIconUrl");

            // A non-numeric type is logged and leaves resourceType at -1. For example, "2" opens
            // the theme list with index 1, while "x" falls back to the app's launch intent.
            if (!TextUtils.isEmpty(resourceTypeStr)) {
                try {
                    resourceType = Integer.parseInt(resourceTypeStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(resourceIdStr)) {
                try {
                    Integer.parseInt(resourceIdStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The event is dispatched before any image loading, so it is recorded even if the
            // notification never appears.
            EventDispatcher.dispatch("L_FCM", "FCM_Receive", packageName, resourceType);

            if (TextUtils.isEmpty(iconUrl)) {
                postNotification(body, title, resourceType, null);
            } else {
                loadNotificationImage(iconUrl, body, title, resourceType);
            }

        }
    }

    public final void loadNotificationImage(String url, final String body, final String title, final int resourceType) {
        Log.i("MyFirebaseMsgService", "url = " + url);
        if (!TextUtils.isEmpty(url)) {
            // Images are cached under lwp/notification, and the callback is built with the body,
            // title and type so it can post after the download.
            FileCache.getInstance(this, "lwp/notification").load(url, new NotificationImageCallback(this, body, title, resourceType));
        }
    }

    public final void postNotification(String body, String title, int resourceType, Bitmap bitmap) {
        
        Intent intent = null;
        // Type 0 opens the store listing for packageName, types 1 to 3 open the theme list with
        // index 0 to 2, and type 4 opens the game page. Any other value, including -1, launches
        // this app.
        switch (resourceType) {
            case 0:
            	// The store app is targeted directly when its enabled state is zero or more;
            	// otherwise the same listing opens in a browser.
            	if (AppUtils.getAppEnabledState(AppObject.getAppContext(), "com.android.vending") >= 0) {
                	intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.vending");
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                  } else {
                	  intent = new Intent();
                      intent.setAction(Intent.ACTION_VIEW);
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                  }
                break;
            case 1:
                intent = new Intent(MyFirebaseMessagingService.this, ThemeListActivity.class);
                intent.putExtra("index", 0);
                break;
            case 2:
                intent = new Intent(MyFirebaseMessagingService.this, ThemeListActivity.class);
                intent.putExtra("index", 1);
                break;
            case 3:
                intent = new Intent(MyFirebaseMessagingService.this, ThemeListActivity.class);
                intent.putExtra("index", 2);
                break;
            case 4:
                // The stored game URL takes precedence, and an empty one falls back to a built-in
                // default.
                String gameUrl = PreferenceStore.getInstance().getLauncherGameUrl();
                if (TextUtils.isEmpty(gameUrl)) {
                    gameUrl = "https://arcade.example/";
                }
                intent = new Intent(MyFirebaseMessagingService.this, GameActivity.class);
                intent.putExtra("url", gameUrl);
                break;
            default:
                intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                break;
        }

        // CLEAR_TOP removes activities above an existing instance of the target, instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, resourceType /* Request code */, intent,
                // a code per type, and this push's extras: code 0 reopened the first push's intent
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder and the Oreo channel below share this one resource id, so the notification
        // lands in the channel created here.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon48px).setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // The custom layout fills only the fields that are given; an empty title or body, or a
        // null bitmap, leaves the layout's own default in place.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.notification_tv_title, title);
        }
        if (!TextUtils.isEmpty(body)) {
            remoteViews.setTextViewText(R.id.notification_tv_content, body);
        }
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.notification_icon, bitmap);
        }
        notificationBuilder.setContent(remoteViews);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel with an existing id again does not add a second channel, so
            // running this on every post is fine.
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new push replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
