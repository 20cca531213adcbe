package app.cleaner;

import android.util.Log;

public class ScanTask implements Runnable {
	public final CacheScanManager manager;
	public final boolean skipScan;

	public ScanTask(CacheScanManager manager, boolean skipScan) {
		this.manager = manager;
		this.skipScan = skipScan;
	}

	@Override
	public void run() {
		// Priority 10 is the background level, keeping the scan below UI threads.
		android.os.Process.setThreadPriority(10);
		// Exceptions are logged and swallowed, so the worker thread simply ends.
		try {
			if(!skipScan) {
				CacheScanManager.scan(manager);
			}
		} catch (Exception e) {
			Log.i("ScanHelp", e.toString());
		}
	}
}
