/*
 * Runs a vertical banner carousel that shows a list of banner models through a ViewPager adapter
 * and keeps at most one native ad as the last entry. refreshBanners either requests a new list
 * through WidgetPageCallback or, while the list is fresh, only loads an ad. WidgetPageCallback
 * replaces the list, notifies the adapter, loads an ad and stamps lastRefreshTime.
 * BannerNativeAdListener then calls addNativeAd, and taps on image pages go to
 * BannerClickListener. The static accessors let those callbacks reach the list, pager and adapter.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.BannerRecommModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RoundImageView;
import com.valdario.launcher.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import app.core.ads.AdLoader;
import app.iconlist.request.WidgetRequest;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.WallpaperConstants;

public class BannerWidget {
    public BannerPagerAdapter adapter;
    /**
     * The same list object is shared through getBanners; WidgetPageCallback refills it in place
     * and addNativeAd swaps its trailing ad entry.
     */
    public List<BannerRecommModel> banners = new ArrayList<>();
    /**
     * Milliseconds of the last successful list load; zero makes the next refreshBanners call
     * request the list.
     */
    public long lastRefreshTime = 0L;
    public View rootView;
    public VerticalViewPager viewPager;

    class BannerPagerAdapter extends PagerAdapter {

        // Outer widget, read by BannerClickListener.
        final BannerWidget widget = BannerWidget.this;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Ten times the list lets the user keep paging, and each position maps back by modulo;
            // for example, position 12 with 5 banners shows banner 2. An empty list gives zero
            // pages.
            return BannerWidget.getBanners(BannerWidget.this).size() * 10;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerRecommModel banner = (BannerRecommModel) BannerWidget.getBanners(BannerWidget.this).get(position % BannerWidget.getBanners(BannerWidget.this).size());
            // Ad entries are inflated without a parent, bound to their native ad and added
            // directly; they get no click listener.
            if (banner.isAd) {
                UnifiedNativeAd nativeAd = banner.nativeAd;
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_widget_ad_google, null);
                BannerWidget.bindNativeAd(BannerWidget.this, nativeAd, adView);
                container.addView(adView);
                return adView;
            }
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_banner, container, false);
            ImageView bg = (RoundImageView) inflate.findViewById(R.id.iv_widget_banner);
            ImageView download = inflate.findViewById(R.id.iv_banner_download);
            // The download icon shows only for banners whose action opens the store.
            if (WallpaperConstants.playStoreSource.equals(banner.action)) {
                download.setVisibility(View.VISIBLE);
            } else {
                download.setVisibility(View.GONE);
            }
            ImageLoader.loadIcon(bg, banner.previewPath);
            bg.setOnClickListener(new BannerClickListener(this));
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Wraps to item 0 when the current item equals the last list index; for example, with 4
     * banners item 3 goes to 0 and item 1 goes to 2.
     */
    public void showNextBanner() {
        int curIndex = viewPager.getCurrentItem();
        if (curIndex == banners.size() - 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(curIndex + 1);
        }
    }

    /**
     * The root view must contain the widget_banner pager, which initViews finds and wires to a new
     * adapter.
     */
    public BannerWidget(View view) {
        rootView = view;
        initViews();
    }

    public static long setLastRefreshTime(BannerWidget widget, long time) {
        widget.lastRefreshTime = time;
        return time;
    }

    public static BannerPagerAdapter getAdapter(BannerWidget widget) {
        return widget.adapter;
    }

    public static VerticalViewPager getViewPager(BannerWidget widget) {
        return widget.viewPager;
    }

    public static List getBanners(BannerWidget widget) {
        return widget.banners;
    }

    public static void bindNativeAd(BannerWidget widget, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        widget.bindNativeAdView(nativeAd, adView);
    }

    public void refreshBanners() {
        // The banner list is requested again only after 12 hours or when it is empty.
        if (System.currentTimeMillis() - lastRefreshTime >= 43200000 || banners.size() <= 0) {
            new WidgetRequest().sendRequest(new WidgetPageCallback(this));
        } else {
            loadNativeAds();
        }
    }

    /**
     * Requests one native ad with the notify ad unit id on the home activity; the result arrives
     * in BannerNativeAdListener.
     */
    public void loadNativeAds() {
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_notify_id),
                AppObject.getHomeActivity(), new BannerNativeAdListener(this));
    }

    public final void initViews() {
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.widget_banner);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    public boolean addNativeAd(UnifiedNativeAd ad) {
        // A null ad returns false and leaves the list unchanged.
        if (ad == null) {
            return false;
        }
        // Reads the last entry, so a list must already be loaded; an ad already at the end is
        // replaced, keeping one ad and keeping it last.
        if (banners.get(banners.size() - 1).isAd) {
            banners.remove(banners.size() - 1);
        }
        BannerRecommModel nativeBanner = new BannerRecommModel();
        nativeBanner.isAd = true;
        nativeBanner.nativeAd = ad;
        banners.add(nativeBanner);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The icon falls back to a bundled drawable, and the call-to-action shows only when the ad
     * supplies text. The media and action views are registered before setNativeAd.
     */
    public final void bindNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ImageView iconImage = adView.findViewById(R.id.native_ad_icon);
        TextView titleTxt = adView.findViewById(R.id.native_ad_title);
        TextView actionBtn = adView.findViewById(R.id.native_ad_call_to_action);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        if (nativeAd.getIcon() != null) {
            iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconImage.setImageResource(R.drawable.google_nativead_default_icon);
        }
        titleTxt.setText(nativeAd.getHeadline());
        String callToActionText = nativeAd.getCallToAction();
        if (!TextUtils.isEmpty(callToActionText)) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(callToActionText);
        }
        adView.setMediaView(mediaView);

        adView.setCallToActionView(actionBtn);
        adView.setNativeAd(nativeAd);
    }

    public void onDestroy() {
    }
}
