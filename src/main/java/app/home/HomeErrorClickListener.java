package app.home;

import android.view.View;

public class HomeErrorClickListener implements View.OnClickListener{

    public final HomeFragment fragment;
    public HomeErrorClickListener(HomeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        // Acts only while an error is shown. It hides the error and clears the flag before
        // reloading, so the next failure can show it again.
        if(HomeFragment.isErrorShown(fragment)) {
            HomeFragment.getErrorView(fragment).setVisibility(View.GONE);
            HomeFragment.setErrorShown(fragment,false);
            HomeFragment.reload(fragment);
        }
    }
}
