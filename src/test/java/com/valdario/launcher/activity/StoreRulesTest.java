/*
 * Checks the rules beneath the store screens. It covers how LuckyBoxActivity's Apply maps
 * recommendation types 0 to 7 onto the screen or intent it starts, how each ResListActivity page
 * reloads only the first time it is turned to until enableRefresh, and that EMOJListActivity
 * finishes when the emoji type request fails or returns an empty list. Each test points ApiUrls at
 * StandInServer and empties the static wallpaperTypes list first. StandInServer.fail makes one
 * endpoint answer with an error code.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.home.ResCategoryFragment;
import app.iconlist.request.ApiUrls;
import start.Host;
import stubs.server.StandInServer;

/** The rules under the store jobs: the lucky box's apply table, the resource pages, the emoji store's end. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    @Before
    public void startServer() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        ResCategoryFragment.wallpaperTypes.clear();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Builds a recommendation with a fixed resourceId of 7 and desc "rose", so derived values are
     * predictable. For example, type 2 yields the icon series "rose_7".
     */
    static RecommendModel recommend(int type, String pkgName, String url) {
        RecommendModel model = new RecommendModel();
        model.type = type;
        model.resourceId = 7;
        model.pkgName = pkgName;
        model.url = url;
        model.title = "Item";
        model.desc = "rose";
        return model;
    }

    static Intent applied(LuckyBoxActivity activity, RecommendModel model) {
        // Sets the model directly instead of waiting for a spin, because Apply reads
        // recommendModel when it is clicked.
        activity.recommendModel = model;
        activity.findViewById(R.id.reward_apply).performClick();
        // Apply finishes the lucky box for every type, including 7, which starts nothing.
        assertTrue(activity.isFinishing());
        // Returns the next started intent, or null when Apply started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void luckyBoxAppliesTheResultByItsType() throws Exception {
        StandInServer.fail(ApiUrls.NOTIFY_BOX, 500);
        LuckyBoxActivity activity = (LuckyBoxActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), LuckyBoxActivity.class));
        String url = "http://res.example/item";

        // Type 0 opens StaticWallpaperActivity. The url becomes guidePath, pkgName is kept and
        // wallpaperType stays 0.
        Intent open = applied(activity, recommend(0, "wp.still", url));
        assertEquals(StaticWallpaperActivity.class.getName(), open.getComponent().getClassName());
        WallpaperModel still = open.getParcelableExtra("wallpapermodel");
        assertEquals(0, still.wallpaperType);
        assertEquals(url, still.guidePath);
        assertEquals("wp.still", still.pkgName);

        // Type 1 opens WallpaperDetailActivity, with the url as the model's resPath.
        open = applied(activity, recommend(1, "wp.live", url));
        assertEquals(WallpaperDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, ((WallpaperModel) open.getParcelableExtra("wallpapermodel")).resPath);

        // Type 2 opens IconsActivity with an IconModel whose series name joins desc and resourceId
        // ("rose" and 7 give "rose_7"). Its resourcePath is the url.
        open = applied(activity, recommend(2, "", url));
        assertEquals(IconsActivity.class.getName(), open.getComponent().getClassName());
        IconModel icons = open.getParcelableExtra("iconModel");
        assertEquals("rose_7", icons.getSeriesName());
        assertEquals(url, icons.resourcePath);

        // Type 3 opens ThemeListActivity with int extra "index" set to 3.
        open = applied(activity, recommend(3, "theme.x", url));
        assertEquals(ThemeListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("index", -1));

        // Type 4 opens the store page for pkgName.
        open = applied(activity, recommend(4, "app.x", url));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app.x"), open.getData());

        // Type 5 opens GameActivity with the url as string extra "url".
        open = applied(activity, recommend(5, "", url));
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, open.getStringExtra("url"));

        // Type 6 is a plain ACTION_VIEW on the url.
        open = applied(activity, recommend(6, "", url));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(url), open.getData());

        // Any other type, here 7, starts no activity.
        assertNull(applied(activity, recommend(7, "x", url)));
    }

    @Test
    public void eachResourcePageRefreshesOnceWhenTurnedTo() throws Exception {
        final ResListActivity activity = (ResListActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), ResListActivity.class));
        final ResCategoryFragment wallpapers = (ResCategoryFragment) activity.mFragments.get(0);
        final ResCategoryFragment themes = (ResCategoryFragment) activity.mFragments.get(1);
        Callable<Boolean> loaded = new Callable<Boolean>() {
            public Boolean call() {
                return wallpapers.resModes.size() == 3 && themes.resModes.size() == 2;
            }
        };
        // Both pages load once when the activity opens.
        StoreJobsTest.waitFor("lists", loaded);
        // The title follows the current page, so it starts as "Wallpapers".
        assertEquals("Wallpapers", activity.titleView.getText().toString());

        // Turning to tab 1 moves the pager and the title. It also empties the themes list at once
        // and clears its refreshable flag while the reload runs.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Themes", activity.titleView.getText().toString());
        assertTrue(themes.resModes.isEmpty());
        assertFalse(themes.isRefreshable());
        StoreJobsTest.waitFor("themes again", loaded);

        // Turning back to tab 0 empties and reloads the wallpapers page the same way.
        activity.tabLayout.getTabAt(0).select();
        assertEquals("Wallpapers", activity.titleView.getText().toString());
        assertTrue(wallpapers.resModes.isEmpty());
        StoreJobsTest.waitFor("wallpapers again", loaded);

        // Turned to a second time, the page keeps its list until refresh is enabled again.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(2, themes.resModes.size());
        // enableRefresh re-arms the themes page, so the next turn to it empties and reloads it
        // again.
        themes.enableRefresh();
        activity.tabLayout.getTabAt(0).select();
        activity.tabLayout.getTabAt(1).select();
        assertTrue(themes.resModes.isEmpty());
        StoreJobsTest.waitFor("themes after enable", loaded);
    }

    @Test
    public void emojiStoreEndsWhenTheTypesFailOrAreEmpty() throws Exception {
        // With the emoji types endpoint answering 500, the store finishes by itself.
        StandInServer.fail(ApiUrls.EMOJI_TYPES, 500);
        final EMOJListActivity failed = (EMOJListActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), EMOJListActivity.class));
        StoreJobsTest.waitFor("end on failure", new Callable<Boolean>() {
            public Boolean call() {
                return failed.isFinishing();
            }
        });

        // Clearing the failures and adding an empty "emojiTypes" array to StandInServer's data
        // makes the request succeed with no types. The store still finishes.
        StandInServer.failures.clear();
        StandInServer.data.add("emojiTypes", new JsonArray());
        final EMOJListActivity empty = (EMOJListActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), EMOJListActivity.class));
        StoreJobsTest.waitFor("end on empty list", new Callable<Boolean>() {
            public Boolean call() {
                return empty.isFinishing();
            }
        });
        // With no types, the tab layout keeps a single tab.
        assertEquals(1, empty.tabLayout.getTabCount());
    }
}
