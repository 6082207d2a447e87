/*
 * Robolectric tests that drive the sticker step through the whole activity. They tap bar buttons
 * and list rows, answer the unlock dialog and send hand-built touch events to the touch view. They
 * then check visibility, the container's children, image matrices, stored preferences and the
 * fragments' state. AdNetwork has no ad unless a test loads one, so a locked row stays locked
 * unless loadForTest ran first. The helpers idle the main looper after acting, since committed
 * fragment transactions run only then.
 */
package seldevan.beach.photo.frames.editor.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import adnetwork.AdNetwork;
import seldevan.beach.photo.frames.editor.MainActivity;
import seldevan.beach.photo.frames.editor.MyBitmap;
import seldevan.beach.photo.frames.editor.R;
import seldevan.beach.photo.frames.editor.SharedPreferencesClass;

@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {
    /**
     * Index i of LIST_BUTTONS toggles index i of LISTS. KEYS follows the same order for the first
     * two lists: stickers, then text stickers.
     */
    private static final int[] LIST_BUTTONS = {R.id.bbStickerButton, R.id.bbTextStickerButton, R.id.bbListStickerBtn};
    private static final int[] LISTS = {R.id.stickerRv, R.id.textStickerRv, R.id.stickerItemScroll};
    private static final int[] KEYS = {R.string.stickerKey, R.string.textStickerKey};

    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // Set before the activity is built, because the step shows this bitmap as its photo when
        // it is created; the first test checks it by identity.
        MyBitmap.setBitmap_transfer(photo);
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView.ViewHolder item(int list, int position) {
        // Rows exist only while their list is shown, so the list's button is clicked first. It is
        // clicked only when the list is hidden, since a second click would hide it again.
        if (!shown(LISTS[list])) {
            click(LIST_BUTTONS[list]);
        }
        // The holder is null when the row has not been laid out, hence the check.
        RecyclerView.ViewHolder holder = ((RecyclerView) view(LISTS[list])).findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    private void tap(int list, int position) {
        item(list, position).itemView.performClick();
        idle();
    }

    private boolean locked(int list, int position) {
        return item(list, position).itemView.findViewById(R.id.lockImage).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks Yes on the latest dialog, then resets the shadow. A later getLatestAlertDialog then
     * returns null unless a new dialog appears.
     */
    private void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.reset();
    }

    private ViewGroup container() {
        return view(R.id.frameLayoutContainer);
    }

    private ViewGroup icons() {
        return view(R.id.stickerItemScrollLinearLayout);
    }

    @Test
    public void startShowsThePhotoWithListsAndButtonsHidden() {
        start();
        assertSame(photo, ((BitmapDrawable) ((ImageView) view(R.id.userImage)).getDrawable()).getBitmap());
        for (int id : new int[]{R.id.stickerRv, R.id.textStickerRv, R.id.stickerItemScroll, R.id.fixStickerBtn, R.id.deleteStickerBtn}) {
            assertFalse(shown(id));
        }
    }

    @Test
    public void barButtonsShowTheirOwnListAndASecondTapHidesAll() {
        start();
        for (int button = 0; button < LIST_BUTTONS.length; button++) {
            click(LIST_BUTTONS[button]);
            for (int list = 0; list < LISTS.length; list++) {
                assertEquals(list == button, shown(LISTS[list]));
            }
            click(LIST_BUTTONS[button]);
            for (int list : LISTS) {
                assertFalse(shown(list));
            }
        }
    }

    @Test
    public void lockedItemWithNoAdPlacesNothing() {
        start();
        for (int list = 0; list < KEYS.length; list++) {
            // Row 1 is locked in both lists on a fresh start, and no ad has been loaded here.
            tap(list, 1);
            answerYes();
            assertEquals(activity.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
            // Three children is the container before any sticker is placed.
            assertEquals(3, container().getChildCount());
            assertTrue(locked(list, 1));
        }
    }

    @Test
    public void watchedAdUnlocksTheItemForGood() {
        start();
        for (int list = 0; list < KEYS.length; list++) {
            // One ad per list, because show uses up each loaded ad.
            AdNetwork.loadForTest(AdNetwork.REWARDED);
            tap(list, 2);
            answerYes();
            // The container starts at 3 children and each placement adds one. The first list goes
            // to 4, then 5; the second goes to 6, then 7. That gives 4 + 2 * list and 5 + 2 *
            // list.
            assertEquals(4 + 2 * list, container().getChildCount());
            assertFalse(locked(list, 2));
            // The position is saved under that list's own key as the array {2}.
            assertArrayEquals(new int[]{2}, SharedPreferencesClass.retrieveIntArray(activity, activity.getString(KEYS[list])));
            tap(list, 2);
            // answerYes reset the dialog shadow, so null shows that the second tap asked nothing.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(5 + 2 * list, container().getChildCount());
        }
        // A new activity reads the saved positions: row 2 stays unlocked in both lists while row 1
        // is still locked.
        start();
        assertFalse(locked(0, 2));
        assertFalse(locked(1, 2));
        assertTrue(locked(0, 1));
    }

    private void startWithUnlocked() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores rows 0 and 1 as unlocked, so stickers can be placed without the dialog.
        SharedPreferencesClass.storeIntArray(context, context.getString(R.string.stickerKey), new int[]{0, 1});
        start();
    }

    private ImageView placeSticker(int position) {
        tap(0, position);
        // The touch view stays the last child, so the sticker just placed is the one before it, at
        // count - 2.
        return (ImageView) container().getChildAt(container().getChildCount() - 2);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private void touch(int action, float... xy) {
        // xy holds one x, y pair per pointer; pointer ids run 0, 1 and so on.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The action is passed with no pointer index bits, so getActionIndex() is 0 even for
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        view(R.id.touchView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
    }

    @Test
    public void newStickerIsCentredAtScaleTwoAndSelected() {
        startWithUnlocked();
        ImageView first = placeSticker(0);
        ImageView second = placeSticker(1);
        assertNotNull(first.getDrawable());
        // Three starting children plus two stickers make five, and the touch view is still last,
        // at index 4.
        assertSame(view(R.id.touchView), container().getChildAt(4));
        int width = container().getWidth(), height = container().getHeight();
        Bitmap sticker = ((BitmapDrawable) second.getDrawable()).getBitmap();
        Matrix expected = new Matrix();
        expected.setScale(2, 2, width / 2f, height / 2f);
        // preTranslate puts the move before the scale. The bitmap's centre is first placed on the
        // container's centre, then the bitmap is scaled by 2 about that point.
        expected.preTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        assertArrayEquals(values(expected), values(second.getImageMatrix()), 1e-3f);
        assertEquals(2, icons().getChildCount());
        // Only the newest icon has a background, marking it as the selected sticker.
        assertNull(icons().getChildAt(0).getBackground());
        assertNotNull(icons().getChildAt(1).getBackground());
        assertTrue(shown(R.id.fixStickerBtn) && shown(R.id.deleteStickerBtn));
    }

    @Test
    public void gesturesMoveZoomAndRotateTheSelectedSticker() {
        startWithUnlocked();
        ImageView sticker = placeSticker(0);
        Matrix expected = new Matrix(sticker.getImageMatrix());
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // One finger moving from (100, 100) to (130, 90) moves the sticker by (30, -10).
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        expected.postTranslate(30, -10);
        assertArrayEquals(values(expected), values(sticker.getImageMatrix()), 1e-3f);
        touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        // The fingers' distance goes from 100 to 200, so the scale doubles about their midpoint
        // (150, 100).
        expected.postScale(2, 2, 150, 100);
        assertArrayEquals(values(expected), values(sticker.getImageMatrix()), 1e-3f);
        touch(MotionEvent.ACTION_POINTER_UP, 50, 100, 250, 100);
        // Once a finger has lifted, a two-finger move must change nothing.
        touch(MotionEvent.ACTION_MOVE, 0, 0, 300, 300);
        assertArrayEquals(values(expected), values(sticker.getImageMatrix()), 1e-3f);
        touch(MotionEvent.ACTION_UP, 0, 0);

        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN, 100, 150, 200, 150);
        // The finger pair turns from horizontal to vertical while its distance (100) and midpoint
        // (150, 150) stay the same, so only a rotation is expected. -270 degrees is the same turn
        // as +90.
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200);
        // The drawable's centre is mapped through the current matrix. A rotation keeps its pivot
        // fixed, so the same point serves the second turn.
        float[] centre = {sticker.getDrawable().getIntrinsicWidth() / 2f, sticker.getDrawable().getIntrinsicHeight() / 2f};
        expected.mapPoints(centre);
        expected.postRotate(-270, centre[0], centre[1]);
        assertArrayEquals(values(expected), values(sticker.getImageMatrix()), 1e-3f);
        // a sticker that is already turned turns about its own centre again
        touch(MotionEvent.ACTION_UP, 150, 100);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN, 100, 150, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200);
        expected.postRotate(-270, centre[0], centre[1]);
        assertArrayEquals(values(expected), values(sticker.getImageMatrix()), 1e-3f);
    }

    @Test
    public void iconSelectsFixDeselectsAndDeleteRemoves() {
        startWithUnlocked();
        ImageView first = placeSticker(0);
        ImageView second = placeSticker(1);
        Matrix secondMatrix = new Matrix(second.getImageMatrix());
        Matrix expected = new Matrix(first.getImageMatrix());
        // Fix deselects the second sticker, and the icon click then selects the first.
        click(R.id.fixStickerBtn);
        icons().getChildAt(0).performClick();
        idle();
        assertNotNull(icons().getChildAt(0).getBackground());
        assertNull(icons().getChildAt(1).getBackground());
        assertTrue(shown(R.id.fixStickerBtn) && shown(R.id.deleteStickerBtn));
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 30, 40);
        touch(MotionEvent.ACTION_UP, 30, 40);
        // Only the selected first sticker moves, by (20, 30); the second keeps its matrix.
        expected.postTranslate(20, 30);
        assertArrayEquals(values(expected), values(first.getImageMatrix()), 1e-3f);
        assertArrayEquals(values(secondMatrix), values(second.getImageMatrix()), 1e-3f);

        click(R.id.fixStickerBtn);
        // With nothing selected, both buttons and the icon background are gone, and a drag moves
        // no sticker.
        assertFalse(shown(R.id.fixStickerBtn) || shown(R.id.deleteStickerBtn));
        assertNull(icons().getChildAt(0).getBackground());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 90, 90);
        assertArrayEquals(values(expected), values(first.getImageMatrix()), 1e-3f);

        icons().getChildAt(1).performClick();
        // Icon 1 selects the second sticker again. Delete removes it and its icon and hides the
        // delete button.
        click(R.id.deleteStickerBtn);
        assertEquals(-1, container().indexOfChild(second));
        assertTrue(container().indexOfChild(first) >= 0);
        assertEquals(1, icons().getChildCount());
        assertFalse(shown(R.id.deleteStickerBtn));
    }

    @Test
    public void buttonsFollowTheSelectionAcrossPauseAndResume() {
        startWithUnlocked();
        placeSticker(0);
        // Pause and resume must leave the buttons matching the selection: first with one sticker
        // selected, then with none.
        controller.pause().resume();
        assertTrue(shown(R.id.fixStickerBtn) && shown(R.id.deleteStickerBtn));
        click(R.id.fixStickerBtn);
        controller.pause().resume();
        assertFalse(shown(R.id.fixStickerBtn) || shown(R.id.deleteStickerBtn));
    }

    @Test
    public void nextRendersThePictureAndBackReturnsToTheStickers() {
        startWithUnlocked();
        placeSticker(0);
        placeSticker(1);
        // Next deselects, renders the container at its own size and hands the result on through
        // MyBitmap.
        click(R.id.bbNextButton);
        Bitmap rendered = MyBitmap.getBitmap_transfer();
        assertEquals(container().getWidth(), rendered.getWidth());
        assertEquals(container().getHeight(), rendered.getHeight());
        assertFalse(shown(R.id.fixStickerBtn));
        assertTrue(MainActivity.borderFragment.isVisible() && MainActivity.stickerFragment.isHidden());
        // The next step shows exactly the rendered bitmap, the same instance.
        assertSame(rendered, ((BitmapDrawable) ((ImageView) MainActivity.borderFragment.getView()).getDrawable()).getBitmap());

        // Back pops the entry. The sticker step returns with both stickers (five children), and
        // the next step is removed.
        activity.onBackPressed();
        idle();
        assertTrue(MainActivity.stickerFragment.isVisible() && !MainActivity.borderFragment.isAdded());
        assertEquals(5, container().getChildCount());
        // With the back stack empty, the back button finishes the activity.
        click(R.id.bbBackButton);
        assertTrue(activity.isFinishing());
    }
}
