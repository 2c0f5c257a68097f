/*
 * Builds the free app's main controller on top of DrumMain. It starts on a menu screen, and when
 * asked for screen 0 or 1 it opens a shared drum screen set up with either the Classic or the Hip
 * Hop design settings, controller parameters and patch. The per-kit objects are created once per
 * instance and handed to every new screen, so any state they hold survives switching back and
 * forth between kits.
 */
package com.prinetra.drum_kit_free;

import com.prinetra.android.lib.implementation.AndroidPlayMarketLinkExecutor;
import com.prinetra.drum_kit.Admob;
import com.prinetra.drum_kit.DrumMain;
import com.prinetra.drum_kit.screens.CommonDrumsScreen;
import com.prinetra.drum_kit_android.AndroidDrumsDialogs;
import com.prinetra.drum_kit_free.design_settings.ClassicDesignSettings;
import com.prinetra.drum_kit_free.design_settings.HipHopDesignSettings;
import com.prinetra.drum_kit_free.drum_params.ClassicMidiControllerParams;
import com.prinetra.drum_kit_free.drum_params.HipHopMidiControllerParams;
import com.prinetra.drum_kit_free.menu.FirstMenuScreen;
import com.prinetra.drum_kit_free.patches.ClassicPatch;
import com.prinetra.drum_kit_free.patches.HipHopPatch;
import com.prinetra.engine.core.Engine;
import com.prinetra.engine.core.EngineFactory;

public class FirstDrumKitMain extends DrumMain {

    private final ClassicDesignSettings classicDesignSettings = new ClassicDesignSettings();
    private final ClassicPatch classicPatch = new ClassicPatch();

    private final HipHopDesignSettings hipHopDesignSettings = new HipHopDesignSettings();
    private final HipHopPatch hipHopPatch = new HipHopPatch();

    /**
     * Field initializers run after the DrumMain constructor returns, so the inherited files must
     * already be set by then.
     */
    private final ClassicMidiControllerParams classicMidiControllerParams =
            new ClassicMidiControllerParams(files);

    private final HipHopMidiControllerParams hipHopMidiControllerParams =
            new HipHopMidiControllerParams(files);

    private final AndroidDrumsDialogs dialogs;

    public FirstDrumKitMain(Engine engine, EngineFactory engineFactory, Admob admob) {
        super(engine, engineFactory, admob);
        dialogs = new AndroidDrumsDialogs(engineFactory.getSystem());
    }

    @Override
    protected void setStartScreen() {
        setScreen(new FirstMenuScreen(this, new AndroidPlayMarketLinkExecutor()));
    }

    @Override
    public void switchToScreen(int screenIndex) {
        switch (screenIndex) {
            case 0:
                setScreen(new CommonDrumsScreen(this, dialogs, classicDesignSettings, classicMidiControllerParams, classicPatch));
                break;
            case 1:
                setScreen(new CommonDrumsScreen(this, dialogs, hipHopDesignSettings, hipHopMidiControllerParams, hipHopPatch));
                break;
            default: throw new RuntimeException();
        }
    }
}
