/*
 * Shows a full-width popup at the bottom of the screen with a horizontal row of app icons, and
 * tapping an icon launches that app and closes the popup. showPopWindow calls initPopupWindow,
 * which inflates the layout, creates a new PopupWindow and stores it in the field. It then fills a
 * RecyclerView with one icon item per app before the popup is shown at the bottom of parentView's
 * window.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.App;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.adapter.core.BaseIndexedAdapter;
import app.launcher.items.AppIconStyle;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicPop {
    public PopupWindow popupWindow;

    /**
     * Each call builds a new popup and overwrites popupWindow, so any earlier popup that is still
     * showing is not dismissed by this method.
     */
    public void showPopWindow(Activity context, View parentView,List<App> apps) {
        initPopupWindow(context, parentView,apps);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow(final Activity context, View parentView, List<App> apps) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_music, null, false);
        // The width fills the parent, and the height is fixed at 100 dp converted to pixels for
        // the current density.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100.0F));

        // Setting a non-null background drawable is what lets a PopupWindow react to touches
        // outside it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView pop_rv = contentView.findViewById(R.id.pop_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        BaseIndexedAdapter adapter = new BaseIndexedAdapter<>();
        List items = new ArrayList<>();

        // Icons come one per app in list order, and an empty list gives an empty row.
        for(App app:apps){
            AppIconStyle appIconStyle = new AppIconStyle(app);
            appIconStyle.setIconSize(context,50);
            appIconStyle.setTextColor(Color.WHITE);
            appIconStyle.setIconPadding(context,8);
            appIconStyle.setShowLabel(false);
            appIconStyle.setTextSize(16);
            appIconStyle.setHeight(48);
            // The listener reads the popupWindow field at click time, so it closes whichever popup
            // the field holds then. The app is launched before that popup is closed.
            appIconStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.openApp(v.getContext(), app,null);
                    popupWindow.dismiss();
                }
            });
            items.add(appIconStyle);
        }
        adapter.set(items);
        pop_rv.setAdapter(adapter);
        pop_rv.setLayoutManager(layoutManager);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // The enter and exit animations come from the AnimBottom style resource.
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }
}
