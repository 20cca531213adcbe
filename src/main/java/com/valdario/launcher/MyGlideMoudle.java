/*
 * Glide module that only swaps Glide's disk cache for a GlideCacheFactory built from this module
 * and the context; it registers no extra components.
 */
package com.valdario.launcher;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import app.core.GlideCacheFactory;

public class MyGlideMoudle implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new GlideCacheFactory(this, context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
