/*
 * Click handler for pull-down recommend items that switches on the model's numeric type. Each
 * handled case logs a tracking event under L_PULLDOWN_LIST and then opens a screen, a store page
 * or a URL. Types 0, 1 and 2 copy recommend fields into a wallpaper or icon model passed as a
 * parcelable extra. Types 3 and 5 pass a plain extra, and types 4 and 6 go through AppUtils with
 * the package name or URL. Any other type logs nothing and does nothing.
 */
package app.callbacks;

import android.os.Bundle;

import com.valdario.launcher.activity.GameActivity;
import com.valdario.launcher.activity.IconsActivity;
import com.valdario.launcher.activity.PullDownActivity;
import com.valdario.launcher.activity.StaticWallpaperActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.activity.WallpaperDetailActivity;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.model.WallpaperModel;

import app.iconlist.adapter.RecommendAdapter;
import app.tracking.EventDispatcher;
import app.util.AppUtils;

public class RecommendClickHandler implements RecommendAdapter.OnRecommendClickListener {
    public final PullDownActivity activity;

    public RecommendClickHandler(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendClick(RecommendModel model) {
        Bundle bundle;
        switch (model.type) {
            // Type 1 maps url to resPath and leaves wallpaperType at its default. The detail
            // screen reads the model under the key "wallpapermodel".
            case 1:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Wallpaper_Click", model.pkgName, 0L);
                WallpaperModel wallpaperModel = new WallpaperModel();
                wallpaperModel.id = model.resourceId;
                wallpaperModel.pkgName = model.pkgName;
                wallpaperModel.title = model.title;
                wallpaperModel.resPath = model.url;
                bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                activity.startActivityWithAnimAndExtras(WallpaperDetailActivity.class, bundle);
                break;
            // Type 2 sends the resource id as a string label, so id 42 is logged as "42". The
            // model's desc becomes the icon type name.
            case 2:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Icon_Click", "" + model.resourceId, 0L);
                IconModel iconModel = new IconModel();
                iconModel.resourcePath = model.url;
                iconModel.iconId = model.resourceId;
                iconModel.typeName = model.desc;
                iconModel.title = model.title;
                bundle = new Bundle();
                bundle.putParcelable("iconModel", iconModel);
                activity.startActivityWithAnimAndExtras(IconsActivity.class, bundle);
                break;
            // Type 4 opens the store page for the model's package name.
            case 4:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Single_Click", model.pkgName, 0L);
                AppUtils.openStorePage(activity, model.pkgName);
                break;
            // Type 6 opens the model's url as it is, and also uses it as the tracking label.
            case 6:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "H5_Click", model.url, 0L);
                AppUtils.openUrl(activity, model.url);
                break;
            // Type 5 passes only the url, under the key "url", to the game screen.
            case 5:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Game_Click", model.url, 0L);
                bundle = new Bundle();
                bundle.putString("url", model.url);
                activity.startActivityWithAnimAndExtras(GameActivity.class, bundle);
                break;
            // Apart from the tracking label, type 3 ignores the model's fields and always opens
            // the theme list with index 3.
            case 3:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Featured_Click", model.pkgName, 0L);
                bundle = new Bundle();
                bundle.putInt("index", 3);
                activity.startActivityWithAnimAndExtras(ThemeListActivity.class, bundle);
                break;
            // Type 0 sets wallpaperType to 0 explicitly and puts url into guidePath rather than
            // resPath. It uses the same "wallpapermodel" key as type 1.
            case 0:
                EventDispatcher.dispatch("L_PULLDOWN_LIST", "Static_Click", model.pkgName, 0L);
                WallpaperModel staticModel = new WallpaperModel();
                staticModel.wallpaperType = 0;
                staticModel.pkgName = model.pkgName;
                staticModel.title = model.title;
                staticModel.guidePath = model.url;
                staticModel.id = model.resourceId;
                bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", staticModel);
                activity.startActivityWithAnimAndExtras(StaticWallpaperActivity.class, bundle);
                break;
            // Unknown type values land here and are ignored.
            default:
                break;
        }
    }
}
