/*
 * Drives the greeting maker's message, wallpaper, frame and card screens under Robolectric,
 * reaching each through the category list, the name entry and the kind chooser in open(). One HTTP
 * server, started once for the class, answers as the JVM's proxy. reset() clears the static state
 * that would carry over between tests: FileProvider roots, SNConfig, the picker's text size and
 * the recorded wallpaper. The RecordedWallpaper shadow keeps the bitmap handed to the system
 * wallpaper, and wallpaper() polls for it while the background download runs. The other helpers
 * idle the main looper, find the colour picker fragment, pick out chooser intents and turn sp
 * sizes into pixels.
 */
package com.talvora.statusguideserchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWallpaper_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishCard_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishChoose_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishFrame_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMainActivity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMsg_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMsg_list_activity;
import com.talvora.statusguideserchat.Serchatcolorpicker.ColorPickerDialog;
import com.talvora.statusguideserchat.Util.SNConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages, wallpapers and the colour picker, each reached from the category screen
 * as a user reaches it, against the stand-in content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WishEditJobsTest.RecordedWallpaper.class)
public class WishEditJobsTest {
    /**
     * One server serves the whole class, because startAsProxy sets JVM-wide proxy properties that
     * every test's requests then go through.
     */
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // startAsProxy binds a free loopback port and points http.proxyHost and http.proxyPort at
        // it, so the app's content URLs reach it unchanged; the files come from stubs/data,
        // relative to the working directory.
        server = stubs.StubServer.startAsProxy(new File("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes at once, without a grace period for exchanges still in flight.
        server.stop(0);
    }

    @Before
    public void reset() throws Exception {
        // FileProvider keeps each authority's roots in a static map, but every test has its own
        // data and external dirs: roots left by an earlier test would refuse this test's files.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so access is opened first and the field is read with a
        // null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // SNConfig is static, so an online test would otherwise leave the next one already live
        // and with rows loaded; open() asserts islive once loading ends.
        SNConfig.islive = false;
        SNConfig.imgmain = null;
        // The picker's static text size outlives a test; resetting it to 20 is why the wallpaper
        // picker test expects sp(20) when only a colour is picked.
        ColorPickerDialog.textSize = 20;
        // Cleared so wallpaper() and the failed-download test only ever see a bitmap set during
        // the current test.
        RecordedWallpaper.system = null;
    }

    static void idle() {
        // Runs every task already queued on the paused main looper without moving the clock, so
        // delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Category screen -> first category -> name "Asha" -> Choose -> the kind's button, then the
     * kind's screen started with the intent Choose sent.
     */
    <T extends Activity> T open(boolean online, int kindButton, Class<T> screen) throws Exception {
        // Offline is simulated by removing the active network info; the app must then report
        // islive false.
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        SerchatWishMainActivity main = Robolectric.buildActivity(SerchatWishMainActivity.class).setup().get();
        // && binds tighter than ||, so the row check applies only online. The loop runs at most
        // 200 rounds, about 4 s of real sleep for the background HTTP thread and 20 s of looper
        // time for its posted results.
        for (int i = 0; i < 200 && (main.listView.getAdapter() == null || online && SNConfig.imgmain == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Confirms which path was taken: online must mean live server data, offline must mean
        // bundled data.
        assertEquals(online, SNConfig.islive);
        // Position 0 is the first category; a null view is enough to fire the item listener.
        main.listView.performItemClick(null, 0, 0);
        main.editText.setText("Asha");
        main.enterButton.performClick();
        // Robolectric records activity starts instead of performing them, so the chooser is built
        // from the intent the main screen recorded.
        SerchatWishChoose_activity choose = Robolectric.buildActivity(SerchatWishChoose_activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        choose.findViewById(kindButton).performClick();
        // The kind screen is built the same way, from the chooser's recorded intent, so it gets
        // the id, cid and name extras the chooser put there.
        T activity = Robolectric.buildActivity(screen, shadowOf(choose).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    static ColorPickerDialog picker(Activity activity) {
        idle();
        // Idling first lets a pending fragment transaction commit; null means no picker is
        // showing.
        return (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color_dialog_test");
    }

    /**
     * The next chooser started for a result, skipping other starts.
     */
    static ShadowActivity.IntentForResult chooser(Activity activity) {
        // Drains the queue of for-result starts until a chooser turns up. Entries that are not
        // choosers are consumed and lost, and null comes back once the queue is empty.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.intent.getAction())) {
                return next;
            }
        }
        return null;
    }

    static float sp(float size) {
        // getTextSize reports pixels, so expected sizes go through the app's display metrics; in
        // the tests, progress 26 is paired with sp(36) and the reset default with sp(20).
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    static int rainbow(int i) {
        // Colour i of default_rainbow, compared with the colour the picker applies when grid child
        // i is clicked.
        return RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.default_rainbow)[i];
    }

    /**
     * Waits for Set wallpaper's background download and returns the wallpaper then set.
     */
    static Bitmap wallpaper() throws Exception {
        // Up to 200 rounds of 20 ms real sleep plus idling, about 4 s, for the download thread to
        // hand a bitmap to the shadow.
        for (int i = 0; i < 200 && RecordedWallpaper.system == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("no wallpaper was set", RecordedWallpaper.system);
        return RecordedWallpaper.system;
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names a class that android-all 35 lacks
     * (android.app.wallpaper.WallpaperDescription), so WallpaperManager cannot even load with it:
     * this one keeps the system wallpaper instead.
     */
    @Implements(WallpaperManager.class)
    public static class RecordedWallpaper {
        /**
         * Static so that wallpaper() can read it without the manager instance; reset() nulls it
         * before each test.
         */
        static Bitmap system;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Only a call that includes the system flag is recorded, so a lock-screen-only call
            // leaves system unchanged.
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
                system = bitmap;
            }
            // The platform method returns a wallpaper id and uses 0 for failure, so a fixed
            // nonzero 1 reports success.
            return 1;
        }
    }

    /**
     * The wallpaper is the page's image, which was saved on the way under the app's folder.
     */
    static void assertWallpaperIs(String name, Bitmap image) throws Exception {
        Bitmap set = wallpaper();
        // Only the dimensions are compared, not the pixels.
        assertEquals(image.getWidth(), set.getWidth());
        assertEquals(image.getHeight(), set.getHeight());
        Context app = RuntimeEnvironment.getApplication();
        // The saved copy sits in external storage under a folder named by the app_name string, as
        // in <external>/<app name>/wall_morning2.png.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/" + name).isFile());
    }

    @Test
    public void messagesEditColourSizeAndShareThePageShown() throws Exception {
        SerchatWishMsg_activity msg = open(true, R.id.btnmsg, SerchatWishMsg_activity.class);
        // Page 1 is shown without animation, so the edits go to textViews[1]; the later colour
        // check on textViews[0] relies on this.
        msg.viewPager.setCurrentItem(1, false);
        idle();
        TextView page = msg.textViews[1];
        assertEquals("A new morning, a new start. Have a lovely day.", page.getText().toString());

        msg.textButton.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittext)).setText("  Happy birthday  ");
        // The typed text has spaces around it, and the page must show it trimmed.
        edit.findViewById(R.id.add).performClick();
        assertEquals("Happy birthday", page.getText().toString());

        msg.colorButton.performClick();
        ColorPickerDialog dialog = picker(msg);
        ((SeekBar) dialog.getDialog().findViewById(R.id.text_size)).setProgress(26);
        // The size applies while the seek bar moves, before any colour is picked.
        assertEquals(sp(36), page.getTextSize(), 0.01f);
        ((GridLayout) dialog.getDialog().findViewById(R.id.color_picker)).getChildAt(3).performClick();
        idle();
        assertEquals(rainbow(3), page.getCurrentTextColor());
        // Picking a colour afterwards keeps the size set just before.
        assertEquals(sp(36), page.getTextSize(), 0.01f);
        // Only the page shown is recoloured.
        assertTrue(msg.textViews[0].getCurrentTextColor() != rainbow(3));

        msg.sendButton.performClick();
        Intent share = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("com.clickgelapp.eigchatsharevideo.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The shared PNG must match the shown page's layout in size, which shows it is a capture
        // of that page.
        Bitmap png = BitmapFactory.decodeFile(new File(msg.getCacheDir(), "images/shared_image.png").getPath());
        assertEquals(msg.layouts[1].getWidth(), png.getWidth());
        assertEquals(msg.layouts[1].getHeight(), png.getHeight());
    }

    @Test
    public void wallpaperPicksMessageMovesPhotoAndSetsWallpaper() throws Exception {
        SerchatWallpaper_activity wall = open(true, R.id.btnwall, SerchatWallpaper_activity.class);
        wall.viewPager.setCurrentItem(1, false);
        idle();

        wall.textButton.performClick();
        // The addexiciting button must open the message list for a result with request code 101.
        ShadowDialog.getLatestDialog().findViewById(R.id.addexiciting).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(101, toList.requestCode);
        SerchatWishMsg_list_activity list = Robolectric.buildActivity(SerchatWishMsg_list_activity.class, toList.intent).setup().get();
        idle();
        // The list sets its result for row 1, and the test hands that result to the wallpaper
        // screen itself, since Robolectric does not pass results between built activities.
        list.listView.performItemClick(null, 1, 1);
        shadowOf(wall).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("A new morning, a new start. Have a lovely day.", wall.textViews[1].getText().toString());
        assertEquals(View.VISIBLE, wall.textViews[1].getVisibility());

        // With the camera granted, the chooser carries one initial intent; the refused case at the
        // end has none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        wall.camButton.performClick();
        ShadowActivity.IntentForResult chooser = chooser(wall);
        assertEquals(200, chooser.requestCode);
        assertEquals(1, chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // The picked photo is the 37 px wide content uri from WishJobsTest.galleryPhoto.
        shadowOf(wall).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(WishJobsTest.galleryPhoto()));
        idle();
        assertEquals(View.VISIBLE, wall.imageViews[1].getVisibility());
        assertEquals(WishJobsTest.PHOTO_WIDTH, ((BitmapDrawable) wall.imageViews[1].getDrawable()).getBitmap().getWidth());
        // A drag from (10,10) to (60,90) must translate the matrix by (50,80); this holds only if
        // the photo starts with no translation.
        wall.imageViews[1].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wall.imageViews[1].dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 90, 0));
        float[] moved = new float[9];
        wall.imageViews[1].getImageMatrix().getValues(moved);
        assertEquals(50f, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(80f, moved[Matrix.MTRANS_Y], 0.01f);

        wall.wallButton.performClick();
        // Online, the wallpaper is the page's image wall_morning2.png, downloaded and compared
        // with the same file read from stubs/data.
        assertWallpaperIs("wall_morning2.png", BitmapFactory.decodeFile("stubs/data/files/wall_morning2.png"));
    }

    @Test
    public void pickerReportsToTheWallpaperScreenWhenItHostsIt() throws Exception {
        SerchatWallpaper_activity wall = open(false, R.id.btnwall, SerchatWallpaper_activity.class);
        wall.colorButton.performClick();
        GridLayout grid = picker(wall).getDialog().findViewById(R.id.color_picker);
        // 15 swatches in 5 columns, i.e. three rows.
        assertEquals(15, grid.getChildCount());
        assertEquals(5, grid.getColumnCount());
        // Child 5 is the first swatch of the second row.
        grid.getChildAt(5).performClick();
        idle();
        assertEquals(rainbow(5), wall.textViews[0].getCurrentTextColor());
        // The seek bar is never moved, so the size stays at the reset default of 20 sp.
        assertEquals(sp(20), wall.textViews[0].getTextSize(), 0.01f);
        // Picking a colour closes the picker, so its fragment is gone.
        assertNull(picker(wall));
    }

    @Test
    public void offlineSetWallpaperUsesTheBundledImageOfThePageShown() throws Exception {
        SerchatWallpaper_activity wall = open(false, R.id.btnwall, SerchatWallpaper_activity.class);
        wall.viewPager.setCurrentItem(1, false);
        idle();
        wall.wallButton.performClick();
        // Offline, page 1's image is the bundled asset gmw2.jpg, and it is saved under that name.
        assertWallpaperIs("gmw2.jpg", BitmapFactory.decodeStream(wall.getAssets().open("gmw2.jpg")));
    }

    @Test
    public void aFailedImageDownloadSetsNoWallpaperAndSaysSo() throws Exception {
        SerchatWallpaper_activity wall = open(true, R.id.btnwall, SerchatWallpaper_activity.class);
        // The first item's image points at a file the server answers with 404, so the download
        // fails.
        wall.wallpaperItems.get(0).setImage("http://content.example/sharechatdaily/files/missing.png");
        wall.wallButton.performClick();
        // Polls for about 4 s until the failure toast shows.
        for (int i = 0; i < 200 && !"Wallpaper Not Set.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Wallpaper Not Set.", ShadowToast.getTextOfLatestToast());
        assertNull(RecordedWallpaper.system);
    }

    @Test
    public void emptyCategoryScreensIgnoreTheirButtons() throws Exception {
        Img_item card = new Img_item();
        card.setCid("1");
        card.setSid("cimg");
        card.setImg("http://content.example/sharechatdaily/files/card_morning1.png");
        // islive is set by hand and the rows are filled in, so the screens take the online path
        // without any request.
        SNConfig.islive = true;
        // The category has rows, but no message: an empty pager.
        SNConfig.imgmain = new ArrayList<>(List.of(card));
        // cid picks the kind, as j12 in WishJobsTest checks: 1 cards, 2 messages, 3 frames, 4
        // wallpapers. putExtra changes this same intent, so each screen is set up before the next
        // cid goes in.
        Intent kind = new Intent().putExtra("id", "1").putExtra("cid", "2").putExtra("text1", "Asha");
        SerchatWishMsg_activity msg = Robolectric.buildActivity(SerchatWishMsg_activity.class, kind).setup().get();
        Activity frames = Robolectric.buildActivity(SerchatWishFrame_activity.class, kind.putExtra("cid", "3")).setup().get();
        // No rows at all: "Data Not Found" and no pager.
        SNConfig.imgmain = new ArrayList<>();
        // With the row list now empty, the wallpaper and card screens find no rows.
        SerchatWallpaper_activity wall = Robolectric.buildActivity(SerchatWallpaper_activity.class, kind.putExtra("cid", "4")).setup().get();
        Activity cards = Robolectric.buildActivity(SerchatWishCard_activity.class, kind.putExtra("cid", "1")).setup().get();
        for (View button : List.of(msg.textButton, msg.colorButton, msg.sendButton,
                wall.textButton, wall.colorButton, wall.wallButton, wall.sendButton, wall.camButton,
                frames.findViewById(R.id.cam), frames.findViewById(R.id.llsend), cards.findViewById(R.id.llsend))) {
            // Each button is clicked and the looper idled; none of them may open a dialog, a
            // picker, an activity or a permission request.
            button.performClick();
            idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(picker(msg));
        assertNull(picker(wall));
        assertNull(shadowOf(msg).getNextStartedActivity());
        assertNull(shadowOf(wall).getNextStartedActivity());
        assertNull(shadowOf(frames).getLastRequestedPermission());
    }

    @Test
    public void pickerReopensOnTheLastColourAndSize() throws Exception {
        // Offline messages, so the bundled pages load without the server.
        SerchatWishMsg_activity msg = open(false, R.id.btnmsg, SerchatWishMsg_activity.class);
        msg.colorButton.performClick();
        ColorPickerDialog first = picker(msg);
        ((SeekBar) first.getDialog().findViewById(R.id.text_size)).setProgress(5);
        ((GridLayout) first.getDialog().findViewById(R.id.color_picker)).getChildAt(9).performClick();
        idle();
        msg.colorButton.performClick();
        ColorPickerDialog second = picker(msg);
        GridLayout grid = second.getDialog().findViewById(R.id.color_picker);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only child 9, the colour picked in the first dialog, is marked selected.
            assertEquals(i == 9, grid.getChildAt(i).isSelected());
        }
        // The seek bar comes back at progress 5.
        assertEquals(5, ((SeekBar) second.getDialog().findViewById(R.id.text_size)).getProgress());
    }

    @Test
    public void refusedCameraStillOpensTheGalleryAndACancelShowsNoPhoto() throws Exception {
        // The camera is not granted here, so the click has to ask for it.
        SerchatWallpaper_activity wall = open(false, R.id.btnwall, SerchatWallpaper_activity.class);
        wall.camButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Only the permission dialog opens; the chooser waits for the answer.
        assertNull(chooser(wall));
        // The denial goes straight to the activity's callback, with the request code that was
        // recorded.
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult chooser = chooser(wall);
        assertEquals(200, chooser.requestCode);
        // Even after the refusal, the chooser wraps a GET_CONTENT for any image type.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // It carries no initial intents, where the granted case has one.
        assertNull(chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        // A cancel with no data leaves page 0's photo view hidden.
        shadowOf(wall).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, wall.imageViews[0].getVisibility());
    }
}
