/*
 * Walks the greeting maker from the guide screen's wish button through the category list, the name
 * dialog, the kind chooser and the card and frame screens, checking what each shows online,
 * offline and when the server fails. Each test starts its own server and resets SNConfig and
 * FileProvider's root cache in setUp, so a test may stop or replace its server. Screens are
 * chained by taking each recorded start intent and building the activity it names with
 * open(intent), and waitFor polls while background loads finish. galleryPhoto and PHOTO_WIDTH are
 * also used by WishEditJobsTest.
 */
package com.talvora.statusguideserchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.talvora.statusguideserchat.SerchatActivities.GuideActivityHomeMain;
import com.talvora.statusguideserchat.SerchatModelItem.Item_main;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWallpaper_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishCard_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishChoose_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishFrame_activity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMsg_activity;
import com.talvora.statusguideserchat.Util.SNConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * The greeting maker's categories, kinds, cards and frames, from the guide menu's wish button on,
 * against the content server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WishJobsTest {
    /**
     * Base of the content host's file URLs; the server answers /files/NAME from stubs/data/files.
     */
    static final String FILES = "http://content.example/sharechatdaily/files/";
    /**
     * One per test, because two tests stop it and one replaces it with a server over other data.
     */
    HttpServer server;
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // SNConfig is process-wide; each test starts as a fresh app would.
        SNConfig.islive = false;
        SNConfig.islocal = false;
        SNConfig.imgmain = null;
        SNConfig.mainn = null;
        SNConfig.offdata = null;
        // FileProvider keeps each authority's roots in a static map, and every test has its own
        // cache dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Started after the resets; the proxy properties then point at this test's port.
        server = StubServer.startAsProxy(new File("stubs/data"));
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds, including a replacement.
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time and 10 ms real sleep, about 3 s of real time; if
        // done is still false, the test fails with "timed out".
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so callers need not name it; the cast is
        // unchecked, and a wrong T only fails where the result is used.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // The intent this click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The wish list as the guide menu opens it, once the list is shown. */
    ListView wishList(boolean online) throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivityHomeMain.class).setup().get();
        Activity main = open(tap(guide, R.id.img_wishmaster));
        ListView list = main.findViewById(R.id.lvlist);
        // Online, the list counts as ready only once SNConfig.imgmain also holds the rows.
        waitFor(() -> list.getAdapter() != null && (!online || SNConfig.imgmain != null));
        return list;
    }

    /** Taps a category, types the name in its dialog and confirms: the intent this starts. */
    Intent choose(ListView list, int row, String name) {
        list.performItemClick(null, row, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edittext)).setText("  " + name + " ");
        // The name is padded with spaces, and the chooser must receive it trimmed to "Asha".
        dialog.findViewById(R.id.enter).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The list's context is the main activity, whose recorded start is the chooser intent.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    <T extends Activity> T kind(boolean online, int row, int button) throws Exception {
        // Chains wish list, the named row with "Asha", the chooser and the kind button into the
        // built kind screen.
        return open(tap(open(choose(wishList(online), row, "Asha")), button));
    }

    static List<String> images(ListView list) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is read as an Item_main, in list order.
            images.add(((Item_main) list.getAdapter().getItem(i)).getImage());
        }
        return images;
    }

    /** The share intent of the page shown, and the PNG it hands over, as big as the page. */
    void assertSharesPage(Activity activity, android.view.View page) {
        Intent share = tap(activity, R.id.llsend);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.imageshare.provider", stream.getAuthority());
        Bitmap png = BitmapFactory.decodeFile(new File(ctx.getCacheDir(), "images/shared_image.png").getPath());
        // A zero-width page would mean it was never laid out, so this is checked before the size
        // equality.
        assertTrue(page.getWidth() > 0);
        assertEquals(page.getWidth(), png.getWidth());
        assertEquals(page.getHeight(), png.getHeight());
    }

    @Test
    public void j11CategoriesFromContentServerAndTapWithNameOpensChooser() throws Exception {
        ListView list = wishList(true);
        // Online, the rows show the server's category images in the server's order.
        assertEquals(List.of(FILES + "cat_morning.png", FILES + "cat_night.png"), images(list));
        // Each row draws its category's image.
        ImageView row = list.getChildAt(1).findViewById(R.id.iv);
        // Row 1's image loads in the background, so the test waits for its drawable.
        waitFor(() -> row.getDrawable() != null);

        Intent chooser = choose(list, 1, "Asha");
        assertEquals(SerchatWishChoose_activity.class.getName(), chooser.getComponent().getClassName());
        // The chooser gets the category id ("2" for row 1) and the trimmed name.
        assertEquals("2", chooser.getStringExtra("id"));
        assertEquals("Asha", chooser.getStringExtra("text1"));
    }

    @Test
    public void j12EachKindOpensWithItsCidAndTheName() throws Exception {
        Activity chooser = open(choose(wishList(true), 0, "Asha"));
        assertEquals("Asha", ((TextView) chooser.findViewById(R.id.tvname)).getText().toString());
        // Buttons and screens are paired by index, and cid must be index+1: card 1, message 2,
        // frame 3, wallpaper 4.
        int[] buttons = {R.id.btncard, R.id.btnmsg, R.id.btnframe, R.id.btnwall};
        Class<?>[] screens = {SerchatWishCard_activity.class, SerchatWishMsg_activity.class,
                SerchatWishFrame_activity.class, SerchatWallpaper_activity.class};
        for (int i = 0; i < 4; i++) {
            Intent kind = tap(chooser, buttons[i]);
            assertEquals(screens[i].getName(), kind.getComponent().getClassName());
            // "1" is row 0's category id.
            assertEquals("1", kind.getStringExtra("id"));
            assertEquals(String.valueOf(i + 1), kind.getStringExtra("cid"));
            assertEquals("Asha", kind.getStringExtra("text1"));
        }
    }

    @Test
    public void j13CardsOfTheCategoryShowTheNameAndShareThePageShown() throws Exception {
        SerchatWishCard_activity cards = kind(true, 1, R.id.btncard);
        // Row 1's category has exactly two cards.
        assertEquals(2, cards.items.size());
        assertEquals(FILES + "card_night1.png", cards.items.get(0).getImg());
        assertEquals(FILES + "card_night2.png", cards.items.get(1).getImg());
        cards.viewPager.setCurrentItem(1, false);
        idle();
        android.view.View page = cards.layouts[1];
        // The name typed in the dialog appears on the card page.
        assertEquals("Asha", ((TextView) page.findViewById(R.id.tvv)).getText().toString());
        assertSharesPage(cards, page);
    }

    @Test
    public void j15FramesTakeAPickedPhotoAndShareIt() throws Exception {
        // Granted before the screen opens, so the cam click goes straight to the picker with
        // request code 200.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SerchatWishFrame_activity frames = kind(true, 0, R.id.btnframe);
        assertEquals(FILES + "frame_morning1.png", frames.items.get(0).getImage());
        assertEquals(2, frames.items.size());

        frames.findViewById(R.id.cam).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        shadowOf(frames).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
        idle();
        android.view.View page = frames.layouts[frames.viewPager.getCurrentItem()];
        // The page shown holds the picked photo, recognised by its 37 px width.
        assertEquals(PHOTO_WIDTH, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
        assertEquals("Asha", ((TextView) page.findViewById(R.id.tv)).getText().toString());
        assertSharesPage(frames, page);
    }

    /**
     * The width tests look for in a shown bitmap to confirm it is the picked photo.
     */
    static final int PHOTO_WIDTH = 37;

    /** An image file written as a gallery keeps it, answered as the content:// uri a gallery gives. */
    static Uri galleryPhoto() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Written under external storage DCIM; getUriForFile only accepts it because setUp cleared
        // the root cache kept from earlier tests.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 37x23 PNG; its pixels are left unset, since only the size is checked.
            Bitmap.createBitmap(PHOTO_WIDTH, 23, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(ctx, "com.talvora.statusguideserchat.provider", file);
    }

    @Test
    public void contentServerDownShowsBundledBannersAndFramesComeFromTheBundle() throws Exception {
        // Stopped before anything loads, so the category request fails.
        server.stop(0);
        ListView list = wishList(false);
        // The bundled banners replace the server's categories.
        assertEquals(List.of("file:///android_asset/bannergm.jpg", "file:///android_asset/bannergn.jpg"), images(list));
        // The network is up but the server is not live, so the bundled frames of that category are used.
        SerchatWishFrame_activity frames = open(tap(open(choose(list, 1, "Asha")), R.id.btnframe));
        // Row 1's category gives the two bundled frames, in order.
        assertEquals(2, frames.items.size());
        assertEquals("file:///android_asset/gnframe.png", frames.items.get(0).getImage());
        assertEquals("file:///android_asset/gnframe1.png", frames.items.get(1).getImage());
    }

    @Test
    public void aCategoryReplyThatIsNotJsonShowsTheBundledBanners() throws Exception {
        server.stop(0);
        // Only content/<package folder>/cat.json exists, holding an HTML reply instead of JSON.
        File cat = new File(Files.createTempDirectory("content").toFile(), "content/com.engimetech.sharechatdaily/cat.json");
        cat.getParentFile().mkdirs();
        Files.writeString(cat.toPath(), "<html>Service Unavailable</html>");
        // Three getParentFile calls climb from the package folder past content to the temp dir,
        // the data root the server expects.
        server = StubServer.startAsProxy(cat.getParentFile().getParentFile().getParentFile());
        // A reply that is not JSON gives the same bundled banners as a server that is down.
        assertEquals(List.of("file:///android_asset/bannergm.jpg", "file:///android_asset/bannergn.jpg"), images(wishList(false)));
    }

    @Test
    public void withoutNetworkCardsComeFromTheBundleOfThatCategoryAndKind() throws Exception {
        // With no active network, row 0's cards must come from the bundled gmc1 and gmc2 assets.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SerchatWishCard_activity cards = kind(false, 0, R.id.btncard);
        assertEquals(2, cards.items.size());
        assertEquals("file:///android_asset/gmc1.jpg", cards.items.get(0).getImg());
        assertEquals("file:///android_asset/gmc2.jpg", cards.items.get(1).getImg());
    }
}
