package adnetwork;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here. It has no ad to show: an ad is
 * there only after a test's own call to {@link #loadForTest}, and each ad is shown once.
 */
public final class AdNetwork {
    public static final int REWARDED = 0;
    public static final int INTERSTITIAL = 1;
    private static final int[] loaded = new int[2];

    private AdNetwork() {
    }

    public static void loadForTest(int kind) {
        loaded[kind]++;
    }

    /** Shows a loaded ad of this kind and runs whenWatched after it; false when none is loaded. */
    public static boolean show(int kind, Runnable whenWatched) {
        if (loaded[kind] == 0) {
            return false;
        }
        loaded[kind]--;
        whenWatched.run();
        return true;
    }
}
