package unnamed;

import android.app.Activity;

/** Stand-in for the ad service: no ad is fetched; it reports the ad shown, then closed. */
public class AdManager {

    public static void showAd(Activity activity, AdCallback callback) {
        callback.onAdShow();
        callback.onAdClose();
    }
}
