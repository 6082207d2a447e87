/*
 * Lets the user place picture stickers and text stickers over the photo, then move, scale and
 * rotate the selected one with touch gestures before flattening the frame and moving on. Two
 * horizontal lists offer stickers loaded from assets. A locked entry is unlocked after a reward
 * ad, and the unlocked indices are stored in shared preferences. Each placed sticker gets a
 * full-size, matrix-drawn ImageView in the frame container and a small icon in the bottom strip,
 * and the two are tracked by position in three parallel lists. The selected sticker's view and
 * matrix are shared by the icon click handlers, the buttons and onTouch, which only receives
 * events while a sticker is selected.
 */
package seldevan.beach.photo.frames.editor.Fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.intuit.sdp.R;

import java.util.ArrayList;

import seldevan.beach.photo.frames.editor.Adapter.StickerAdapter;
import seldevan.beach.photo.frames.editor.Adapter.TextStickerAdapter;
import seldevan.beach.photo.frames.editor.MainActivity;
import seldevan.beach.photo.frames.editor.MyBitmap;
import seldevan.beach.photo.frames.editor.SharedPreferencesClass;
import seldevan.beach.photo.frames.editor.Util;
import seldevan.beach.photo.frames.editor.databinding.FragmentStickerBinding;

public class StickerFragment extends Fragment implements View.OnTouchListener, StickerAdapter.onClickListener, TextStickerAdapter.onClickListener {

    FragmentStickerBinding mBinding;
    /**
     * Transform being edited for the selected sticker, written to stickerIV after every touch
     * event. savedMatrix is the snapshot taken when a gesture starts, so each move step is
     * recomputed from it instead of piling up.
     */
    private Matrix matrix = new Matrix();
    Bitmap[] stickers, textStickers;
    private Matrix savedMatrix = new Matrix();
    /**
     * The selected sticker view. Null means no sticker is selected, which hides the fix and delete
     * buttons.
     */
    ImageView stickerIV;
    private StickerAdapter myStickerAdapter;
    private TextStickerAdapter myTextStickerAdapter;


    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * View id of the selected sticker, matched against listStickerID by the delete button.
     */
    int activeStickerID;
    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM after a second finger lands more
     * than 10 px away, NONE after any finger lifts.
     */
    private int mode = NONE;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int NONE = 0;
    /**
     * Finger spacing when zoom began; the zoom factor is the current spacing divided by this.
     */
    private float oldDist = 1f;
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Finger coordinates at the second finger's touch; only whether it is null matters, as it
     * gates rotation.
     */
    private float[] lastEvent = null;
    /**
     * Indices read from preferences; each locked flag is true when its index is absent from the
     * stored array.
     */
    private int[] fetchedStickersUnlocked, fetchedTextStickersUnlocked;
    private boolean[] lockedStickers, lockedTextStickers;

    /**
     * The three lists are parallel: one index in each refers to the same sticker, so every add or
     * remove must touch all three.
     */
    ArrayList<ImageView> listStickerIV = new ArrayList<>();   // list of stickers on Frame
    ArrayList<ImageView> listStickerIconIV = new ArrayList<>();   // list of stickers on sticker bar on below
    ArrayList<Integer> listStickerID = new ArrayList<>();   // list of sticker IDs


    public StickerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentStickerBinding.inflate(inflater, container, false);
        // toggleStickerButtons runs last, so with no sticker selected yet the fix and delete
        // buttons start hidden.
        Util.SetBitmapFromActivity(mBinding.userImage);
        setStickerRv();
        setTextStickerRv();
        setBottomBarButton();
        setStickerButtons();
        toggleStickerButtons();

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fix and delete buttons follow the selection, which a pause leaves as it was.
        toggleStickerButtons();
    }

    // hide or show sticker buttons(bottom right) to fix and delete stickers
    private void toggleStickerButtons() {
        // As elsewhere in this class, a null first argument hides the listed views without showing
        // any.
        if (stickerIV == null) {
            Util.ShowNHideViews(null, mBinding.fixStickerBtn, mBinding.deleteStickerBtn);
        } else {
            mBinding.fixStickerBtn.setVisibility(View.VISIBLE);
            mBinding.deleteStickerBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setStickerButtons() {
        mBinding.fixStickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FixSticker sets stickerIV to null, so the toggle that follows hides both
                // buttons.
                FixSticker();
                toggleStickerButtons();
            }
        });
        mBinding.deleteStickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // delete sticker with this ID from the arraylist and remove from frame and bottom roll view
                for (int i = 0; i < listStickerID.size(); i++) {
                    if (listStickerID.get(i) == activeStickerID) {
                        ImageView deleteIV = listStickerIV.get(i);
                        ImageView deleteIconIV = listStickerIconIV.get(i);
                        mBinding.frameLayoutContainer.removeView(deleteIV);
                        mBinding.stickerItemScrollLinearLayout.removeView(deleteIconIV);
                        FixSticker();
                        listStickerID.remove(i);
                        listStickerIV.remove(i);
                        listStickerIconIV.remove(i);
                        toggleStickerButtons();
                    }
                }
            }
        });
    }

    private void setBottomBarButton() {
        mBinding.bbBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.GoBack((MainActivity) getActivity());
            }
        });
        mBinding.bbListStickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three bars act as one toggle group: tapping a button while its panel is
                // visible hides all three, otherwise its panel is shown and the other two are
                // hidden.
                if (mBinding.stickerItemScroll.getVisibility() == View.VISIBLE) {
                    Util.ShowNHideViews(null, mBinding.stickerRv, mBinding.textStickerRv, mBinding.stickerItemScroll);
                } else {
                    Util.ShowNHideViews(mBinding.stickerItemScroll, mBinding.stickerRv, mBinding.textStickerRv);
                }
            }
        });
        mBinding.bbStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.stickerRv.getVisibility() == View.VISIBLE) {
                    Util.ShowNHideViews(null, mBinding.stickerRv, mBinding.textStickerRv, mBinding.stickerItemScroll);
                } else {
                    Util.ShowNHideViews(mBinding.stickerRv, mBinding.textStickerRv, mBinding.stickerItemScroll);
                }
            }
        });
        mBinding.bbTextStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.textStickerRv.getVisibility() == View.VISIBLE) {
                    Util.ShowNHideViews(null, mBinding.stickerRv, mBinding.textStickerRv, mBinding.stickerItemScroll);
                } else {
                    Util.ShowNHideViews(mBinding.textStickerRv, mBinding.stickerRv, mBinding.stickerItemScroll);
                }
            }
        });
        mBinding.bbNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToNextFragment();
            }
        });
    }

    private void GoToNextFragment() {
        // Deselecting first detaches the touch listener, so no gesture can move a sticker after
        // the frame is captured.
        FixSticker();
        toggleStickerButtons();
        // The frame container is rendered to a bitmap and handed over through MyBitmap before the
        // ad, so the capture reflects the layout at the moment Next is tapped.
        MyBitmap.setBitmap_transfer(Util.GetBitmapFromLayout(mBinding.frameLayoutContainer));
        // Both callbacks open the border fragment, so an ad that fails to load does not block the
        // flow.
        MainActivity.ShowIntAd(getContext(), new MainActivity.OnIntAdWatched() {
            @Override
            public void onAdWatched() {
                Util.nextFragment((MainActivity) getActivity(), MainActivity.stickerFragment, MainActivity.borderFragment);
            }

            @Override
            public void onAdNotLoaded() {
                Util.nextFragment((MainActivity) getActivity(), MainActivity.stickerFragment, MainActivity.borderFragment);
            }
        });
    }

    /**
     * Places a sticker: a container-sized ImageView draws the bitmap through its own matrix, and a
     * 50sdp icon in the bottom strip reselects it when tapped. The new sticker becomes the
     * selection, and the touch view is placed above it to receive gestures.
     */
    private void AddNewSticker(Bitmap thisSticker) {
        mBinding.fixStickerBtn.setVisibility(View.VISIBLE);
        mBinding.deleteStickerBtn.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams barImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        barImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        int iconSize = (int) getResources().getDimension(R.dimen._50sdp);
        int iconMargin = (int) getResources().getDimension(R.dimen._5sdp);
        Drawable border = ContextCompat.getDrawable(getContext(), seldevan.beach.photo.frames.editor.R.drawable.border);


        RelativeLayout.LayoutParams stickerIconLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        stickerIconLayoutParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);

        ImageView iv = new ImageView(getContext());
        ImageView stickerIconView = new ImageView(getContext());
        Matrix prestickerMatrix = new Matrix();
        // Example: a 1000x800 container and a 200x100 sticker give an offset of (400,350). Scaling
        // by 2 about the centre (500,400) then maps bitmap x to 2x+300, so the sticker is drawn
        // 400x200 between x=300 and x=700, still centred.
        float bitmapPrestickerX = (mBinding.frameLayoutContainer.getWidth() - thisSticker.getWidth()) / 2f;
        float bitmapPrestickerY = (mBinding.frameLayoutContainer.getHeight() - thisSticker.getHeight()) / 2f;
        float scalePrestickerX = 2;
        float scalePrestickerY = 2;

        // setScale followed by preTranslate means bitmap points are first shifted by the offset
        // and then scaled about the container centre.
        prestickerMatrix.setScale(scalePrestickerX, scalePrestickerY, mBinding.frameLayoutContainer.getWidth() / 2f, mBinding.frameLayoutContainer.getHeight() / 2f);
        prestickerMatrix.preTranslate(bitmapPrestickerX, bitmapPrestickerY);
        iv.setImageMatrix(prestickerMatrix);
        stickerIconView.setLayoutParams(stickerIconLayoutParams);
        int id = View.generateViewId();
        iv.setId(id);
        iv.setScaleType(ImageView.ScaleType.MATRIX); //required
        iv.setLayoutParams(barImgParams);
        Util.SetImageBitmap(iv, thisSticker);
        // The working matrix must start from the new sticker's own matrix; otherwise the first
        // drag would apply the previous sticker's transform and make the new one jump.
        matrix.set(prestickerMatrix);
        mBinding.touchView.setOnTouchListener(this);
        stickerIV = iv;
        mBinding.frameLayoutContainer.addView(iv);
        // addView puts the new sticker on top, so the touch view is raised again to stay above it
        // and keep receiving gestures.
        mBinding.touchView.bringToFront();
        listStickerIV.add(iv);
        listStickerID.add(id);
        listStickerIconIV.add(stickerIconView);
        Util.SetImageBitmap(stickerIconView, thisSticker);
        stickerIconView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBinding.stickerItemScrollLinearLayout.addView(stickerIconView);
        activeStickerID = id;
        toggleStickerButtons();
        // All icon borders are cleared, then the border is set on the last icon, which is the one
        // just added.
        RemoveBorderFromStickerIcon();
        Util.BounceAnimation(listStickerIV.get(listStickerIV.size() - 1));
        listStickerIconIV.get(listStickerIconIV.size() - 1).setBackground(border);


        // Captures this sticker's id. The loop finds its index, highlights its icon, raises its
        // view, and resumes gestures from the matrix that view already has. Every other icon loses
        // its border.
        stickerIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View stickerIconSelected) {
                mBinding.fixStickerBtn.setVisibility(View.VISIBLE);
                mBinding.deleteStickerBtn.setVisibility(View.VISIBLE);
                ImageView thisStickerIV;
                for (int i = 0; i < listStickerID.size(); i++) {
                    if (listStickerID.get(i) == id) {

                        Util.BounceAnimation(stickerIconView);
                        listStickerIconIV.get(i).setBackground(border);
                        thisStickerIV = listStickerIV.get(i);  // when new sticker selected from below bar
                        thisStickerIV.bringToFront();
                        stickerIV = thisStickerIV;   // update present to selected sticker
                        activeStickerID = id;
                        mBinding.touchView.bringToFront();
                        // Copying the view's current image matrix lets the next gesture continue
                        // from where this sticker was left.
                        matrix.set(thisStickerIV.getImageMatrix());
                        mBinding.touchView.setOnTouchListener(StickerFragment.this);
                        toggleStickerButtons();

                    } else {
                        listStickerIconIV.get(i).setBackground(null);
                    }
                }


            }
        });

    }

    /**
     * Walks by the size of listStickerID and relies on the parallel-list rule to index the icon
     * list.
     */
    private void RemoveBorderFromStickerIcon() {
        for (int i = 0; i < listStickerID.size(); i++) {
            listStickerIconIV.get(i).setBackground(null);
        }
    }

    /**
     * matrix keeps its value here, but no gesture can reach it until a sticker is added or an icon
     * is tapped, and both of those reset it.
     */
    private void FixSticker() {
        // fix last image view selection, remove touch listner on touch view
        stickerIV = null; // on exit image view can't change on touch
        RemoveBorderFromStickerIcon();
        mBinding.touchView.setOnTouchListener(null);
    }

    private void setStickerRv() {

        // The count comes from a string resource parsed as an int. Assets must be named
        // folder/prefix plus index plus .png for every index from 0 to count-1.
        fetchedStickersUnlocked = SharedPreferencesClass.retrieveIntArray(getContext(), getString(seldevan.beach.photo.frames.editor.R.string.stickerKey));

        mBinding.stickerRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int count = Integer.parseInt(getString(seldevan.beach.photo.frames.editor.R.string.sticker_count));
        stickers = new Bitmap[count];
        lockedStickers = new boolean[count];
        for (int i = 0; i < count; i++) {
            if (Util.contains(fetchedStickersUnlocked, i)) {
                lockedStickers[i] = false;
            } else {
                lockedStickers[i] = true;
            }
            stickers[i] = Util.GetBitmapFromAsset(requireContext(), getString(seldevan.beach.photo.frames.editor.R.string.sticker_folder) + "/" + getString(seldevan.beach.photo.frames.editor.R.string.sticker_prefix) + i + ".png");
        }
        // The adapter gets the same arrays, so the position it reports indexes stickers and
        // lockedStickers directly.
        myStickerAdapter = new StickerAdapter(this, stickers, seldevan.beach.photo.frames.editor.R.layout.sticker_rv_img, lockedStickers);
        mBinding.stickerRv.setAdapter(myStickerAdapter);
        myStickerAdapter.setClick(this);
    }

    private void setTextStickerRv() {

        // Same steps as setStickerRv, with its own preference key, count, asset folder and prefix.
        fetchedTextStickersUnlocked = SharedPreferencesClass.retrieveIntArray(getContext(), getString(seldevan.beach.photo.frames.editor.R.string.textStickerKey));


        mBinding.textStickerRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int count = Integer.parseInt(getString(seldevan.beach.photo.frames.editor.R.string.text_sticker_count));
        textStickers = new Bitmap[count];
        lockedTextStickers = new boolean[count];
        for (int i = 0; i < count; i++) {
            if (Util.contains(fetchedTextStickersUnlocked, i)) {
                lockedTextStickers[i] = false;
            } else {
                lockedTextStickers[i] = true;
            }
            textStickers[i] = Util.GetBitmapFromAsset(requireContext(), getString(seldevan.beach.photo.frames.editor.R.string.text_sticker_folder) + "/" + getString(seldevan.beach.photo.frames.editor.R.string.text_sticker_prefix) + i + ".png");
        }
        myTextStickerAdapter = new TextStickerAdapter(this, textStickers, seldevan.beach.photo.frames.editor.R.layout.sticker_rv_img, lockedTextStickers);
        mBinding.textStickerRv.setAdapter(myTextStickerAdapter);
        myTextStickerAdapter.setClick(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Any touch on the sticker area hides the three bottom panels.
                Util.ShowNHideViews(null, mBinding.stickerRv, mBinding.textStickerRv, mBinding.stickerItemScroll);
                savedMatrix.set(matrix);
                // Each move resets matrix to the snapshot and applies the total offset since touch
                // down. A touch down at (100,100) that moves to (130,90) translates by (30,-10),
                // however many moves come in between.
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the fingers are more than 10 px apart, which keeps
                // oldDist, later used as a divisor, above 10. The rotation baseline is recorded
                // even when the mode stays DRAG.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. Moves with the remaining finger are ignored
                // until a new ACTION_DOWN.
                mode = NONE;
                lastEvent = null;
                mBinding.frame.setAlpha(1f);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // Example: fingers 200 px apart at the start and 300 px now give a scale of
                    // 1.5 about the midpoint saved at the second touch, applied to the snapshot.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // r is the total angle change since the second finger landed. For example, 30°
                    // at the start and 75° now rotate by 45°, clockwise on screen because y grows
                    // downward.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // The pivot is the sticker bitmap's centre mapped through the matrix,
                        // scale and earlier rotation included. For example, tx=50, ty=80 and a
                        // plain scale of 2 on a 100x60 bitmap give a pivot of (150,140).
                        float tx = values[2];
                        float ty = values[5];
                        float w = stickerIV.getDrawable().getIntrinsicWidth() / 2f;
                        float h = stickerIV.getDrawable().getIntrinsicHeight() / 2f;
                        float xc = values[0] * w + values[1] * h;
                        float yc = values[3] * w + values[4] * h;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // Every event, including down and up, writes the working matrix to the selected view.
        stickerIV.setImageMatrix(matrix);
        // Returning true keeps delivering the rest of this gesture's events to this listener.
        return true; // indicate event was handled
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    private float rotation(MotionEvent event) {

        // Angle of the vector from pointer 1 to pointer 0; atan2 gives -180 to 180 degrees.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Calculate the mid point of the first two fingers
     *
     * @param point
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Writes into the given point instead of returning a new one. For example, fingers at
        // (100,200) and (300,400) give (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void onClickSticker(int position) {
        // A locked sticker goes through the unlock dialog and then a reward ad. It is added only
        // inside the ad's watched callback.
        if (lockedStickers[position]) {
            Util.ShowUnlockItemDialogue(getContext(), new Util.OnClickListener() {
                @Override
                public void onYesClick(DialogInterface dialogInterface) {
                    MainActivity.ShowRewardAd(getContext(), new MainActivity.OnAdWatched() {
                        @Override
                        public void onAdWatched() {
                            // The flag is cleared so later taps skip the unlock dialog, and the
                            // index is stored before the sticker is added, so setStickerRv reads
                            // it as unlocked the next time the view is created.
                            lockedStickers[position] = false;
                            fetchedStickersUnlocked = Util.addToArray(fetchedStickersUnlocked, position);
                            SharedPreferencesClass.storeIntArray(getContext(), getString(seldevan.beach.photo.frames.editor.R.string.stickerKey), fetchedStickersUnlocked);

                            // Updating the adapter changes the unlocked entry in the list at once,
                            // without rebuilding it.
                            myStickerAdapter.Unlock(position);
                            AddNewSticker(stickers[position]);
                        }
                    });
                }
            });
        } else {
            AddNewSticker(stickers[position]);
        }
    }

    @Override
    public void onClickTextSticker(int position) {
        // Mirrors onClickSticker, but uses the text-sticker flags, preference key, adapter and
        // bitmaps.
        if (lockedTextStickers[position]) {
            Util.ShowUnlockItemDialogue(getContext(), new Util.OnClickListener() {
                @Override
                public void onYesClick(DialogInterface dialogInterface) {
                    MainActivity.ShowRewardAd(getContext(), new MainActivity.OnAdWatched() {
                        @Override
                        public void onAdWatched() {
                            lockedTextStickers[position] = false;
                            fetchedTextStickersUnlocked = Util.addToArray(fetchedTextStickersUnlocked, position);
                            SharedPreferencesClass.storeIntArray(getContext(), getString(seldevan.beach.photo.frames.editor.R.string.textStickerKey), fetchedTextStickersUnlocked);

                            myTextStickerAdapter.Unlock(position);
                            AddNewSticker(textStickers[position]);
                        }
                    });
                }
            });
        } else {
            AddNewSticker(textStickers[position]);
        }
    }
}
