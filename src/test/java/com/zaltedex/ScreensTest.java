/*
 * Drives each screen of the app under Robolectric with native graphics and checks which activity
 * each tap, swipe or back press opens, and what it stores in preferences. Small helpers take the
 * next started intent from the application shadow, click a view and drain the main looper, fake a
 * horizontal swipe, fetch a laid-out grid cell, compare a drawable with a placeholder resource by
 * one pixel, and write a tiny JPEG to storage. Started intents queue on the shared application
 * shadow, so each test reads them back in the order the screen fired them. setUp mounts external
 * storage before every test.
 */
package com.zaltedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Set afresh in setUp before each test; the static helpers reach the application through
     * RuntimeEnvironment instead, so they do not depend on this field.
     */
    Application app;
    /**
     * The app's own preference helper, so the tests read and write the same stored values the
     * screens use: startOnce, FrameSelected and swipe.
     */
    AppUtils prefs = new AppUtils();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mounted storage is the starting state for every test; the creations test unmounts it
        // itself to reach the no-card path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static Intent started() {
        // Pops the oldest started intent not yet taken, or returns null when none is left, so two
        // calls in a row see two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    void assertOpens(Class<?> screen) {
        Intent intent = started();
        // The message names the expected screen, so a failure shows which navigation did not
        // happen.
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        // Compares fully qualified names, so a class with the same simple name in another package
        // would not match.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains queued main-looper work, so anything the click handler posts, such as a started
        // activity or a toast, has already happened when the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static void swipe(Activity activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Down at fromX and up at toX, both at y 100 with one timestamp; the tests below show 300
        // to 100 moving forward and 100 to 300 moving back.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** The grid cell at that position, once the screen has been laid out. */
    static View cell(RecyclerView list, int position) {
        // Runs 100 ms of queued main-looper work so the RecyclerView lays out and binds its
        // holders; without it the holder lookup can return null and the next line throws.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the drawable shows the given placeholder picture (each has its own colour). */
    static boolean shows(Drawable drawable, int resId) {
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
        // Only the pixel at (2, 2) is compared, and the drawable must be a BitmapDrawable or the
        // cast throws; two pictures sharing that pixel colour would count as equal.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2) == expected.getPixel(2, 2);
    }

    static File picture(File file) throws Exception {
        // Creates missing parent folders first, since the output stream cannot open a file in a
        // folder that does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8 by 8 ARGB bitmap compressed as JPEG at quality 90, enough for a non-empty
            // file the screens can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the same file so a test can write it and keep a handle in one step.
        return file;
    }

    @Test
    public void launchShowsSplashThenExitPageWhichOpensHomeOnce() throws Exception {
        // The manifest's launcher intent, so the splash starts the way a real launch would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashPage.class, launch).setup().get();
        // Setup opens nothing; the splash moves on only later.
        assertNull(started());
        // Polls in real time, at most 100 sleeps of 100 ms, and stops as soon as the splash is
        // finishing.
        for (int waited = 0; !splash.isFinishing() && waited < 100; waited++) {
            Thread.sleep(100);
        }
        // The first launch sets startOnce, and the splash hands over to the exit page rather than
        // to home.
        assertTrue(prefs.getBoolean(app, "startOnce"));
        assertOpens(Exit_page.class);

        // An exit page opened while startOnce is true forwards to home and clears the flag; a
        // second exit page then opens nothing, so home is reached once per launch.
        Robolectric.buildActivity(Exit_page.class).setup();
        assertOpens(Start_page.class);
        assertFalse(prefs.getBoolean(app, "startOnce"));
        Robolectric.buildActivity(Exit_page.class).setup();
        assertNull(started());
    }

    @Test
    public void homeOpensFrameFlowAndMyCreations() {
        Activity home = Robolectric.setupActivity(Start_page.class);
        // Each click pops one started intent, so the second assertOpens checks only the second
        // tap.
        click(home, R.id.start);
        assertOpens(AboutAct_page.class);
        click(home, R.id.mycreation);
        assertOpens(MyCreation_Page.class);
    }

    @Test
    public void aboutPageNavigatesAndBackHidesPrivacyPolicyFirst() {
        AboutAct_page about = Robolectric.setupActivity(AboutAct_page.class);
        click(about, R.id.relative_layout_next);
        assertOpens(SelectFrame_page.class);
        click(about, R.id.priview);
        assertOpens(PreviewScreen.class);

        // The privacy policy swaps the web view in and hides the outer layout; the first back
        // press only reverses that swap and keeps the page open, and the second finishes it and
        // returns home.
        click(about, R.id.relative_layout_privacypolicy);
        assertEquals(View.VISIBLE, about.findViewById(R.id.webview).getVisibility());
        assertEquals(View.INVISIBLE, about.findViewById(R.id.outter_relative_layout).getVisibility());
        about.onBackPressed();
        assertEquals(View.GONE, about.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.outter_relative_layout).getVisibility());
        assertFalse(about.isFinishing());
        about.onBackPressed();
        assertTrue(about.isFinishing());
        assertOpens(Start_page.class);
    }

    @Test
    public void previewSwipesStepThroughPicturesWithToastAtEitherEnd() {
        PreviewScreen preview = Robolectric.setupActivity(PreviewScreen.class);
        ImageView picture = preview.findViewById(R.id.imageView1);
        // The picture sits on the view's background, not its image drawable, so shows reads
        // getBackground.
        assertTrue(shows(picture.getBackground(), R.drawable.preview1));
        swipe(preview, 300, 100);
        assertTrue(shows(picture.getBackground(), R.drawable.preview2));
        // A forward swipe past the last picture shows the toast and leaves preview2 in place, so
        // there are two pictures in all.
        swipe(preview, 300, 100);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(picture.getBackground(), R.drawable.preview2));
        swipe(preview, 100, 300);
        assertTrue(shows(picture.getBackground(), R.drawable.preview1));
        // Clears the toast record so the next assertion can only pass on a toast from the swipe at
        // the first picture.
        ShadowToast.reset();
        swipe(preview, 100, 300);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        // Back from the preview returns to the about page.
        preview.onBackPressed();
        assertOpens(AboutAct_page.class);
    }

    @Test
    public void frameGridStoresTappedFrameAndOpensItsPreview() {
        SelectFrame_page grid = Robolectric.setupActivity(SelectFrame_page.class);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Sixteen frames in two columns; position 3 is the fourth cell and shows frames_4, since
        // positions start at 0 while the frame resources start at 1.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ImageView cell = cell(list, 3).findViewById(R.id.adapter_imageview);
        assertTrue(shows(cell.getBackground(), R.drawable.frames_4));
        cell.performClick();
        // The tapped position, not a resource id, is stored under FrameSelected: 3 here.
        assertEquals(3, prefs.getInt(grid, "FrameSelected"));
        assertOpens(SelectFrame_page2.class);
    }

    @Test
    public void framePreviewHintSwipesAndSelect() {
        // A stored 7 shows frames_8, again one past the stored index.
        prefs.savePref(app, "FrameSelected", 7);
        ActivityController<SelectFrame_page2> controller = Robolectric.buildActivity(SelectFrame_page2.class).setup();
        // The hint dialog shows on first open; its no button closes it and leaves the swipe
        // preference false.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.no).performClick();
        assertFalse(hint.isShowing());
        assertFalse(prefs.getBoolPref(app, "swipe"));

        SelectFrame_page2 page = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // Setup puts exactly one child view into the ad slot.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.Ad)).getChildCount());
        assertTrue(shows(page.findViewById(R.id.photoframe_selected_image).getBackground(), R.drawable.frames_8));
        // A forward swipe advances the stored index from 7 to 8, shows frames_9, and moves the
        // requested orientation from landscape to portrait.
        swipe(page, 300, 100);
        // Drains work the swipe posts before the stored index and picture are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(8, prefs.getInt(app, "FrameSelected"));
        page = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertTrue(shows(page.findViewById(R.id.photoframe_selected_image).getBackground(), R.drawable.frames_9));
        // The hint does not come back after the swipe.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Select opens the editing page and leaves the stored index at 8.
        click(page, R.id.select);
        assertOpens(MainWorking_Page.class);
        assertEquals(8, prefs.getInt(app, "FrameSelected"));
    }

    @Test
    public void resultPageShowsSavedPictureSharesAndNavigates() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The result page reads AppUtils.imageName plus .jpg at the storage root, so the picture
        // must exist there before the page starts.
        picture(new File(root, AppUtils.imageName + ".jpg"));
        ImageDisplay_page result = Robolectric.setupActivity(ImageDisplay_page.class);
        assertNotNull(((ImageView) result.findViewById(R.id.photoframe_final_image)).getDrawable());

        // Sharing writes a non-empty temp.jpg copy at the storage root and starts a chooser
        // intent.
        click(result, R.id.photoframe_share);
        assertTrue(new File(root, "temp.jpg").length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        click(result, R.id.photoframe_home);
        assertOpens(SelectFrame_page.class);
        // Next opens the exit page and finishes this one; back on a fresh result page returns to
        // frame selection.
        click(result, R.id.next);
        assertOpens(Exit_page.class);
        assertTrue(result.isFinishing());
        Robolectric.setupActivity(ImageDisplay_page.class).onBackPressed();
        assertOpens(SelectFrame_page.class);

        // With the saved picture gone, share only shows a toast and starts nothing.
        assertTrue(new File(root, AppUtils.imageName + ".jpg").delete());
        click(Robolectric.setupActivity(ImageDisplay_page.class), R.id.photoframe_share);
        assertEquals("No Image To Share", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void myCreationsListsSavedPicturesAndRebuildsOnReturn() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName);
        // Two pictures in the app folder give two grid items laid out in two columns.
        picture(new File(folder, "Image1.jpg"));
        picture(new File(folder, "Image2.jpg"));
        ActivityController<MyCreation_Page> controller = Robolectric.buildActivity(MyCreation_Page.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Tapping cell 1 sends its position under POS, and the page keeps the scanned paths in the
        // static imagePaths array that the display page reads.
        cell(list, 1).performClick();
        Intent open = started();
        assertEquals(MyCreation_Displaypage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("POS", -1));
        assertTrue(MyCreation_Page.imagePaths[1].endsWith(".jpg"));

        // A third picture added while the page is paused shows up after stop, restart and resume,
        // so the list is rebuilt on return, not only on create.
        picture(new File(folder, "Image3.jpg"));
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        list = controller.get().findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // With storage unmounted a new page shows the no-card toast and an empty list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        list = Robolectric.setupActivity(MyCreation_Page.class).findViewById(R.id.recycler_view);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void creationViewShowsSharesDeletesAndGoesHome() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName);
        File saved = picture(new File(folder, "Image1.jpg"));
        File notPicture = new File(folder, "notes.txt");
        assertTrue(notPicture.createNewFile());
        // A real JPEG and an empty text file are put into imagePaths directly, so the display page
        // is tested without the grid.
        MyCreation_Page.imagePaths = new String[] {saved.getPath(), notPicture.getPath()};

        // Position 1 is the text file, which does not decode; the page shows the launcher icon
        // instead, and share only toasts.
        Intent second = new Intent(app, MyCreation_Displaypage.class).putExtra("POS", 1);
        Activity other = Robolectric.buildActivity(MyCreation_Displaypage.class, second).setup().get();
        assertTrue(shows(other.findViewById(R.id.photoframe_selected_image).getBackground(), R.mipmap.ic_launcher));
        click(other, R.id.share);
        assertEquals("No Image To Share", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        Intent first = new Intent(app, MyCreation_Displaypage.class).putExtra("POS", 0);
        Activity view = Robolectric.buildActivity(MyCreation_Displaypage.class, first).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.photoframe_selected_image)).getDrawable());
        click(view, R.id.share);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        // Home goes to the start page; delete removes the file at POS 0 and reopens the creations
        // grid.
        click(view, R.id.home);
        assertOpens(Start_page.class);
        click(view, R.id.delete);
        assertFalse(saved.exists());
        assertOpens(MyCreation_Page.class);
    }

    @Test
    public void exitPageOnlineRateDialogYesRatesOnceNoOnlyCloses() {
        // The default active network counts as online, so the online buttons show and the rate
        // dialog opens during setup.
        Activity exit = Robolectric.setupActivity(Exit_page.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        Dialog rate = ShadowDialog.getLatestDialog();
        // No closes the dialog and opens nothing.
        rate.findViewById(R.id.btnNo).performClick();
        assertFalse(rate.isShowing());
        assertNull(started());

        // A No answer does not stop the dialog on the next exit page; Yes closes it and opens the
        // store page for this package.
        Robolectric.setupActivity(Exit_page.class);
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btnYes).performClick();
        assertFalse(rate.isShowing());
        assertEquals(Uri.parse("market://details?id=com.zaltedex"), started().getData());

        // Clears the dialog record, so the null check below proves that after Yes no later exit
        // page shows the dialog.
        ShadowDialog.reset();
        exit = Robolectric.setupActivity(Exit_page.class);
        assertNull(ShadowDialog.getLatestDialog());
        click(exit, R.id.rateus);
        assertEquals(Uri.parse("market://details?id=com.zaltedex"), started().getData());
        // Back does not finish the exit page; only home or exit do.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        click(exit, R.id.home);
        assertOpens(Start_page.class);
        assertTrue(exit.isFinishing());
        exit = Robolectric.setupActivity(Exit_page.class);
        click(exit, R.id.exit);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitPageOfflineShowsOtherButtonsAndNoDialog() {
        // A null active network makes the page take its offline path: other buttons and no dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity exit = Robolectric.setupActivity(Exit_page.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.with_internet).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.without_internet).getVisibility());
        click(exit, R.id.rateus1);
        assertEquals(Uri.parse("market://details?id=com.zaltedex"), started().getData());
        click(exit, R.id.home1);
        assertOpens(Start_page.class);
        assertTrue(exit.isFinishing());
        exit = Robolectric.setupActivity(Exit_page.class);
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        click(exit, R.id.exit1);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateAppFallsBackToWebPageWithoutStoreApp() {
        Activity exit = Robolectric.setupActivity(Exit_page.class);
        // Only the web address has a handler, and activity checking makes a start with no handler
        // fail, so rateApp must fall back from the store intent to the web page.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.zaltedex");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        prefs.rateApp(exit);
        assertEquals(web, started().getData());
    }
}
