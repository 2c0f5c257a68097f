package com.prinetra.lib.internet;

public interface PlayMarketLinkExecutor {
    /**
     * Opens the store page of the app with this package name.
     */
    void executePlayMarketLink(String packageName);
}
