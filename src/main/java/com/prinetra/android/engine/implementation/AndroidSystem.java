/*
 * Wraps the game activity so engine code can post tasks to the UI thread and, on Android, reach
 * the activity itself.
 */
package com.prinetra.android.engine.implementation;

import android.app.Activity;

import com.prinetra.lib.system.System;

public class AndroidSystem implements System {
    private final Activity activity;

    public AndroidSystem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void postToUI(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public Activity getActivity() {
        return activity;
    }
}
