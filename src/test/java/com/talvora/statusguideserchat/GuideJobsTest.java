/*
 * Tests the home menu, the guide topic list and a topic's text screen under Robolectric. Each test
 * reaches them from the launcher through StartJobsTest's helpers, with a fresh stub server per
 * test. A tap is followed by reading the next started intent and building its activity by hand,
 * because Robolectric records started activities instead of running them. Read-aloud checks go
 * through Robolectric's TextToSpeech shadow, using the last engine a screen created.
 */
package com.talvora.statusguideserchat;

import static com.talvora.statusguideserchat.StartJobsTest.menu;
import static com.talvora.statusguideserchat.StartJobsTest.open;
import static com.talvora.statusguideserchat.StartJobsTest.screen;
import static com.talvora.statusguideserchat.StartJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talvora.statusguideserchat.SerchatActivities.GuideActivityHomeMain;
import com.talvora.statusguideserchat.SerchatActivities.SerchatActivityShareChatGuideView;
import com.talvora.statusguideserchat.SerchatActivities.SerchatHomeGuideActivity;
import com.talvora.statusguideserchat.SerchatActivities.ShortmodActivity;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

/**
 * The home and guide screens from the launcher, and the guide text's read-aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {
    /**
     * Expected texts in topic order: the topic list's row i must show TEXTS[i], so this order has
     * to match the guide_titles array.
     */
    static final int[] TEXTS = {R.string.aa, R.string.bb, R.string.cc, R.string.dd, R.string.ee, R.string.ff, R.string.gg};
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // StartJobsTest.start also clears the app's promo statics, so values left by another test
        // do not carry into these tests.
        server = StartJobsTest.start(new File("stubs/data"));
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    static Activity home() throws Exception {
        // Goes launcher, splash, promo list and main menu, then taps the menu's start tile; the
        // result is the home screen.
        return open(tap(menu(), R.id.ll_start));
    }

    /** The guide text of a topic, opened as the topic list opens it. */
    static ActivityController<SerchatActivityShareChatGuideView> topic(int position) {
        // Puts the same extras the topic list sends, as j7 checks: "position" and that index's
        // title from guide_titles. A test can then open one topic without walking the menus. An
        // index outside the array throws.
        String title = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.guide_titles)[position];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerchatActivityShareChatGuideView.class)
                .putExtra("position", position).putExtra("str", title);
        return Robolectric.buildActivity(SerchatActivityShareChatGuideView.class, intent).setup();
    }

    static ShadowTextToSpeech tts() {
        // Always the most recently created engine, so after several screens it belongs to the
        // latest one.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void j6HomeOpensGuideMenuAndShortVideoMenu() throws Exception {
        Activity home = home();
        // Both taps are on the same home screen. Each tap consumes one started intent, so the
        // second check cannot see the first tap's intent.
        assertEquals(GuideActivityHomeMain.class.getName(), screen(tap(home, R.id.ll_guide)));
        assertEquals(ShortmodActivity.class.getName(), screen(tap(home, R.id.ll_shortvideo)));
    }

    @Test
    public void j7GuideTopicsOpenTheirTextsAndReadThemAloud() throws Exception {
        Activity menu = open(tap(home(), R.id.ll_guide));
        // This tap only checks its target; the menu stays current for the next tap.
        assertEquals(SerchatWishMainActivity.class.getName(), screen(tap(menu, R.id.img_wishmaster)));
        Activity topics = open(tap(menu, R.id.img_GuideStart));
        assertTrue(topics instanceof SerchatHomeGuideActivity);
        ListView list = topics.findViewById(R.id.lvGuide);
        assertEquals(7, list.getAdapter().getCount());
        Activity guide = null;
        for (int i = 0; i < 7; i++) {
            // Passes i as both the position and the id of the clicked row.
            list.performItemClick(list.getChildAt(i), i, i);
            Intent text = shadowOf(topics).getNextStartedActivity();
            assertEquals(SerchatActivityShareChatGuideView.class.getName(), screen(text));
            assertEquals(i, text.getIntExtra("position", -1));
            assertEquals(list.getAdapter().getItem(i), text.getStringExtra("str"));
            // guide keeps the last screen opened, topic 6, whose text is R.string.gg; that screen
            // is the one read aloud below.
            guide = open(text);
            assertEquals(text.getStringExtra("str"), ((TextView) guide.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(guide.getString(TEXTS[i]), ((TextView) guide.findViewById(R.id.txtGuide)).getText().toString());
        }
        String words = guide.getString(R.string.gg);
        Button voice = guide.findViewById(R.id.btnVoice);
        voice.performClick();
        assertEquals(words, tts().getLastSpokenText());
        assertEquals("Stop", voice.getText().toString());
    }

    @Test
    public void stopEndsSpeechAndTheEndOfSpeechResetsVoice() {
        Activity guide = topic(2).get();
        Button voice = guide.findViewById(R.id.btnVoice);
        // The first click starts speech and the second stops it, so the label returns to "Voice"
        // and the engine reports stopped.
        voice.performClick();
        voice.performClick();
        assertEquals("Voice", voice.getText().toString());
        assertTrue(tts().isStopped());
        voice.performClick();
        // The third click starts speech again. Idling runs what the engine posted when speech
        // ended, and after that the label must read "Voice" again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Voice", voice.getText().toString());
    }

    @Test
    public void voiceStillReadsAfterTheScreenComesBack() {
        ActivityController<SerchatActivityShareChatGuideView> controller = topic(5);
        // Takes the screen through a full stop and restart. The voice button must still work
        // afterward, so the engine in use after resume must not be shut down.
        controller.pause().stop().restart().start().resume();
        Button voice = controller.get().findViewById(R.id.btnVoice);
        voice.performClick();
        // tts() is the latest engine, so this holds whether the screen kept its engine or made a
        // new one on the way back.
        assertFalse(tts().isShutdown());
        assertEquals(controller.get().getString(R.string.ff), tts().getLastSpokenText());
    }
}
