/*
 * Static helpers shared by the steps. They put bitmaps into ImageViews, toggle visibility, run a
 * bounce animation, search and grow int arrays, load or render bitmaps, and show the unlock
 * question. A step moves forward with nextFragment and back with GoBack, which pops that
 * back-stack entry.
 */
package seldevan.beach.photo.frames.editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Util {

    public interface OnClickListener {
        void onYesClick(DialogInterface dialogInterface);
    }

    /**
     * Shows whatever MyBitmap holds at the moment of the call.
     */
    public static void SetBitmapFromActivity(ImageView imageView) {
        imageView.setImageBitmap(MyBitmap.getBitmap_transfer());
    }

    public static void SetImageBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    // shows the first view (if any) and hides the others
    public static void ShowNHideViews(View shown, View... hidden) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        // No element of hidden may be null.
        for (View view : hidden) {
            view.setVisibility(View.GONE);
        }
    }

    public static void BounceAnimation(View view) {
        // Grows the view from 80% to full size about its own centre, using pivots of 0.5 of its
        // width and height; the interpolator adds the bounce at the end.
        ScaleAnimation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(400);
        bounce.setInterpolator(new BounceInterpolator());
        view.startAnimation(bounce);
    }

    /**
     * A linear scan; an empty array gives false.
     */
    public static boolean contains(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new array one longer, so {0} with 2 gives {0, 2}. The input is untouched and
     * duplicates are not checked, so callers that want a set should test contains first.
     */
    public static int[] addToArray(int[] array, int value) {
        int[] longer = Arrays.copyOf(array, array.length + 1);
        longer[array.length] = value;
        return longer;
    }

    /**
     * try-with-resources closes the stream. An asset that cannot be opened becomes an
     * IllegalStateException naming the path, while data BitmapFactory cannot decode gives null.
     */
    public static Bitmap GetBitmapFromAsset(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + path, e);
        }
    }

    // the view drawn into a bitmap of its own size
    public static Bitmap GetBitmapFromLayout(View view) {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only Yes calls back, passing the dialog. No has no listener and just closes it.
     */
    public static void ShowUnlockItemDialogue(Context context, final OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.unlock_title)
                .setMessage(R.string.unlock_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onClickListener.onYesClick(dialogInterface);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    // hides the current step and shows the next one, on the back stack so Back returns to it
    public static void nextFragment(MainActivity activity, Fragment from, Fragment to) {
        // hide keeps the previous step added, with its views and state. Popping this entry then
        // shows that step again unchanged and removes the next one.
        activity.getSupportFragmentManager().beginTransaction()
                .hide(from)
                .add(R.id.fragmentContainer, to)
                .addToBackStack(null)
                .commit();
    }

    public static void GoBack(MainActivity activity) {
        // Pops the top step if the back stack has one; otherwise the activity finishes.
        activity.onBackPressed();
    }
}
