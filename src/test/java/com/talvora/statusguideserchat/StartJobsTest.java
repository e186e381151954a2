/*
 * Robolectric tests of the screens from the splash to leaving the app, run against a StubServer
 * proxy that answers the app's promo, SDK and ad requests from files under a data folder. start
 * clears the app's process-wide statics before each server starts. launch builds the splash, waits
 * for both answers, and only then advances 5 s. open, click and tap form a chain: a click idles
 * the looper and returns the next started intent, and open builds that intent's activity.
 * GuideJobsTest imports these helpers statically.
 */
package com.talvora.statusguideserchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.AllCommonKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.AppModel;
import com.talvora.statusguideserchat.SerchatAppSdk.Common;
import com.talvora.statusguideserchat.StartSplash.SerchatExitActivity;
import com.talvora.statusguideserchat.StartSplash.SerchatHomeActivity;
import com.talvora.statusguideserchat.StartSplash.SerchatMoreActivity;
import com.talvora.statusguideserchat.StartSplash.SerchatSkipActivity;
import com.talvora.statusguideserchat.StartSplash.SplashActivity;
import com.talvora.statusguideserchat.StartSplash.StartActivity;
import com.talvora.statusguideserchat.StartSplash.ThankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Start, promo list, main menu, more apps and leave, from the launcher, against the promo SDK's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Prefix of the web store link that a promo row's download must open; the row's package name
     * is appended.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The store link for this app itself, opened by rate actions on the menu, the rate dialog and
     * the thank-you screen.
     */
    static final String MARKET = "market://details?id=com.talvora.statusguideserchat";
    /**
     * The default promo document, which serve-based tests read, edit and serve again.
     */
    static final String PROMO = "stubs/data/promo/com.talvora.statusguideserchat.json";
    /**
     * Static so the static start and serve share it; setUp and serve replace it for each test.
     */
    static HttpServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = start(new File("stubs/data"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The promo state is process-wide; each start is a fresh app's. */
    static HttpServer start(File data) throws Exception {
        // launch waits for flag to become non-null, so a value left from an earlier run would end
        // that wait before this run's answer arrived. The lists are cleared too, so counts start
        // from zero.
        AllCommonKeyPlace.flag = null;
        AllCommonKeyPlace.mainlist.clear();
        Common.CF = null;
        Common.CURL = null;
        Common.crossPlatformData.clear();
        Common.sdkAdData.clear();
        AllAdsKeyPlace.videoAds.clear();
        return StubServer.startAsProxy(data);
    }

    /** The stand-in with this promo document instead. */
    void serve(String promo) throws Exception {
        // Stops the running server before starting one over the new folder. start also resets the
        // statics, so the launch that follows reads only the edited document.
        server.stop(0);
        File data = tmp.newFolder();
        // Same layout as stubs/data: promo/<package>.json under the data folder.
        new File(data, "promo").mkdir();
        Files.writeString(new File(data, "promo/com.talvora.statusguideserchat.json").toPath(), promo);
        server = start(data);
    }

    static SharedPreferences prefs() {
        // The preference file name is spelled as the app writes it; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefrence", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs up to 200 rounds of a 25 ms real sleep, about 5 s of wall time. Each round runs only
     * main-thread tasks already due, without moving the clock, so delayed tasks such as the
     * splash's 5 s timer do not fire while waiting. Fails with "timed out" if done is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The launcher: once Volley's and Retrofit's answers are in, the 5 s pass; the screen it opens. */
    static Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for both answers: the promo answer sets flag, and the other saves FB_BANNER_HOME
        // into the preferences.
        waitFor(() -> AllCommonKeyPlace.flag != null && prefs().contains("FB_BANNER_HOME"));
        // The clock moves only now, so the splash's delayed start runs after the data is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return open(shadowOf(splash).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws Exception {
        // Takes the class from the intent's component. Chooser and ACTION_VIEW intents carry none,
        // so they can only be inspected, not opened.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs 100 ms of posted work, so the first layout and short delays are done before the
        // caller reads any views.
        idle();
        return activity;
    }

    static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        // Returns null when the click started nothing. Each call consumes one recorded intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent tap(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static Activity menu() throws Exception {
        // launch lands on the promo list, as j2 checks, and its next button leads to the main
        // menu.
        return open(tap(launch(), R.id.txt_next));
    }

    /** Each shown row has its own app's name and its download opens that app's store page. */
    static void checkRows(Activity activity, RecyclerView list, int rows) {
        // rows is checked against the adapter's total count, but the loop below checks only the
        // rows that are laid out.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches each row to its app by adapter position, not child index, so rows recycled
            // by scrolling are compared with the app they now show.
            AppModel app = AllCommonKeyPlace.mainlist.get(list.getChildAdapterPosition(row));
            assertEquals(app.getAppname(), ((TextView) row.findViewById(R.id.appname)).getText().toString());
            float rate = Float.parseFloat(((TextView) row.findViewById(R.id.rate_txt)).getText().toString());
            // The shown rating must parse as a float from 4 up to but not including 5: "4.3"
            // passes and "5.0" fails.
            assertTrue(rate >= 4 && rate < 5);
            // Each download click consumes its own started intent, so every row's store link is
            // checked on its own.
            Intent store = click(activity, row.findViewById(R.id.download));
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE + app.getPackageName(), store.getDataString());
        }
    }

    @Test
    public void j1StartStoresPromoAndSdkDataThenOpensPromoList() throws Exception {
        Activity next = launch();
        // The video ads arrive after launch's wait conditions already hold, so this waits for them
        // separately.
        waitFor(() -> !AllAdsKeyPlace.videoAds.isEmpty());
        assertTrue(next instanceof SerchatSkipActivity);
        // The expected values come from the default documents under stubs/data.
        assertEquals("com.example.dailynotes", AllCommonKeyPlace.CrossData.get(0).getPackageName());
        assertEquals("Photo Frames", AllCommonKeyPlace.HotData.get(0).getAppname());
        assertEquals(3, AllCommonKeyPlace.mainlist.size());
        assertEquals("false", Common.CF);
        assertEquals("https://example.com/update", Common.CURL);
        assertEquals(3, Common.crossPlatformData.size());
        assertEquals("Photo Frames", Common.sdkAdData.get(0).getAppName());
        assertEquals("http://content.example/sharechatdaily/files/video1.mp4", AllAdsKeyPlace.videoAds.get(0).getVideoUrl());
        assertEquals("1", prefs().getString("Ads_On_Off", null));
    }

    @Test
    public void j2PromoListShowsAppsAndGoesOnToMainMenu() throws Exception {
        Activity skip = launch();
        checkRows(skip, skip.findViewById(R.id.rvSkip), 3);
        assertEquals(StartActivity.class.getName(), screen(tap(skip, R.id.txt_next)));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void j3MainMenuOpensEachPlace() throws Exception {
        Activity start = menu();
        // With the default CF of "false" no update dialog shows, unlike
        // updateFlagShowsDialogThatOpensItsUrl.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SerchatHomeActivity.class.getName(), screen(tap(start, R.id.ll_start)));
        assertEquals(SerchatHomeActivity.class.getName(), screen(tap(start, R.id.llshort_videos)));
        Intent chooser = tap(start, R.id.llshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its SEND intent in a chooser, and the chooser carries it in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(start.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.talvora.statusguideserchat"));
        assertEquals(SerchatMoreActivity.class.getName(), screen(tap(start, R.id.llmore)));
        assertEquals(MARKET, tap(start, R.id.llrate).getDataString());
    }

    @Test
    public void j4MoreAppsListsAppsWithStorePages() throws Exception {
        Activity more = open(tap(menu(), R.id.llmore));
        checkRows(more, more.findViewById(R.id.rvMore), 3);
    }

    @Test
    public void j5LeaveRatesThenExitsThroughPromoAndThankYou() throws Exception {
        Activity start = menu();
        // The first back press shows the rate dialog. After that dialog is closed, the second back
        // press shows the leave dialog.
        start.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Tapping ll4 opens the store and turns its label txt4 black, while txt1 keeps the
        // bgcardtra colour.
        Intent store = click(start, rate.findViewById(R.id.ll4));
        assertEquals(MARKET, store.getDataString());
        assertEquals(start.getColor(R.color.black), ((TextView) rate.findViewById(R.id.txt4)).getCurrentTextColor());
        assertEquals(start.getColor(R.color.bgcardtra), ((TextView) rate.findViewById(R.id.txt1)).getCurrentTextColor());
        rate.findViewById(R.id.txt_rate_us).performClick();
        assertFalse(rate.isShowing());

        start.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        // Exit in the leave dialog closes it and opens the exit screen's promo list.
        Activity exit = open(click(start, leave.findViewById(R.id.txt_exit)));
        assertFalse(leave.isShowing());
        assertTrue(exit instanceof SerchatExitActivity);
        checkRows(exit, exit.findViewById(R.id.rvExit), 3);
        Activity thank = open(tap(exit, R.id.txt_exit));
        assertTrue(thank instanceof ThankActivity);
        tap(thank, R.id.ll_yes);
        // Yes on the thank-you screen finishes it.
        assertTrue(thank.isFinishing());
    }

    @Test
    public void emptyPromoListGoesToMainMenuAndLeavesStraightToThankYou() throws Exception {
        // The (?s) flag lets .*? cross line breaks, and the lazy match stops at the first ']'.
        // Each of the three arrays is emptied but its key is kept: "All_hotlink": [ ... ] becomes
        // "All_hotlink": []. This holds only while those arrays contain no inner ']'.
        serve(new String(Files.readAllBytes(new File(PROMO).toPath()))
                .replaceAll("(?s)\"(Cross_platform_data|All_hotlink|Accountwise_App)\": \\[.*?\\]", "\"$1\": []"));
        Activity start = launch();
        // With no apps to promote, launch skips the promo list and lands straight on the main
        // menu.
        assertTrue(start instanceof StartActivity);
        assertTrue(AllCommonKeyPlace.mainlist.isEmpty());
        start.onBackPressed();
        Intent next = click(start, ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit));
        // With an empty list, exit in the leave dialog skips the exit screen and goes to
        // thank-you.
        assertEquals(ThankActivity.class.getName(), screen(next));
    }

    @Test
    public void updateFlagShowsDialogThatOpensItsUrl() throws Exception {
        serve(new String(Files.readAllBytes(new File(PROMO).toPath()))
                .replace("\"CF\": \"false\"", "\"CF\": \"true\""));
        Activity start = menu();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        Intent open = click(start, update.findViewById(R.id.down));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/update", open.getDataString());
    }

    @Test
    public void secondLaunchInSameProcessListsEachAppOnce() throws Exception {
        launch();
        // Starts again in the same process without start(). Clearing flag and the preferences
        // makes launch wait for fresh answers, but the lists keep the first run's entries, so the
        // counts of 3 and 1 show nothing was added twice.
        AllCommonKeyPlace.flag = null;
        prefs().edit().clear().commit();
        Activity again = launch();
        checkRows(again, again.findViewById(R.id.rvSkip), 3);
        assertEquals(3, Common.crossPlatformData.size());
        assertEquals(1, AllAdsKeyPlace.videoAds.size());
    }

    @Test
    public void reusedPromoRowsOnScrollKeepTheirOwnApp() throws Exception {
        // Forty apps, so the lists must scroll and reuse row views.
        for (int i = 0; i < 40; i++) {
            AppModel app = new AppModel();
            app.setAppname("App " + i);
            app.setPackageName("com.example.app" + i);
            AllCommonKeyPlace.mainlist.add(app);
        }
        for (Class<? extends Activity> screen : List.of(SerchatMoreActivity.class, SerchatExitActivity.class)) {
            Activity promo = Robolectric.buildActivity(screen).setup().get();
            idle();
            RecyclerView list = promo.findViewById(screen == SerchatMoreActivity.class ? R.id.rvMore : R.id.rvExit);
            // Twelve scrolls of 150 px move the list 1800 px down before the visible rows are
            // checked.
            for (int i = 0; i < 12; i++) {
                list.scrollBy(0, 150);
                idle();
            }
            checkRows(promo, list, 40);
        }
    }

    @Test
    public void rateWithoutAnAppStoreOpensNothingAndStays() throws Exception {
        Activity start = menu();
        // With checkActivities on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException instead of being recorded. That is why these taps must return
        // null without any screen finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(start, R.id.llrate));
        start.onBackPressed();
        assertNull(click(start, ShadowDialog.getLatestDialog().findViewById(R.id.ll5)));
        Activity thank = Robolectric.buildActivity(ThankActivity.class).setup().get();
        assertNull(tap(thank, R.id.txtratenow));
        assertFalse(start.isFinishing() || thank.isFinishing());
    }

    @Test
    public void thankYouNoReturnsToMenuAndRateOpensStore() throws Exception {
        Activity thank = Robolectric.buildActivity(ThankActivity.class).setup().get();
        // No opens the main menu but leaves the thank-you screen running, unlike the back press at
        // the end.
        assertEquals(StartActivity.class.getName(), screen(tap(thank, R.id.ll_no)));
        assertFalse(thank.isFinishing());
        assertEquals(MARKET, tap(thank, R.id.animation_view).getDataString());
        assertEquals(MARKET, tap(thank, R.id.txtratenow).getDataString());
        thank.onBackPressed();
        assertTrue(thank.isFinishing());
    }
}
