/*
 * Forwards a tap on an item view to the adapter's current listener together with the model
 * captured when the item was bound.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.APPCommModel;

public class AppCommClickListener implements View.OnClickListener {
    public final AppCommAdapter adapter;
    public final APPCommModel model;

    public AppCommClickListener(AppCommAdapter adapter, APPCommModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AppCommAdapter.getListener(adapter).onItemClick(v, model);
    }
}
