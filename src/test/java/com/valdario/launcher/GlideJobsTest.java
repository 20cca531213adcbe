/*
 * Loads one image from StandInServer through ImageLoader and checks that it both reaches the
 * ImageView and is written to the "glidepic" folder under the external cache. Glide is torn down
 * before and after each test. Its singleton is therefore built anew from the app's module setup
 * with this test's context, not carried over from another test.
 */
package com.valdario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.iconlist.request.ApiUrls;
import app.util.ImageLoader;
import stubs.server.StandInServer;

/** The image module as Glide sets itself up from the manifest's GlideModule entry. */
@RunWith(RobolectricTestRunner.class)
public class GlideJobsTest {

    @Before
    public void setUp() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        Glide.tearDown();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        Glide.tearDown();
    }

    /** An image loaded through the app's loader comes from the server and lands in "glidepic". */
    @Test
    public void imageFromServerIntoViewThroughTheAppsDiskCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        // The 96x96 layout size is the target the image is sized to; the checks below expect a
        // drawable 96 pixels wide.
        view.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
        ImageLoader.loadImage(app, view, ApiUrls.baseUrl + "res/wallpaper/rose_red/preview.png");

        File cache = new File(app.getExternalCacheDir(), "glidepic");
        long end = System.currentTimeMillis() + 10000;
        // Waits for a 96-pixel BitmapDrawable in the view and at least two entries in the cache
        // folder, so something besides the journal checked below has been written.
        while (!loaded(view.getDrawable()) || cache.list() == null || cache.list().length < 2) {
            assertTrue("image not loaded in time", System.currentTimeMillis() < end);
            // The loaded result is delivered through the main looper, so the looper is idled each
            // round.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(96, view.getDrawable().getIntrinsicWidth());
        assertTrue(new File(cache, "journal").exists());
    }

    /**
     * Any other drawable, such as a placeholder or one of another width, does not count as loaded.
     */
    private static boolean loaded(Drawable d) {
        return d instanceof BitmapDrawable && d.getIntrinsicWidth() == 96;
    }
}
