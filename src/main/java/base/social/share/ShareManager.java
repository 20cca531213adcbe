/*
 * Builds and fires one share intent for a list of image Uris. ShareBuilder collects the context,
 * platform and images, and build hands them to ShareManager, the list by reference. share() picks
 * the single or multiple send action, then either targets the app package for the platform or
 * wraps the intent in a chooser, and starts it. The builder's defaults are platform -1, which
 * means the chooser, and an empty list.
 */
package base.social.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Shares images straight to one social app (platform 8: Facebook, 9: WhatsApp); any other
 * platform goes through the system chooser.
 */
public class ShareManager {
    public final Context context;
    public final int platform;
    public final ArrayList<Uri> images;

    public ShareManager(ShareBuilder builder) {
        this.context = builder.context;
        this.platform = builder.platform;
        this.images = builder.images;
    }

    /**
     * Returns null for any platform other than 8 or 9, and share() treats null as "use the
     * chooser".
     */
    public static String packageOf(int platform) {
        switch (platform) {
            case 8:
                return "com.facebook.katana";
            case 9:
                return "com.whatsapp";
            default:
                return null;
        }
    }

    public void share() {
        Intent intent = new Intent();
        // Exactly one image uses ACTION_SEND with a single Uri; any other count, an empty list
        // included, uses ACTION_SEND_MULTIPLE with the whole list.
        if (images.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        }
        intent.setType("image/*");
        // Lets the receiving app read content Uris that this app grants, without holding a
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String pkg = packageOf(platform);
        if (pkg != null) {
            intent.setPackage(pkg);
        } else {
            // The chooser is a new intent that wraps the send intent, so the flag added below goes
            // on the chooser.
            intent = Intent.createChooser(intent, null);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class ShareBuilder {
        public final Context context;
        public int platform = -1;
        public ArrayList<Uri> images = new ArrayList<>();

        public ShareBuilder(Context context) {
            this.context = context;
        }

        public ShareBuilder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public ShareBuilder setImages(ArrayList<Uri> images) {
            this.images = images;
            return this;
        }

        public ShareManager build() {
            return new ShareManager(this);
        }
    }
}
