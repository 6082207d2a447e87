/*
 * Backs a RecyclerView of bitmaps whose lock marks follow a private flag array. onBindViewHolder
 * draws the bitmap and shows or hides the mark. Unlock clears one flag and asks the list to rebind
 * that row. A tap passes the row's current position to the subclass through onItemClick.
 */
package seldevan.beach.photo.frames.editor.Adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import seldevan.beach.photo.frames.editor.R;
import seldevan.beach.photo.frames.editor.Util;

// The list that StickerAdapter and TextStickerAdapter share: each item shows its bitmap and, while
// locked, a lock mark; a tap hands the item's position to onItemClick.
abstract class LockedItemAdapter extends RecyclerView.Adapter<LockedItemAdapter.ViewHolder> {

    private final Fragment fragment;
    private final Bitmap[] items;
    private final int itemLayout;
    /**
     * Must be at least as long as items. Rows are counted by items, but both arrays are read at
     * the same position.
     */
    private final boolean[] locked;

    LockedItemAdapter(Fragment fragment, Bitmap[] items, int itemLayout, boolean[] locked) {
        this.fragment = fragment;
        this.items = items;
        this.itemLayout = itemLayout;
        // Cloned, so Unlock changes only this adapter's copy, and later writes to the caller's
        // array never reach the list.
        this.locked = locked.clone();
    }

    abstract void onItemClick(int position);

    public void Unlock(int position) {
        locked[position] = false;
        // Without this, the row would keep its lock mark until it was next rebound.
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(fragment.getLayoutInflater().inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Util.SetImageBitmap(holder.image, items[position]);
        holder.lock.setVisibility(locked[position] ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right when rows move. It is RecyclerView.NO_POSITION (-1) for a row that
                // is no longer in the adapter.
                onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView lock;

        /**
         * The item layout must hold both ids. A layout without one leaves that field null, and
         * binding then throws.
         */
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.stickerImage);
            lock = itemView.findViewById(R.id.lockImage);
        }
    }
}
