/*
 * An AndroidRunner that also acts as the app's Admob: createMain sets up mobile ads and one
 * interstitial, then passes itself to FirstDrumKitMain as its ad provider.
 */
package com.prinetra.drum_kit_free;

import com.prinetra.android.engine.implementation.AndroidRunner;
import com.prinetra.drum_kit.Admob;
import com.prinetra.engine.core.Engine;
import com.prinetra.engine.core.EngineFactory;
import com.prinetra.engine.core.Main;
import com.prinetra.google_services.Interstitial;

public class FirstDrumKitRunner extends AndroidRunner implements Admob {

    private Interstitial interstitial;

    @Override
    protected Main createMain(Engine engine, EngineFactory engineFactory) {

        Interstitial.initMobileADS(this);
        interstitial = new Interstitial(this, engineFactory.getSystem(), "ca-app-pub-0000000000000000/0000000000");

        return new FirstDrumKitMain(engine, engineFactory, this);
    }

    @Override
    public boolean showAd(Runnable runnableHideAd) {
        return interstitial.glShowAd(runnableHideAd);
    }
}
