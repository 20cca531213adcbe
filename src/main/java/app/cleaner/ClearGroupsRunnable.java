/*
 * Wraps JunkManager.resetGroups in a Runnable so it can be posted; it holds only the manager to
 * reset.
 */
package app.cleaner;

public class ClearGroupsRunnable implements Runnable {
    public final JunkManager manager;

    public ClearGroupsRunnable(JunkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Resets the manager's groups on whichever thread runs this.
        JunkManager.resetGroups(manager);
    }
}
