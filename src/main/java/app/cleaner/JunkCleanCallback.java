package app.cleaner;

import com.valdario.launcher.clean.junkclean.BackgroundDoSomethingService;

/**
 * Callback whose onRemoveCompleted does nothing. It only keeps the service.
 */
public class JunkCleanCallback extends android.content.pm.IPackageDataObserver.Stub {
    public final BackgroundDoSomethingService service;
    public JunkCleanCallback(BackgroundDoSomethingService service) {
        this.service = service;

    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
    }
}
