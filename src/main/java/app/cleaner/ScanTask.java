/*
 * Runnable that runs CacheScanManager.scan on the given manager at background thread priority,
 * unless it was built with skipScan set.
 */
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
		// The background level keeps the scan below UI threads.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// Any Exception from the scan is logged and swallowed so the thread ends normally; Errors
		// still propagate.
		try {
			if(!skipScan) {
				CacheScanManager.scan(manager);
			}
		} catch (Exception e) {
			Log.i("ScanHelp", e.toString());
		}
	}
}
