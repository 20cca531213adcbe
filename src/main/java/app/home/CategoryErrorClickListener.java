/*
 * Retries a failed category load when its error view is tapped: hides the error, clears the failed
 * flag, then reloads the fragment.
 */
package app.home;

import android.view.View;

public class CategoryErrorClickListener implements View.OnClickListener{

    public final ResCategoryFragment fragment;
    public CategoryErrorClickListener(ResCategoryFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap while no load has failed does nothing.
        if(ResCategoryFragment.isLoadFailed(fragment)) {
            ResCategoryFragment.getErrorView(fragment).setVisibility(View.GONE);
            ResCategoryFragment.setLoadFailed(fragment,false);
            ResCategoryFragment.reload(fragment);
        }
    }
}
