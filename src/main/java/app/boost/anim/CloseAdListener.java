package app.boost.anim;

import android.view.View;

/**
 * Closes the ad result popup when its close button is clicked, through the popup's guarded
 * dismiss.
 */
public class CloseAdListener implements View.OnClickListener {

    public final AdResultPopup popup;

    public CloseAdListener(AdResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
