/*
 * Under the cache's own lock, trims the cache and, when a rebuild is due, rebuilds it; it does
 * nothing once the cache has no writer.
 */
package app.core.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

public class CacheFlushTask implements Callable<Void> {

    public final ImageCache owner;

    public CacheFlushTask(ImageCache owner) {
        this.owner = owner;
    }

    @Override
    public Void call() throws IOException {
        synchronized (owner) {
            if (ImageCache.getWriter(owner) == null) {
                return null;
            }
            ImageCache.trimToSize(owner);
            if (ImageCache.needsRebuild(owner)) {
                ImageCache.rebuild(owner);
                // The rebuild has just run, so the pending-operation count starts again from zero.
                ImageCache.setPendingOps(owner, 0);
            }
        }
        return null;
    }
}
