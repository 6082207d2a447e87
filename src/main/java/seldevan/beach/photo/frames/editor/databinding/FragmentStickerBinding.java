/*
 * Inflates fragment_sticker and looks up each of its views once by id, so the sticker step reaches
 * them through fields instead of repeated findViewById calls. getRoot gives the inflated
 * LinearLayout itself, which is what the caller hands back as its view.
 */
package seldevan.beach.photo.frames.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import seldevan.beach.photo.frames.editor.R;

// The view binding of fragment_sticker.xml, written as the view-binding generator would write it.
public final class FragmentStickerBinding {
    private final LinearLayout rootView;
    /**
     * The editing area. The tests expect the stickers and touchView among its children and compare
     * its size with the picture rendered for the next step.
     */
    public final RelativeLayout frameLayoutContainer;
    public final ImageView userImage;
    public final ImageView frame;
    /**
     * Touch events are dispatched to this view, and the selected sticker's matrix follows them.
     */
    public final View touchView;
    public final RecyclerView stickerRv;
    public final RecyclerView textStickerRv;
    public final HorizontalScrollView stickerItemScroll;
    /**
     * Gets one icon per placed sticker; the selected sticker's icon has a background.
     */
    public final LinearLayout stickerItemScrollLinearLayout;
    public final Button fixStickerBtn;
    public final Button deleteStickerBtn;
    public final Button bbBackButton;
    public final Button bbListStickerBtn;
    public final Button bbStickerButton;
    public final Button bbTextStickerButton;
    public final Button bbNextButton;

    private FragmentStickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup gives null if the layout has no view with that id, and that field then stays
        // null.
        frameLayoutContainer = rootView.findViewById(R.id.frameLayoutContainer);
        userImage = rootView.findViewById(R.id.userImage);
        frame = rootView.findViewById(R.id.frame);
        touchView = rootView.findViewById(R.id.touchView);
        stickerRv = rootView.findViewById(R.id.stickerRv);
        textStickerRv = rootView.findViewById(R.id.textStickerRv);
        stickerItemScroll = rootView.findViewById(R.id.stickerItemScroll);
        stickerItemScrollLinearLayout = rootView.findViewById(R.id.stickerItemScrollLinearLayout);
        fixStickerBtn = rootView.findViewById(R.id.fixStickerBtn);
        deleteStickerBtn = rootView.findViewById(R.id.deleteStickerBtn);
        bbBackButton = rootView.findViewById(R.id.bbBackButton);
        bbListStickerBtn = rootView.findViewById(R.id.bbListStickerBtn);
        bbStickerButton = rootView.findViewById(R.id.bbStickerButton);
        bbTextStickerButton = rootView.findViewById(R.id.bbTextStickerButton);
        bbNextButton = rootView.findViewById(R.id.bbNextButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand, because inflate with true would
        // return the parent rather than the layout's own root.
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentStickerBinding((LinearLayout) root);
    }
}
