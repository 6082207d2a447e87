/*
 * Holds one picture in a static field shared by every step. The last value set wins, and the field
 * is null until first set.
 */
package seldevan.beach.photo.frames.editor;

import android.graphics.Bitmap;

// The picture handed on from one editing step to the next.
public class MyBitmap {
    private static Bitmap bitmap_transfer;

    public static Bitmap getBitmap_transfer() {
        return bitmap_transfer;
    }

    public static void setBitmap_transfer(Bitmap bitmap) {
        bitmap_transfer = bitmap;
    }
}
