// Stand-in for the Adjust attribution SDK (com.adjust.sdk, not served; an ad service is not rebuilt):
// it accepts the app's calls and sends or keeps nothing.
package com.adjust.sdk;

public final class Adjust {

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
