package com.kwad.sdk.api;

/** Stand-in for the splash-ad SDK's ad request. */
public class KsScene {

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder needShowMiniWindow(boolean showMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
