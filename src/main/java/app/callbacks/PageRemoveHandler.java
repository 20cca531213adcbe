/*
 * Dialog button callback that removes the desktop's current page. It acts the same for whichever
 * dialog action is passed in.
 */
package app.callbacks;

import com.valdario.launcher.activity.HomeActivity;

public class PageRemoveHandler implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public final HomeActivity activity;

    public PageRemoveHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        activity.getDesktop().removeCurrentPage();
    }
}
