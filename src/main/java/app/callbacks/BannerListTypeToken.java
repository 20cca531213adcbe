/*
 * Captures the generic type List<BannerRecommModel> so that Gson can build typed banners in
 * WidgetPageCallback; owner holds the callback that created it.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.valdario.launcher.model.BannerRecommModel;

import java.util.List;

public class BannerListTypeToken extends TypeToken<List<BannerRecommModel>> {

    public final WidgetPageCallback owner;

    public BannerListTypeToken(WidgetPageCallback widgetPageCallback) {
        this.owner = widgetPageCallback;
    }
}
