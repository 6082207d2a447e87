/*
 * Keeps int arrays as comma-joined strings in the app's private preferences file, which is named
 * after the package. storeIntArray writes an array and retrieveIntArray parses it back.
 */
package seldevan.beach.photo.frames.editor;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesClass {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // The array is kept as its values joined by commas; nothing stored gives an empty array.
    public static void storeIntArray(Context context, String key, int[] array) {
        StringBuilder joined = new StringBuilder();
        for (int value : array) {
            // Every value gets a trailing comma, so {0, 1} is stored as "0,1,". split drops the
            // trailing empty piece, so the array reads back as {0, 1}.
            joined.append(value).append(',');
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after this sees them.
        preferences(context).edit().putString(key, joined.toString()).apply();
    }

    public static int[] retrieveIntArray(Context context, String key) {
        String joined = preferences(context).getString(key, "");
        if (joined.isEmpty()) {
            return new int[0];
        }
        String[] values = joined.split(",");
        int[] array = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // A piece that is not a number throws NumberFormatException.
            array[i] = Integer.parseInt(values[i]);
        }
        return array;
    }
}
