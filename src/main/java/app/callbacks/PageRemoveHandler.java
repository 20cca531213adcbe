package app.callbacks;

import com.valdario.launcher.activity.HomeActivity;

public class PageRemoveHandler implements e.a.a.l_2.j_2 {
    public final HomeActivity activity;

    public PageRemoveHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.a.l_2 dialog, e.a.a.c_2 action) {
        // Removes whichever workspace page is current when the dialog action fires.
        activity.getWorkspace().removeCurrentPage();
    }
}
