/*
 * Completion callback for the splash screen's remote config fetch. It logs how long the fetch took
 * since the start time given at construction, then asks the splash activity to apply the config.
 */
package app.callbacks;

import app.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valdario.launcher.activity.SplashActivity;

public class RemoteConfigListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final long startTime;

    public RemoteConfigListener(SplashActivity splashActivity, long start) {
        activity = splashActivity;
        startTime = start;
    }

    @Override
    public void onComplete(Task task) {
        // For the logged difference to be in milliseconds, startTime must come from
        // System.currentTimeMillis too.
        long now = System.currentTimeMillis();

        Logger.debug("read_remote_config_time :" + (now - startTime));
        // Config is applied only when task.isSuccessful() is true; the timing is logged either way.
        if (task.isSuccessful()) {
            SplashActivity.invokeApplyRemoteConfig(activity);
        }

        Logger.debug("--------- remote config end------------");
    }
}
