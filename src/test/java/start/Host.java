/*
 * Takes the steps Android's system would otherwise take around the app under Robolectric. It fills
 * the package manager with other launchable apps, resolves and starts this app's launcher
 * activity, and then advances the main looper until the app starts another activity, which can be
 * started in turn. freshProcess resets the app's static singletons for the current Application.
 * texts and screenshot read the window of an activity that has already been started.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dragdrop.HomeComponents;
import app.setup.AppEnvironment;
import app.util.AppManager;

/**
 * The host's part of a start, as Android does it: installs other apps, launches the manifest's
 * launcher activity and every activity it starts in turn. Used by the start command and the tests.
 */
public class Host {

    /**
     * What a new process has: the app's singletons made for an earlier test's Application are
     * dropped and made again for this one.
     */
    public static void freshProcess() {
        // Nulling the static instance drops one that was made for an earlier test's Application.
        AppManager.instance = null;
        AppEnvironment.setInstance(new HomeComponents(RuntimeEnvironment.getApplication()));
    }

    /** Installs an app with one launcher activity in Robolectric's package manager. */
    public static void installApp(String pkg, String label) {
        Context ctx = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        shadowOf(ctx.getPackageManager()).installPackage(info);
        // The activity class name is derived from the package, e.g. com.example.mail gets
        // com.example.mail.MainActivity.
        ComponentName component = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        // The MAIN and LAUNCHER filter is what makes the activity answer a query for launchable
        // activities.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The activity the manifest names as MAIN / LAUNCHER, started as the launcher starts it. */
    public static Activity launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own manifest, so the launcher activities of
        // the installed apps are not picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // With no launcher activity in the manifest this answers null, and the next line throws.
        ResolveInfo info = ctx.getPackageManager().resolveActivity(main, 0);
        // The resolved class name goes on the intent because start loads the activity class from
        // the intent's component.
        main.setClassName(ctx, info.activityInfo.name);
        return start(main);
    }

    /**
     * Loads the class named by the intent's component and drives it through create, start, resume
     * and visible with Robolectric's setup. The intent is passed on so that getIntent sees its
     * extras. An intent with no component throws a NullPointerException.
     */
    public static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets time pass (the main looper's clock and real background threads) until the app starts
     * another activity, and returns its intent, or null when none comes within the given time.
     */
    public static Intent nextStarted(long millis) throws InterruptedException {
        // The deadline is wall-clock time, while each pass also moves the looper's clock by 100
        // ms. The real 20 ms sleeps give background threads time to post their work to the main
        // looper.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are passed over. Each one taken from
            // getNextStartedActivity is removed from the queue, so it is not seen twice.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Texts of a screen that are on screen, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // A view that is hidden or has no visible area gives nothing, and its children are skipped
        // with it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, and that is the order in which the
            // texts are returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Each side is at least 1 pixel because createBitmap rejects a zero size, e.g. a window
        // that has not been laid out and is 0x0.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory; mkdirs answers false when the folder
        // already exists, which is fine here.
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality value is ignored for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
