/*
 * Reaches the activity by casting the running SimpleMain's system to AndroidSystem, so it works
 * only with AndroidEngineFactory. It then starts the market intent on the UI thread.
 */
package com.prinetra.android.lib.implementation;

import android.content.Intent;
import android.net.Uri;

import com.prinetra.android.engine.implementation.AndroidSystem;
import com.prinetra.lib.internet.PlayMarketLinkExecutor;
import com.prinetra.lib.simple.SimpleMain;

/**
 * Opens the store's page from the running game activity.
 */
public class AndroidPlayMarketLinkExecutor implements PlayMarketLinkExecutor {
    @Override
    public void executePlayMarketLink(String packageName) {
        AndroidSystem system = (AndroidSystem) SimpleMain.getInstance().getEngineFactory().getSystem();
        system.postToUI(() -> system.getActivity().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
    }
}
