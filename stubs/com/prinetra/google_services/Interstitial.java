package com.prinetra.google_services;

import android.app.Activity;

import com.prinetra.lib.system.System;

/**
 * Stand-in for the mobile ads service's interstitial ad, which can't be had here: it loads
 * nothing and never has an ad to show.
 */
public class Interstitial {
    public static void initMobileADS(Activity activity) {
    }

    public Interstitial(Activity activity, System system, String adUnitId) {
    }

    /**
     * Called on the GL thread; false: no ad is shown and runnableHideAd never runs.
     */
    public boolean glShowAd(Runnable runnableHideAd) {
        return false;
    }
}
