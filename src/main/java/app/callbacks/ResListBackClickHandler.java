/*
 * Click handler for the resource list back control. It closes the activity through its animated
 * finish rather than a plain finish.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.ResListActivity;

public class ResListBackClickHandler implements View.OnClickListener {
    public final ResListActivity activity;

    public ResListBackClickHandler(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
