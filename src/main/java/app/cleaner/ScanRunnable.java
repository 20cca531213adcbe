package app.cleaner;

public class ScanRunnable implements Runnable {
    public final JunkManager manager;

    public ScanRunnable(JunkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Resets the manager's groups on whichever thread runs this.
        JunkManager.resetGroups(manager);
    }
}
