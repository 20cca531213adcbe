/*
 * A click on the skip view sends the splash activity straight to fetching its token and
 * navigating, without waiting for the countdown or the ad.
 */
package app.callbacks;

import android.view.View;

import app.util.Logger;
import com.valdario.launcher.activity.SplashActivity;

public class SplashSkipListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashSkipListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        Logger.info("splash click , go to Home");
        SplashActivity.invokeFetchTokenAndNavigate(activity);
    }
}
