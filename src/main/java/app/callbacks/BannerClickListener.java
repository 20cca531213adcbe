/*
 * Handles a tap on an image page of the banner carousel. It finds the banner under the pager's
 * current item, logs it, records an "L_Rotate_Widget" event and routes by the banner's action. One
 * action opens ThemeListActivity with an "index" extra, one opens clickUrl as a game, and one
 * opens the store page for pkgName; any other action only logs.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.GameActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.BannerRecommModel;

import app.tracking.EventDispatcher;
import app.util.AppUtils;
import app.util.Logger;
import app.util.WallpaperConstants;

public class BannerClickListener implements View.OnClickListener {

    /**
     * The adapter's widget field gives the listener the live banner list and pager at click time,
     * rather than a banner captured when the page was built.
     */
    public final BannerWidget.BannerPagerAdapter pagerAdapter;

    public BannerClickListener(BannerWidget.BannerPagerAdapter bannerPagerAdapter) {
        this.pagerAdapter = bannerPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The pager count is ten times the list size, so the current item is reduced modulo the
        // size; for example, item 23 with 5 banners selects banner 3.
        BannerRecommModel banner = (BannerRecommModel) BannerWidget.getBanners(this.pagerAdapter.widget)
                .get(BannerWidget.getViewPager(this.pagerAdapter.widget).getCurrentItem() % BannerWidget.getBanners(this.pagerAdapter.widget).size());
        Logger.info("widget page position" + BannerWidget.getViewPager(this.pagerAdapter.widget).getCurrentItem()
                + " --> click  action=" + banner.action + " pkgName=" + banner.pkgName);
        if (WallpaperConstants.defaultSource.equals(banner.action)) {
            EventDispatcher.dispatch("L_Rotate_Widget", "Single_Click",
                    AppObject.getAppContext().getPackageName(), 0L);
            Bundle extras = new Bundle();
            extras.putInt("index", 3);
            AppObject.getHomeActivity().startActivityWithAnimAndExtras(ThemeListActivity.class, extras);
        } else if (WallpaperConstants.browserSource.equals(banner.action)) {
            EventDispatcher.dispatch("L_Rotate_Widget", "Game_Click", banner.clickUrl, 0L);
            // With no registered home activity, the game is started from the clicked view's
            // context instead.
            if (AppObject.getHomeActivity() != null) {
                AppObject.getHomeActivity().openGame(banner.clickUrl);
            } else {
                GameActivity.launch(v.getContext(), banner.clickUrl);
            }
        } else if (WallpaperConstants.playStoreSource.equals(banner.action)) {
            EventDispatcher.dispatch("L_Rotate_Widget", "Theme_Click", banner.pkgName, 0L);
            AppUtils.openStorePage(AppObject.getAppContext(), banner.pkgName);
        }
    }
}
