package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.APPCommModel;

public class AppCommClickListener implements View.OnClickListener {
    public final AppCommAdapter fragmentClz;
    public final APPCommModel listClz;

    public AppCommClickListener(AppCommAdapter fragmentClz, APPCommModel listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    /**
     * Passes on the click with the model bound at creation. The adapter's listener is read when
     * the click happens.
     */
    @Override
    public void onClick(View v) {
        AppCommAdapter.getListener(fragmentClz).onItemClick(v, listClz);
    }
}
