/*
 * Provides a banner page holder that passes its string data to ImageLoader.loadPreview for display
 * in the ivBanner image view.
 */
package com.valdario.launcher.widget;

import android.view.View;
import android.widget.ImageView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.banner.view.holder.BannerHolder;
import app.util.ImageLoader;

public class NetImageHolder extends BannerHolder<String> {

    public ImageView iv;

    public NetImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        // iv is only assigned here, so updateUI depends on initView having run first.
        iv = itemView.findViewById(R.id.ivBanner);
    }

    @Override
    public void updateUI(String data) {
        ImageLoader.loadPreview(iv, data);
    }
}
