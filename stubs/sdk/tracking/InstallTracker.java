// Stand-in for the install-attribution tracking SDK (outside code, a tracking service that is not
// rebuilt). Nothing in the app creates a tracker, so getInstance() gives null and
// HomeActivity.initInstallTracking does nothing.
package sdk.tracking;

public class InstallTracker {

    public static InstallTracker instance;

    public static InstallTracker getInstance() {
        return instance;
    }

    public void track(String channel) {
    }
}
