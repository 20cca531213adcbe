package app.boost.anim;

import android.view.View;

/**
 * Closes the boost result popup when its close button is clicked, through the popup's guarded
 * dismiss.
 */
public class CloseResultListener implements View.OnClickListener {

    public final BoostResultPopup popup;

    public CloseResultListener(BoostResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
