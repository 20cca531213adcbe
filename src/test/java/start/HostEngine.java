/*
 * Replaces ResLoader's native scene load with a check on disk. The receiver always gets
 * onReplaceStart, and gets onReplaceEnd only when lwp.xml is a regular file in the given folder. A
 * folder without it leaves the replace started but never ended.
 */
package start;

import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.ResLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * For the host only: the part of the engine's native library that ResLoader's scene load calls.
 * Robolectric makes the native method a no-op, so no scene would ever report back; here the load
 * reads the scene file lwp.xml from the folder it is given and reports the replace as the engine
 * does: started, then ended once the scene is there. Nothing is drawn.
 */
@Implements(ResLoader.class)
public class HostEngine {

    @Implementation
    protected void nativeLoadResDirAsyc(String resDirPath, String isRelease, OnReplaceSenceListener receiver) {
        receiver.onReplaceStart();
        if (new File(resDirPath, "lwp.xml").isFile()) {
            receiver.onReplaceEnd();
        }
    }
}
