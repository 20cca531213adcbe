/*
 * Runs on the looper it is given and turns message codes into notifyPref calls on the JunkManager.
 * Codes 4, 5 and 8 pair a key with msg.arg1. Codes 9, 10, 19, 20 and 23 pair a key with msg.obj,
 * and code 16 pairs a key with the message itself. Codes 15, 17, 18, 21 and 22 send only a key,
 * and code 14 shows a short toast using the manager's context. Any other code is ignored.
 */
package app.cleaner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.widget.Toast;

public class PrefMessageHandler extends Handler {
    public final JunkManager manager;

    public PrefMessageHandler(JunkManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // arg1 is boxed to an Integer inside the raw Pair.
                manager.notifyPref(new Pair("pref.upgrade.num", msg.arg1));
                break;
            case 5:
                manager.notifyPref(new Pair("pref.ignore.num", msg.arg1));
                break;
            case 8:
                manager.notifyPref(new Pair("pref.downloading.count", msg.arg1));
                break;
            case 9:
                // If obj is not a String, the cast throws ClassCastException out of handleMessage
                // on the looper thread.
                manager.notifyPref(new Pair("pref.app.install", (String) msg.obj));
                break;
            case 10:
                manager.notifyPref(new Pair("pref.app.remove", (String) msg.obj));
                break;
            case 14:
                Toast.makeText(JunkManager.getContext(manager), "安装包下载地址有误，请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case 15:
                manager.notifyPref("pref.add.new.download");
                break;
            case 16:
                // The Message itself is passed on. The looper recycles it after handleMessage
                // returns, so a receiver must read it during notifyPref and must not keep it.
                manager.notifyPref(new Pair("pref.download.status.change", msg));
                break;
            case 17:
                manager.notifyPref("pref.download.load.completed");
                break;
            case 18:
                manager.notifyPref("pref.installed.remove.file");
                break;
            case 19:
                manager.notifyPref(new Pair("pref.download.notify.uri", msg.obj));
                break;
            case 20:
                manager.notifyPref(new Pair("pref.show.del.dialog", msg.obj));
                break;
            case 21:
                manager.notifyPref("pref.varify.md5.end");
                break;
            case 22:
                manager.notifyPref("update_status_change");
                break;
            case 23:
                manager.notifyPref(new Pair("pref.download.file.status.change", msg.obj));
                break;
        }
    }
}
