package com.zaltedex;

import static com.zaltedex.ScreensTest.click;
import static com.zaltedex.ScreensTest.picture;
import static com.zaltedex.ScreensTest.shows;
import static com.zaltedex.ScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * Native graphics mode makes Bitmap, Canvas and BitmapFactory do real pixel work, which the size
 * checks on drawn and decoded bitmaps need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    Application app;
    File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted, and root is the directory where the tests expect the
        // editor's files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // textBitmaps is static and survives between tests in one run, so without this the size
        // checks would count bitmaps from earlier tests.
        TextView_Tabs_Activity.textBitmaps.clear();
    }

    MainWorking_Page editor(int frame) {
        // commit makes the value readable at once, so the editor sees the frame when it is
        // created; the tests expect index n to show frames_(n+1), e.g. 12 shows frames_13.
        new AppUtils().savePref(app, "FrameSelected", frame);
        return Robolectric.setupActivity(MainWorking_Page.class);
    }

    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are view-local; MotionEvent.obtain sets the raw coordinates to the same
        // values, so a listener reading raw positions sees the same numbers. The return value says
        // whether the view took the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static File photo(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank JPEG of the given size; the stream is closed before the file is decoded.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The device's media store, as far as the editor uses it: it scans files and finds their path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, shared by the provider that Robolectric creates and by the test, and kept across
         * tests; each add numbers its uri one past the map's size, so the first is .../media/1 and
         * the next is .../media/2.
         */
        static final Map<Uri, File> files = new HashMap<>();

        static Uri add(File file) {
            Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
            files.put(uri, file);
            return uri;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA});
            // An unknown uri gives an empty cursor, not null, which the last gallery pick in the
            // first test uses.
            if (files.containsKey(uri)) {
                cursor.addRow(new Object[] {files.get(uri).getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoFromCameraOrGalleryIsShownAtHalfSizeBehindFrameAndDrags() throws Exception {
        MainWorking_Page portrait = editor(12);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertTrue(shows(((ImageView) portrait.findViewById(R.id.inner_background_layout)).getDrawable(), R.drawable.frames_13));

        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        new AppUtils().savePref(app, "FrameSelected", 3);
        // The controller is kept so the activity can be recreated while the camera request is
        // still open.
        ActivityController<MainWorking_Page> controller = Robolectric.buildActivity(MainWorking_Page.class).setup();
        MainWorking_Page page = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(shows(((ImageView) page.findViewById(R.id.inner_background_layout)).getDrawable(), R.drawable.frames_4));

        click(page, R.id.photoFrame_addPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File output = MediaProvider.files.get((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The uri maps to a file only if the editor registered the path through MediaProvider.call
        // before starting the camera; the expected path is root/UPF.jpg.
        assertEquals(new File(root, "UPF.jpg"), output);
        // The picture is written only after the intent is captured, as a camera app would write
        // it, at 40×20.
        photo(output, 40, 20);
        // Android may destroy and restore the editor while the camera is in front.
        page = controller.recreate().get();
        ImageView canvas = page.findViewById(R.id.canvas_view);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Bitmap shown = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        // The 40×20 photo is expected at half size, 20×10.
        assertEquals(20, shown.getWidth());
        assertEquals(10, shown.getHeight());

        float x = canvas.getX();
        // A 30-pixel move in raw x, from (5, 5) to (35, 5), should move the view by exactly 30.
        touch(canvas, MotionEvent.ACTION_DOWN, 5, 5);
        touch(canvas, MotionEvent.ACTION_MOVE, 35, 5);
        assertEquals(x + 30, canvas.getX(), 0.01);

        click(page, R.id.photoFrame_addPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent gallery = started();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked file gets the next content uri from add, and its 60×80 photo is expected at
        // 30×40.
        Uri content = MediaProvider.add(photo(new File(root, "picked.jpg"), 60, 80));
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(content));
        shown = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());

        // A pick that the media store has no row for shows no picture and doesn't crash.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/99")));
        // After a pick that the store has no row for, the shared edited bitmap is expected to be
        // null.
        assertNull(MainWorking_Page.editedBitmap);
    }

    @Test
    public void typedTextComesBackCentredDraggableAndRemoves() {
        MainWorking_Page page = editor(0);
        click(page, R.id.photoFrame_workingText);
        Intent request = started();
        Activity tabs = Robolectric.buildActivity(TextView_Tabs_Activity.class, request).setup().get();
        ((EditText) tabs.findViewById(R.id.text_input)).setText("Hello");
        click(tabs, R.id.done);
        assertEquals(2, shadowOf(tabs).getResultCode());
        assertTrue(tabs.isFinishing());
        // Done must have added exactly one bitmap to the static list before the editor hears
        // result 2.
        assertEquals(1, TextView_Tabs_Activity.textBitmaps.size());

        shadowOf(page).receiveResult(request, 2, new Intent());
        ViewGroup texts = page.findViewById(R.id.photoframe_add_text_layout);
        ImageView text = (ImageView) texts.getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // A width above 1 shows that real text was drawn, since drawText's floor of 1 is what
        // empty text gives.
        assertTrue(((BitmapDrawable) text.getDrawable()).getBitmap().getWidth() > 1);
        float y = text.getY();
        touch(text, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text, MotionEvent.ACTION_MOVE, 5, 25);
        assertEquals(y + 20, text.getY(), 0.01);

        click(page, R.id.photoFrame_working_removetext);
        // The first remove is expected to hide the text view and empty the list.
        assertEquals(View.GONE, text.getVisibility());
        assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
        click(page, R.id.photoFrame_working_removetext);
        // A second remove, with no text left, must not fail; the hidden view is still a child, so
        // the count stays at 1.
        assertEquals(1, texts.getChildCount());
    }

    @Test
    public void pickedStickerIsAddedMovesAndDeletesByItsMark() {
        MainWorking_Page page = editor(0);
        click(page, R.id.photoFrame_workingText);
        Intent tabsRequest = started();
        TextView_Tabs_Activity tabs = Robolectric.buildActivity(TextView_Tabs_Activity.class, tabsRequest).setup().get();
        click(tabs, R.id.tab_sticker);
        Intent pickerRequest = started();
        Activity picker = Robolectric.buildActivity(PhotoFrame_Sticker_6_1.class, pickerRequest).setup().get();
        View cell = ScreensTest.cell(picker.findViewById(R.id.recycler_view), 2);
        cell.findViewById(R.id.adapter_imageview).performClick();
        assertEquals(5, shadowOf(picker).getResultCode());
        // The result goes back over two hops, picker to tabs and then tabs to the editor, each
        // with code 5.
        shadowOf(tabs).receiveResult(pickerRequest, 5, new Intent());
        assertEquals(5, shadowOf(tabs).getResultCode());
        assertTrue(tabs.isFinishing());

        shadowOf(page).receiveResult(tabsRequest, 5, new Intent());
        ViewGroup stickers = page.findViewById(R.id.photoframe_add_sticker_layout);
        StickerView sticker = (StickerView) stickers.getChildAt(0);
        // Runs pending main-thread work so the sticker is laid out and centred before its size is
        // read.
        ShadowLooper.idleMainLooper();
        Bitmap art = BitmapFactory.decodeResource(app.getResources(), R.drawable.sticker_3);
        // The same centring as StickerView.onSizeChanged, so left and top are where the sticker
        // sits before any drag.
        float left = (sticker.getWidth() - art.getWidth()) / 2f, top = (sticker.getHeight() - art.getHeight()) / 2f;
        // (1, 1) is expected to fall outside the centred sticker, so the view refuses the touch.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 1, 1));

        float centreX = left + art.getWidth() / 2f, centreY = top + art.getHeight() / 2f;
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, centreX, centreY));
        touch(sticker, MotionEvent.ACTION_MOVE, centreX + 40, centreY + 40);
        touch(sticker, MotionEvent.ACTION_UP, centreX + 40, centreY + 40);
        // The old corner now misses both the moved sticker and its mark (56.6 from the new corner,
        // more than 24), so nothing is removed.
        touch(sticker, MotionEvent.ACTION_DOWN, left, top);
        assertEquals(1, stickers.getChildCount());
        // The new corner is the centre of the mark, at distance 0, so onDeleteClick fires and the
        // editor is expected to drop the view.
        touch(sticker, MotionEvent.ACTION_DOWN, left + 40, top + 40);
        assertEquals(0, stickers.getChildCount());

        Activity nothing = Robolectric.setupActivity(PhotoFrame_Sticker_6_1.class);
        // A picker closed by back still returns 5; the editor must answer with the "No Sticker
        // Selected" toast and add nothing.
        nothing.onBackPressed();
        assertEquals(5, shadowOf(nothing).getResultCode());
        shadowOf(page).receiveResult(tabsRequest, 5, new Intent());
        assertEquals("No Sticker Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void saveWritesBothFilesRegistersThemAndOpensResult() {
        MainWorking_Page page = editor(9);
        click(page, R.id.photoFrame_save);
        // Expects a shared copy at root/PhotoFrame.jpg plus one Image<digits>.jpg inside
        // root/PhotoFrame that decodes to a real bitmap.
        File shared = new File(root, AppUtils.imageName + ".jpg");
        assertTrue(shared.length() > 0);
        File[] kept = new File(root, AppUtils.imageName).listFiles();
        assertEquals(1, kept.length);
        assertTrue(kept[0].getName().matches("Image\\d+\\.jpg"));
        assertTrue(BitmapFactory.decodeFile(kept[0].getPath()).getWidth() > 0);
        assertEquals(2, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertEquals(ImageDisplay_page.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNoResult() throws Exception {
        MainWorking_Page page = editor(9);
        File folder = new File(root, AppUtils.imageName);
        // A plain file where the folder should be makes the first save fail.
        assertTrue(folder.createNewFile());
        click(page, R.id.photoFrame_save);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        File shared = new File(root, AppUtils.imageName + ".jpg");
        // Each step must succeed: the shared .jpg can be deleted only because the failed save had
        // already written it, and a directory at that name then blocks the shared file on the
        // second save.
        assertTrue(folder.delete() && shared.delete() && shared.mkdir());
        // Clearing the toasts keeps the first failure's toast from satisfying the second check.
        ShadowToast.reset();
        click(page, R.id.photoFrame_save);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
