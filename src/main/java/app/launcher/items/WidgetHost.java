/*
 * App widget host whose onCreateView supplies a WidgetView, so views built through createView are
 * WidgetView instances that callers can cast to.
 */
package app.launcher.items;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.valdario.launcher.widget.WidgetView;

public class WidgetHost extends AppWidgetHost {
    public WidgetHost(Context context, int  hostId) {
        super(context, hostId);
    }

    @Override
    public AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidgetInfo) {
        return new WidgetView(context);
    }
}
