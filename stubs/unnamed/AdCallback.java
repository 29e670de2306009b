package unnamed;

/** Stand-in for the ad service's callback. */
public abstract class AdCallback {

    public void onAdShow() {
    }

    public abstract void onAdClose();
}
