package com.prinetra.drum_kit_android;

import android.app.AlertDialog;

import com.prinetra.android.engine.implementation.AndroidSystem;
import com.prinetra.lib.simple.SimpleMain;
import com.prinetra.lib.system.System;

/**
 * The kit screen's dialog, shown on the UI thread over the game activity.
 */
public class AndroidDrumsDialogs {
    private static final String[] MENU_ITEMS = {"Mixer", "Move drums"};
    private final AndroidSystem system;

    public AndroidDrumsDialogs(System system) {
        this.system = (AndroidSystem) system;
    }

    /**
     * The index of the item chosen reaches the GL thread as the arg of a GLMsgStream message
     * with this what.
     */
    public void showMenuDialog(final int what) {
        system.postToUI(() -> new AlertDialog.Builder(system.getActivity())
                .setItems(MENU_ITEMS, (dialog, which) -> SimpleMain.postToGL(what, which))
                .show());
    }
}
