/*
 * Builds, sizes and places launcher item views. createItemView picks a view by item type: widgets
 * get a host view wrapped in a frame with four resize buttons, custom views get a banner, and
 * other types get an AppItemView configured from stored settings. Each view it returns is tagged
 * with its item. placeOnPage clamps an item's span to the current page, moves its cell reservation
 * and saves the item, and updateWidgetOptions reports the span to the widget manager. Most calls
 * reach the current desktop page through the home activity or through static HomeActivity fields.
 */
package app.launcher.items;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppItemView;
import com.valdario.launcher.widget.CellContainer;
import com.valdario.launcher.widget.WidgetView;

import app.callbacks.BannerWidget;
import app.setup.AppEnvironment;
import app.util.LaunchSource;
import app.util.Logger;

public class ItemViewFactory {

    /**
     * Resends the size options computed from the item's current span.
     */
    public static void refreshWidget(Item item) {
        updateWidgetOptions(item);
    }

    public static View createItemView(Context context, DragTarget dragTarget,
                                      LaunchSource launchSource, Item item) {
        // Stays null for an APP item without an icon or a type the switch below does not cover, so
        // callers must handle a null result.
        View view = null;
        if (item.getType().equals(Item.Type.WIDGET)) {
            view = createWidgetView(context, dragTarget, launchSource, item);
        } else if (item.getType().equals(Item.Type.CUSTOMVIEW)) {
            view = createCustomView(context, dragTarget, launchSource, item);
        } else {
            AppItemView.Builder builder = new AppItemView.Builder(context);
            builder.setIconSize(AppEnvironment.getStorage().getIconSize());
            builder.vibrateWhenLongPress(AppEnvironment.getStorage().isGestureFeedback());
            builder.withOnLongClick(item, launchSource, dragTarget);
            // Drawer items use the stored drawer label setting and colour, and every other source
            // uses the desktop label setting with white text.
            switch (launchSource) {
                case DRAWER:
                    builder.setLabelVisibility(AppEnvironment.getStorage().isDrawerShowLabel());
                    builder.setTextColor(AppEnvironment.getStorage().getDrawerLabelColor());
                    break;
                default:
                    builder.setLabelVisibility(AppEnvironment.getStorage().isDesktopShowLabel());
                    builder.setTextColor(Color.WHITE);
            }

            switch (item.getType()) {
                case APP:
                    // An app whose icon the app manager cannot supply gets no view.
                    if (AppEnvironment.getAppManager().getIcon(item) == null) {
                        break;
                    }
                    view = builder.setAppItem(item).getView();
                    break;
                case SHORTCUT:
                    view = builder.setShortcutItem(item).getView();
                    break;
                case GROUP:
                    view = builder.setGroupItem(context, dragTarget, item).getView();
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    break;
                case ACTION:
                    view = builder.setActionItem(item).getView();
                    break;
            }
        }

        if (view != null) {
            // The tag links the view back to its item through getTag.
            view.setTag(item);
        }

        return view;
    }

    public static View createWidgetView(Context context, DragTarget dragTarget, LaunchSource launchSource, Item item) {
        WidgetView widgetView;
        FrameLayout widgetContainer;
        AppWidgetProviderInfo appWidgetInfo;
        // Without a widget host no widget view can be created, so null is returned.
        if (HomeActivity.widgetHost == null) {
            return null;
        }
        appWidgetInfo = HomeActivity.appWidgetManager.getAppWidgetInfo(item.getWidgetValue());
        // The cast requires the host's onCreateView to produce a WidgetView, as WidgetHost does.
        widgetView = ((WidgetView)(HomeActivity.widgetHost.createView(context, item.getWidgetValue(), appWidgetInfo)));
        widgetView.setAppWidget(item.getWidgetValue(), appWidgetInfo);
        widgetView.post(new WidgetPostAction(item));
        widgetContainer = ((FrameLayout)LayoutInflater.from(context).inflate(R.layout.view_widget_container, null));
        widgetContainer.addView(widgetView);
        // The widget view was added after the layout's own children, so each resize button is
        // brought to the front to stay drawn and clickable above it.
        View vertExpand = widgetContainer.findViewById(R.id.vertexpand);
        vertExpand.bringToFront();
        View horiExpand = widgetContainer.findViewById(R.id.horiexpand);
        horiExpand.bringToFront();
        View vertLess =  widgetContainer.findViewById(R.id.vertless);
        vertLess.bringToFront();
        View horiLess = widgetContainer.findViewById(R.id.horiless);
        horiLess.bringToFront();

        // Scaling to 1 shows the four buttons. An ExpandHider posted to run 2000 ms later is
        // shared by all four click handlers below.
        vertExpand.animate().scaleY(1).scaleX(1);
        horiExpand.animate().scaleY(1).scaleX(1);
        vertLess.animate().scaleY(1).scaleX(1);
        horiLess.animate().scaleY(1).scaleX(1);

        ExpandHider expandHider = new ExpandHider(vertExpand,horiExpand,vertLess,horiLess);
        widgetContainer.postDelayed(expandHider, 2000L);

        // The long-press handler receives the outer container rather than the inner widget view.
        widgetView.setOnLongClickListener(new WidgetLongClick(widgetContainer,item,dragTarget));
        vertExpand.setOnClickListener(new VertExpandClick(item,widgetContainer, expandHider));
        horiExpand.setOnClickListener(new HoriExpandClick(item,widgetContainer, expandHider));
        vertLess.setOnClickListener(new VertLessClick(item,widgetContainer, expandHider));
        // The horizontal-shrink button uses HoriLessClick, which removes one column.
        horiLess.setOnClickListener(new HoriLessClick(item,widgetContainer, expandHider));
        return widgetContainer;
    }

    public static void placeItem(View view, Item item) {
        // placeItem simply delegates here.
        placeOnPage(view, item);
    }

    public static View createCustomView(Context context, DragTarget dragTarget, LaunchSource launchSource, Item item) {
        FrameLayout container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_itemview_container, null);
        View bannerWidgetView = LayoutInflater.from(context).inflate(R.layout.widget_banner, null);
        BannerWidget bannerWidget = new BannerWidget(bannerWidgetView);
        // If setting the banner on the home activity throws, the error is logged and null is
        // returned, so refreshBanners never runs for that banner.
        try {
            AppObject.getHomeActivity().setBanner(bannerWidget);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }

        bannerWidget.refreshBanners();
        container.addView(bannerWidgetView);
        // Only the banner view gets the long-click handler, and that handler receives the outer
        // container.
        bannerWidgetView.setOnLongClickListener(new CustomViewLongClick(container,item,dragTarget));

        return container;
    }

    public static void placeOnPage(View view, Item item) {

        // Spans are clamped to between 1 and the page's cell count. For example, spanX 6 on a page
        // 4 cells wide becomes 4, and spanY 0 becomes 1.
        item.setSpanX(Math.min(item.getSpanX(), AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellSpanH()));
        item.setSpanX(Math.max(item.getSpanX(), 1));
        item.setSpanY(Math.min(item.getSpanY(), AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellSpanV()));
        item.setSpanY(Math.max(item.getSpanY(), 1));

        // The view's current cells are freed first so the check below does not count the item's
        // own cells as taken, which lets it grow or shrink in place.
        AppObject.getHomeActivity().getDesktop().getCurrentPage().setOccupied(false, (CellContainer.LayoutParams) view.getLayoutParams());
        Point coordinate = new Point(item.getX(), item.getY());
        if (!AppObject.getHomeActivity().getDesktop().getCurrentPage().checkOccupied(coordinate, item.getSpanX(), item.getSpanY())) {
            CellContainer.LayoutParams layoutParams = new CellContainer.LayoutParams(CellContainer.LayoutParams.WRAP_CONTENT, CellContainer.LayoutParams.WRAP_CONTENT, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            AppObject.getHomeActivity().getDesktop().getCurrentPage().setOccupied(true, layoutParams);
            view.setLayoutParams(layoutParams);
            // Widget size options are sent and the item is saved only after the new cells are
            // reserved, so a failed placement changes neither.
            updateWidgetOptions(item);
            HomeActivity.desktopItemStore.saveItem(item);
        } else {
            Toast.makeText(AppObject.getHomeActivity().getDesktop().getContext(), R.string.toast_not_enough_space, Toast.LENGTH_SHORT).show();
            // On failure the freed cells are marked occupied again, because the view still sits
            // there, and the item takes back the span of those cells.
            AppObject.getHomeActivity().getDesktop().getCurrentPage().setOccupied(true, (CellContainer.LayoutParams) view.getLayoutParams());
            item.setSpanX(((CellContainer.LayoutParams) view.getLayoutParams()).xSpan);
            item.setSpanY(((CellContainer.LayoutParams) view.getLayoutParams()).ySpan);
        }
    }

    /**
     * Reports one size as both the minimum and the maximum: span times the current page's cell
     * size. For example, spanX 3 with a cell width of 120 gives 360 for both width options.
     */
    public static void updateWidgetOptions(Item item) {
        Bundle newOptions = new Bundle();
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, item.getSpanX() * AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellWidth());
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, item.getSpanX() * AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellWidth());
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, item.getSpanY() * AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellHeight());
        newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, item.getSpanY() * AppObject.getHomeActivity().getDesktop().getCurrentPage().getCellHeight());
        // The item's widget value serves as the app widget id.
        HomeActivity.appWidgetManager.updateAppWidgetOptions(item.getWidgetValue(), newOptions);
    }

}
