package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.APPCommModel;

public class AppCommLongClickListener implements View.OnLongClickListener {
    public final AppCommAdapter fragmentClz;
    public final APPCommModel listClz;

    public AppCommLongClickListener(AppCommAdapter fragmentClz, APPCommModel listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    /**
     * Passes on the long press. Returning false leaves the event unconsumed, so a click can still
     * be delivered.
     */
    @Override
    public boolean onLongClick(View v) {
        AppCommAdapter.getListener(fragmentClz).onItemLongClick(v, listClz);
        return false;
    }
}
