/*
 * Binds Facebook Audience Network native ads into a layout that is inflated once and reused across
 * ads. The constructor inflates view_native_ad and caches its child views. showAd then unregisters
 * the ad's earlier views and moves the shared adView into the given NativeAdLayout. After that it
 * fills the AdChoices, text and button views and registers the root, media, icon and clickable
 * views for interaction.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewHolder {
    public View   adView;
    public Context context;

    public MediaView      mediaView;
    public AdIconView     adIconView;
    public TextView       adTitle;
    public TextView       adContent;
    public Button         adCallBt;
    public RelativeLayout adRoot;
    public LinearLayout   adChoicesContainer;

    public NativeAdViewHolder(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its root layout params are only applied once
        // showAd adds it to a NativeAdLayout.
        adView = LayoutInflater.from(context).inflate(R.layout.view_native_ad, null);
        init();
    }

    /**
     * A missing id here leaves that field null, and showAd would then throw when it uses the
     * field.
     */
    private void init() {
        mediaView = adView.findViewById(R.id.native_ad_media);
        adIconView = adView.findViewById(R.id.native_ad_icon);
        adTitle = adView.findViewById(R.id.native_ad_title);
        adContent = adView.findViewById(R.id.native_ad_social_context);
        adCallBt = adView.findViewById(R.id.native_ad_call_to_action);
        adRoot = adView.findViewById(R.id.native_ad_rl_root);
        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
    }

    public void showAd(NativeAdLayout nativeAdLayout, NativeAd ad) {
        // This clears any earlier registration of this ad before it is registered again at the end
        // of the method.
        ad.unregisterView();
        nativeAdLayout.removeAllViews();
        // A view can have only one parent. Detaching it first keeps addView from throwing
        // IllegalStateException when the holder is moved to another layout.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        nativeAdLayout.addView(adView);
        // A new AdOptionsView is made on each call, and the container is cleared first, so it
        // holds only the current ad's choices view.
        AdOptionsView adOptionsView = new AdOptionsView(this.context, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // A null or empty field clears the text, so an earlier ad's text does not stay.
        if (!TextUtils.isEmpty(ad.getAdvertiserName())) {
            adTitle.setText(ad.getAdvertiserName());
        } else {
            adTitle.setText(null);
        }
        if (!TextUtils.isEmpty(ad.getAdSocialContext())) {
            adContent.setText(ad.getAdSocialContext());
        } else {
            adContent.setText(null);
        }
        // The button is hidden when the ad has no call to action, but its text is still set from
        // the ad.
        adCallBt.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
        adCallBt.setText(ad.getAdCallToAction());

        // Only the title and the button are passed as clickable views. The media and icon views go
        // to registerViewForInteraction as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCallBt);

        ad.registerViewForInteraction(adRoot, mediaView, adIconView, clickableViews);
    }
}
