/*
 * Shows a pull-down list that mixes recommended content with two kinds of native ads, one view
 * type each. Each RecommendModel's flags pick the type, onCreateViewHolder inflates the matching
 * layout, and bind fills it. Content rows get a title, category text, a preview and a click
 * handler that reports the model to OnRecommendClickListener. Ad rows hand their ad object to the
 * ad SDK for display and click tracking.
 */
package app.iconlist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.util.ImageLoader;
import app.util.WallpaperConstants;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount treats null as empty; the other methods index the list directly.
     */
    public List<RecommendModel> items;
    /**
     * Read at tap time by RecommendClickListener, so it can be set after rows are bound.
     */
    public OnRecommendClickListener listener;

    public interface OnRecommendClickListener {
        void onRecommendClick(RecommendModel model);
    }

    public RecommendAdapter(List<RecommendModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isAd is checked first, so a model with both isAd and isGoogleAd set is shown as a
        // Facebook ad (type 0); plain content is type 1 and a Google ad is type 2.
        if (items.get(position).isAd) {
            return 0;
        }
        return items.get(position).isGoogleAd ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendModel model = items.get(position);
        if (getItemViewType(position) == 1) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            viewHolder.titleView.setText(model.title);
            // A non-empty label is shown trimmed, e.g. " Nature " as "Nature"; otherwise the
            // category name for model.type is shown, and model.type must be a valid index into
            // categoryNames.
            if (!TextUtils.isEmpty(model.label)) {
                viewHolder.typeView.setText(model.label.trim());
            } else {
                viewHolder.typeView.setText(WallpaperConstants.categoryNames[model.type]);
            }

            ImageLoader.loadPreview(viewHolder.previewImage, model.previewPath);
            // The model is captured on each bind, so a tap reports the row's current item.
            viewHolder.itemView.setOnClickListener(new RecommendClickListener(this, model));
        } else if (getItemViewType(position) == 0) {
            ((NativeAdViewHolder) holder).bindNativeAd(model.ad);
        } else {
            ((GoogleAdViewHolder) holder).bindGoogleAd(model.googleAd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulldown_ad, parent, false);
            viewHolder = new NativeAdViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulldown_normal, parent, false);
            viewHolder = new NormalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulldown_google_ad, parent, false);
            viewHolder = new GoogleAdViewHolder(v);
        }
        return viewHolder;
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView previewImage;
        public TextView typeView;

        public NormalViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            previewImage = (ImageView) v.findViewById(R.id.iv_preview);
            typeView = (TextView) v.findViewById(R.id.tv_type);
        }
    }

    /**
     * Holds the Facebook native ad layout; bindNativeAd fills the text and registers the views
     * with the ad.
     */
    private class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView adTitle;
        public TextView adSocialContext;
        public TextView adCallToAction;
        public TextView adSponsoredLabel;
        public MediaView adMedia;
        public AdIconView adIcon;

        public NativeAdViewHolder(View view) {
            super(view);
            adIcon = (AdIconView) view.findViewById(R.id.native_ad_icon);
            adTitle = (TextView) view.findViewById(R.id.native_ad_title);
            adMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            adSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            adSponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            adCallToAction = (TextView) view.findViewById(R.id.native_ad_call_to_action);
        }

        public void bindNativeAd(NativeAd nativeAd) {
            adTitle.setText(nativeAd.getAdvertiserName());
            adSocialContext.setText(nativeAd.getAdSocialContext());
            // When there is no call-to-action it is made INVISIBLE rather than GONE, so it still
            // takes its space in the layout.
            adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            adCallToAction.setText(nativeAd.getAdCallToAction());
            adSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action are passed as clickable views; the whole item
            // view, the media and the icon are registered as the ad's container, media and icon.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(adCallToAction);

            nativeAd.registerViewForInteraction(this.itemView, this.adMedia, this.adIcon, clickableViews);
        }
    }

    /**
     * Holds the Google native ad layout, whose root view must be a UnifiedNativeAdView because the
     * constructor casts it.
     */
    private class GoogleAdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;
        public ImageView adIcon;
        public TextView adTitle;
        public TextView adSponsoredLabel;
        public TextView adCallToAction;
        public com.google.android.gms.ads.formats.MediaView adMedia;

        public GoogleAdViewHolder(View view) {
            super(view);
            adView = (UnifiedNativeAdView) view;
            adIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
            adTitle = (TextView) view.findViewById(R.id.native_ad_title);
            adSponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            adCallToAction = (TextView) view.findViewById(R.id.native_ad_call_to_action);
            adMedia = (com.google.android.gms.ads.formats.MediaView) view.findViewById(R.id.native_ad_media);
        }

        public void bindGoogleAd(UnifiedNativeAd nativeAd) {
            // Ads without an icon show a bundled default icon, so a recycled row never keeps
            // another ad's image.
            if (nativeAd.getIcon() != null) {
                adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                adIcon.setImageResource(R.drawable.google_nativead_default_icon);
            }

            adTitle.setText(nativeAd.getHeadline());
            // The ad body text is shown in the sponsored label view.
            adSponsoredLabel.setText(nativeAd.getBody());
            String cta = nativeAd.getCallToAction();
            // The call-to-action is only made visible and filled when the ad supplies one.
            if (!TextUtils.isEmpty(cta)) {
                adCallToAction.setVisibility(View.VISIBLE);
                adCallToAction.setText(cta);
            }
            // Asset views are assigned before setNativeAd, so the ad is registered with those
            // views already in place.
            adView.setMediaView(adMedia);
            adView.setCallToActionView(adCallToAction);
            adView.setNativeAd(nativeAd);
        }
    }

    public void setListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by RecommendClickListener.
     */
    public static OnRecommendClickListener getListener(RecommendAdapter adapter) {
        return adapter.listener;
    }
}
