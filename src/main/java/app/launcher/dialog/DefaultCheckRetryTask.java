/*
 * Runnable that scheduleCheck posts when the pop-set-launcher flag is set. It compares this
 * process's name with the default launcher package and shows the retry dialog only when they
 * differ.
 */
package app.launcher.dialog;

import app.util.AppUtils;

public class DefaultCheckRetryTask implements Runnable {

    public final LauncherDialogHelper helper;

    public DefaultCheckRetryTask(LauncherDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        String launcherName = AppUtils.getDefaultLauncherPackage(LauncherDialogHelper.getActivity(helper).getContext());
        String currentAppName = AppUtils.getProcessName(LauncherDialogHelper.getActivity(helper));
        boolean isDefaultLauncher = currentAppName.equals(launcherName);
        if (isDefaultLauncher) {
        } else {
            helper.showRetryDialog();
        }
    }
}
