/*
 * A sticker list that forwards each tap's position to the listener given to setClick; lock marks
 * and binding come from LockedItemAdapter.
 */
package seldevan.beach.photo.frames.editor.Adapter;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

public class StickerAdapter extends LockedItemAdapter {

    private onClickListener click;

    public interface onClickListener {
        void onClickSticker(int position);
    }

    public StickerAdapter(Fragment fragment, Bitmap[] items, int itemLayout, boolean[] locked) {
        super(fragment, items, itemLayout, locked);
    }

    public void setClick(onClickListener click) {
        this.click = click;
    }

    @Override
    void onItemClick(int position) {
        // setClick must run before the first tap, since click is null until then and this call
        // would throw.
        click.onClickSticker(position);
    }
}
