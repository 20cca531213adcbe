/*
 * Supplies Glide's disk cache: a size-limited LRU cache in a glidepic folder under the app's
 * external cache directory.
 */
package app.core;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.valdario.launcher.MyGlideMoudle;

import java.io.File;

public class GlideCacheFactory implements DiskCache.Factory {
    public final MyGlideMoudle glideModule;
    public final Context context;

    public GlideCacheFactory(MyGlideMoudle glideModule, Context appContext) {
        this.glideModule = glideModule;
        context = appContext;
    }

    /**
     * 209715200 bytes is 200 × 1024 × 1024. getExternalCacheDir may return null, and File with a
     * null parent then resolves glidepic as a relative path.
     */
    @Override
    public DiskCache build() {
        // 200 MB disk cache in the external cache dir
        return DiskLruCacheWrapper.create(new File(context.getExternalCacheDir(), "glidepic"), 209715200L);
    }
}
