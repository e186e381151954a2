/*
 * Tests the short-video grid, the player and saving and sharing a video under Robolectric, against
 * the StubServer proxy. Constant keeps the feed, the liked videos and the paging state in statics.
 * For that reason setUp resets them, along with FileProvider's cached roots, before each test.
 * Feed requests and downloads run on worker threads, so waitFor alternates real sleep with
 * main-clock advances until a condition holds. openGrid, openPlayer and startNext each pair a tap
 * with building the activity that the tap's intent names.
 */
package com.talvora.statusguideserchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.Constant;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.videoinfo;
import com.sun.net.httpserver.HttpServer;
import com.talvora.statusguideserchat.SerchatActivities.SerchatShortPlayerActivity;
import com.talvora.statusguideserchat.SerchatActivities.SerchatShortvideoActivity;
import com.talvora.statusguideserchat.SerchatActivities.ShortmodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * The short-video grid, the player, and saving and sharing a video, against the
 * stand-in feed (10 videos, 4 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    HttpServer server;
    /**
     * The application context, used to read and save likes.
     */
    Context app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startAsProxy(new File("stubs/data"));
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The statics outlive a test; a new start of the app has them empty.
        Constant.videolist.clear();
        Constant.Likevideolist.clear();
        // isincreament true lets more pages be fetched, and count 0 means no page is loaded yet.
        Constant.isincreament = true;
        Constant.count = 0;
        // FileProvider keeps each authority's roots in a static map, and every test has its own dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Idles the main looper while worker threads answer, until done holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike StartJobsTest.waitFor, each round moves the main clock 100 ms, so posted delays
        // run as well. The 200 rounds give at least 4 s of wall time and 20 s of main-clock time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    static String url(int n) {
        // Videos are numbered from 1, so feed position p holds url(p + 1).
        return "http://content.example/sharechatdaily/files/video" + n + ".mp4";
    }

    static videoinfo video(int n) {
        // Only the url is set, which is what likes compare by, as
        // likeTogglesByUrlAndAnUnlikeIsSavedToo shows.
        videoinfo v = new videoinfo();
        v.videourl = url(n);
        return v;
    }

    /**
     * A tile of the short-video menu opens the grid. Its first rows hold page 1, whose last row asks
     * for page 2 by itself.
     */
    SerchatShortvideoActivity openGrid(int tile) throws Exception {
        ShortmodActivity menu = Robolectric.buildActivity(ShortmodActivity.class).setup().get();
        menu.findViewById(tile).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SerchatShortvideoActivity.class.getName(), next.getComponent().getClassName());
        SerchatShortvideoActivity grid = Robolectric.buildActivity(SerchatShortvideoActivity.class, next).setup().get();
        RecyclerView list = grid.findViewById(R.id.RcvideoList);
        // count 2 means two pages are in, 4 + 4 = 8 items, because page 1's last row fetched page
        // 2.
        waitFor(() -> Constant.count == 2 && list.getAdapter() != null && list.getChildCount() > 0);
        return grid;
    }

    /**
     * Taps the grid's video at position and starts the screen that the tap asks for.
     */
    SerchatShortPlayerActivity openPlayer(int position) throws Exception {
        // Always opens the trending tile's grid. position indexes the 8 items loaded, and must be
        // laid out or the view holder lookup returns null.
        SerchatShortvideoActivity grid = openGrid(R.id.rel_Trend_video);
        RecyclerView list = grid.findViewById(R.id.RcvideoList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return startNext(grid);
    }

    static SerchatShortPlayerActivity startNext(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SerchatShortPlayerActivity.class.getName(), next.getComponent().getClassName());
        SerchatShortPlayerActivity player = Robolectric.buildActivity(SerchatShortPlayerActivity.class, next).setup().get();
        // Idling binds the player's first page and starts its video.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    static int icon(ImageView view) {
        // The resource id the icon drawable was created from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tileOpensTitledGridOfTheFeedThatGrowsAtItsEnd() throws Exception {
        SerchatShortvideoActivity grid = openGrid(R.id.rel_funnyvideo);
        assertEquals("Funny Video", ((TextView) grid.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, grid.findViewById(R.id.progress).getVisibility());
        RecyclerView list = grid.findViewById(R.id.RcvideoList);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(url(1), Constant.videolist.get(0).videourl);
        // Showing item 8 of 8 fetches page 3, which adds 2 items for 10 in total.
        list.scrollToPosition(7);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // Showing the last item fetches page 4, which is empty and clears isincreament; the list
        // stays at 10.
        waitFor(() -> !Constant.isincreament);
        assertEquals(url(10), Constant.videolist.get(9).videourl);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void tapPlaysThatVideoAndLikesAreKeptAndListed() throws Exception {
        SerchatShortPlayerActivity player = openPlayer(2);
        RecyclerView pager = player.findViewById(R.id.recycler);
        View page = pager.getChildAt(0);
        // The pager opens on the tapped position 2, whose video is url(3).
        assertEquals(2, pager.getChildAdapterPosition(page));
        assertEquals(url(3), shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());

        player.findViewById(R.id.btn_likevideo).performClick();
        // No video is liked yet, so the liked-list button only shows a toast and opens nothing.
        assertEquals("No Videos found", ShadowToast.getTextOfLatestToast());
        ImageView like = player.findViewById(R.id.img_like);
        assertEquals(R.drawable.ic_unlike, icon(like));
        like.performClick();
        assertEquals(R.drawable.ic_like, icon(like));

        // A new start of the app reads the likes back from storage.
        Constant.Likevideolist.clear();
        Constant.getlikevideo(app);
        SerchatShortPlayerActivity again = Robolectric.buildActivity(SerchatShortPlayerActivity.class,
                player.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_like, icon(again.findViewById(R.id.img_like)));

        again.findViewById(R.id.btn_likevideo).performClick();
        SerchatShortPlayerActivity liked = startNext(again);
        // The liked-videos player hides the like button, and its pager holds only video 3.
        assertEquals(View.GONE, liked.findViewById(R.id.img_like).getVisibility());
        RecyclerView likedPager = liked.findViewById(R.id.recycler);
        assertEquals(1, likedPager.getAdapter().getItemCount());
        assertEquals(url(3), shadowOf((VideoView) likedPager.getChildAt(0).findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void saveSharesAndAsksForMissingApp() throws Exception {
        SerchatShortPlayerActivity player = openPlayer(1);
        player.findViewById(R.id.img_Download).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image save at:"));
        // The toast reads "Image save at:" followed by the path, so cutting the prefix gives the
        // saved file.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("Image save at:".length()));
        // The file lands in a "Funny video" folder even though this grid came from the trending
        // tile.
        assertEquals("Funny video", saved.getParentFile().getName());
        // Position 1 holds video 2, so the saved bytes must equal video2.mp4 in the data folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/video2.mp4").toPath()), Files.readAllBytes(saved.toPath()));

        player.findViewById(R.id.img_Share).performClick();
        // Share downloads the video first, so its chooser is started later, from the worker's
        // result.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        // A content URI from FileProvider, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        player.findViewById(R.id.img_Whatsapp).performClick();
        // No app handles that share in Robolectric, so a toast asks for the app to be installed.
        waitFor(() -> "Please Install Whatsapp".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedDownloadSharesNoEarlierFile() throws Exception {
        SerchatShortPlayerActivity player = openPlayer(1);
        player.findViewById(R.id.img_Download).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image save at:"));
        // With the server stopped, share's new download fails. The file saved earlier must not be
        // shared instead: the progress dialog closes and no intent is started.
        server.stop(0);
        player.findViewById(R.id.img_Share).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void swipingPlaysEachPagesOwnVideoStopsTheOneLeftAndLoadsMoreAtTheEnd() throws Exception {
        SerchatShortPlayerActivity player = openPlayer(0);
        RecyclerView pager = player.findViewById(R.id.recycler);
        // Moves through positions 1 to 7 of the 8 loaded pages, one swipe at a time.
        for (int position = 1; position <= 7; position++) {
            int expected = position;
            VideoView left = pager.getChildAt(0).findViewById(R.id.video_view);
            pager.smoothScrollToPosition(position);
            // Page 8 of 8 asks for page 3 of the feed, which may come in while the pages move.
            waitFor(() -> pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && pager.getChildAdapterPosition(pager.getChildAt(0)) == expected
                    && (expected < 7 || pager.getAdapter().getItemCount() == 10));
            if (expected < 6) {
                assertEquals(ShadowVideoView.STOP, shadowOf(left).getCurrentVideoState());
            }
            VideoView shown = pager.getChildAt(0).findViewById(R.id.video_view);
            // Page p plays url(p + 1) and must be started.
            assertEquals(url(position + 1), shadowOf(shown).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(shown).getCurrentVideoState());
        }
    }

    @Test
    public void feedIsFetchedOncePerPageAndStopsAfterItsEmptyPage() throws Exception {
        // A one-element array, so the lambda can count calls.
        int[] calls = {0};
        Constant.MyCallback counted = isupdate -> calls[0]++;
        // Each getvideo call asks for the next page, and the callback runs once for each page that
        // arrives.
        Constant.getvideo(counted);
        // A second call while page 1 is on its way must not fetch page 1 again.
        Constant.getvideo(counted);
        waitFor(() -> calls[0] == 1);
        // Pages 2 to 4 bring 4, 2 and 0 more items: 4 + 4 + 2 + 0 = 10. The empty page 4 clears
        // isincreament.
        for (int pages = 2; pages <= 4; pages++) {
            Constant.getvideo(counted);
            int expected = pages;
            waitFor(() -> calls[0] == expected);
        }
        assertFalse(Constant.isincreament);
        assertEquals(10, Constant.videolist.size());
        assertEquals(url(10), Constant.videolist.get(9).videourl);
        Constant.getvideo(counted);
        // Gives any further fetch time to answer. The count staying at 4 and the size at 10 show
        // that nothing is fetched after the empty page.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, calls[0]);
        assertEquals(10, Constant.videolist.size());
    }

    @Test
    public void likeTogglesByUrlAndAnUnlikeIsSavedToo() {
        Constant constant = Constant.getInstance();
        // Each call toggles a like: true means the video was added.
        assertTrue(constant.addlikevideo(video(1), app));
        assertTrue(constant.addlikevideo(video(2), app));
        // Another copy of video 1, as the feed reads it again, is the same video.
        assertFalse(constant.addlikevideo(video(1), app));
        Constant.Likevideolist.clear();
        Constant.getlikevideo(app);
        // The second video 1 removed the first, so after reading back from storage only video 2
        // remains. This shows the unlike was saved as well.
        assertEquals(1, Constant.Likevideolist.size());
        assertEquals(url(2), Constant.Likevideolist.get(0).videourl);
    }
}
