/*
 * Forwards a long press to the adapter's current listener with the model captured at bind time,
 * and returns false so the press counts as unhandled and a click may still follow on release.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.APPCommModel;

public class AppCommLongClickListener implements View.OnLongClickListener {
    public final AppCommAdapter adapter;
    public final APPCommModel model;

    public AppCommLongClickListener(AppCommAdapter adapter, APPCommModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        AppCommAdapter.getListener(adapter).onItemLongClick(v, model);
        return false;
    }
}
