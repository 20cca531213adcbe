// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), used here only by
// the Remote Config stand-in: a task that is already complete, with or without success. Its listeners
// are called on the main thread, as the library does.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener) {
        final Task<TResult> task = this;
        // The activity is ignored, so the listener always runs. The library drops the listener
        // once that activity stops.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
        return this;
    }
}
