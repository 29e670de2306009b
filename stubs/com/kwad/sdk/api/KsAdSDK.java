package com.kwad.sdk.api;

/** Stand-in for the splash-ad SDK's entry point. */
public class KsAdSDK {

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
