package com.prinetra.drum_kit;

public interface Admob {
    /**
     * True when an ad is shown; runnableHideAd runs when it closes.
     */
    boolean showAd(Runnable runnableHideAd);
}
