/*
 * Hosts the editing steps in fragmentContainer and starts with the sticker step. It also offers
 * two static helpers that show an ad from AdNetwork and report the outcome to a caller's callback.
 * The steps are created once per onCreate and kept in static fields, so other classes can reach
 * them, for instance to move from one step to the next.
 */
package seldevan.beach.photo.frames.editor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import adnetwork.AdNetwork;
import seldevan.beach.photo.frames.editor.Fragments.BorderFragment;
import seldevan.beach.photo.frames.editor.Fragments.StickerFragment;

public class MainActivity extends FragmentActivity {

    /**
     * Replaced on every onCreate, so after the activity is recreated these fields point at the new
     * instances, not the old ones.
     */
    public static StickerFragment stickerFragment;
    public static BorderFragment borderFragment;

    public interface OnAdWatched {
        void onAdWatched();
    }

    public interface OnIntAdWatched {
        void onAdWatched();

        void onAdNotLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stickerFragment = new StickerFragment();
        borderFragment = new BorderFragment();
        // replace rather than add, so the container holds only the sticker step at start.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, stickerFragment).commit();
    }

    // The reward is given only once an ad has been watched; with no ad the user is told so.
    public static void ShowRewardAd(Context context, final OnAdWatched onAdWatched) {
        boolean shown = AdNetwork.show(AdNetwork.REWARDED, new Runnable() {
            @Override
            public void run() {
                onAdWatched.onAdWatched();
            }
        });
        if (!shown) {
            Toast.makeText(context, R.string.no_ad, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike ShowRewardAd, this reports back in both cases, so the caller can go on whether or not
     * an ad was loaded.
     */
    public static void ShowIntAd(Context context, final OnIntAdWatched onIntAdWatched) {
        boolean shown = AdNetwork.show(AdNetwork.INTERSTITIAL, new Runnable() {
            @Override
            public void run() {
                onIntAdWatched.onAdWatched();
            }
        });
        if (!shown) {
            onIntAdWatched.onAdNotLoaded();
        }
    }
}
