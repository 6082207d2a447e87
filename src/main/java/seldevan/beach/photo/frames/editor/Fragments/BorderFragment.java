/*
 * Builds its whole view as one ImageView that shows the picture held in MyBitmap.
 */
package seldevan.beach.photo.frames.editor.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import seldevan.beach.photo.frames.editor.Util;

// Stand-in for the border step, which is not in this project: it shows the picture handed on by
// the sticker step.
public class BorderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView picture = new ImageView(getContext());
        // The picture is read only here, when the view is created. MyBitmap must therefore be set
        // before this fragment is added, and a later change is not shown.
        Util.SetBitmapFromActivity(picture);
        return picture;
    }
}
