/*
 * Builds a full-screen popup that lists names from a NameListProvider in a vertical RecyclerView
 * and forwards the tapped name to a registered OnItemClickListener. The constructor stores the
 * context and provider, then builds the views once. The adapter keeps no copy of the data: it
 * reads the provider on every count and bind. Callers must therefore call dataChanged() after the
 * list changes. Showing and dismissing are guarded against a missing context or parent view, a
 * popup that is already open, and a finishing host Activity.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.NameListProvider;
import app.util.Logger;

public class PopSearchHistory {
    public Context             context;
    public View                contentView;
    public PopupWindow         popupWindow;
    public OnItemClickListener listener;
    public NameListProvider    history;
    public RecyclerView        rvHistory;
    public HistoryAdapter historyAdapter;

    /**
     * Any Exception or Error is printed and swallowed. If inflation fails, the later fields keep
     * their previous values, which are null on the first call.
     */
    public void initPopupWindow() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_search, null, false);
            contentView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            rvHistory = contentView.findViewById(R.id.rv_search_history);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            historyAdapter = new HistoryAdapter();
            rvHistory.setAdapter(historyAdapter);
            rvHistory.setLayoutManager(manager);

            // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // A non-null background is set together with outside-touchable so that touches outside
            // the content can dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public PopSearchHistory(Context context, NameListProvider nameList) {
        this.context = context;
        this.history = nameList;
        // Must run after context is assigned, because inflation reads it.
        initPopupWindow();
    }

    /**
     * Assumes initPopupWindow succeeded; popupWindow is dereferenced without a null check.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View parentview, View anchor) {
        try {
            Logger.error("show loading pop start");
            if (context == null || parentview == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentview);
                return;
            }
            // A second call while the popup is open does nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }

            popupWindow.showAtLocation(parentview, Gravity.CENTER, 0, 0);
            popupWindow.showAsDropDown(anchor);

            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter does not observe the provider, so the list is redrawn only when this is called.
     */
    public void dataChanged() {
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while a host Activity is finishing or destroyed. A context that is not an
     * Activity always goes on to dismiss.
     */
    public void dismiss() {
        try {
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner class, so it reads the outer history field directly instead of holding its own list.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

        private HistoryAdapter() {}

        @NonNull
        @Override
        public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            return new HistoryHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
            TextView t=holder.tvHistory;
            // Names and item count come from separate getNames() calls, so the list size must
            // not change between them.
            t.setText(history.getNames().get(position));
            // A new listener is made on each bind and captures the position this view was bound
            // for.
            t.setOnClickListener(new HistoryItemClickListener(PopSearchHistory.this, position));
        }

        @Override
        public int getItemCount() {
            // The size is read fresh from the provider on each call, so it follows the list's
            // current length.
            return history.getNames().size();
        }

        class HistoryHolder extends RecyclerView.ViewHolder {
            public TextView tvHistory;

            public HistoryHolder(@NonNull View itemView) {
                super(itemView);
                tvHistory = itemView.findViewById(R.id.tv_history);

            }
        }
    }


    /**
     * Receives the name text of the tapped history row.
     */
    public interface OnItemClickListener {
        void onItemClick(String name);
    }
}
