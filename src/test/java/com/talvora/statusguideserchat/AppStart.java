/*
 * Runs the app end to end under Robolectric for a manual look at what it shows. It starts the
 * StubServer proxy over a data folder and builds the activity named by the manifest's launch
 * intent. It then advances the main looper in real-time steps, builds whichever activity the
 * launcher started, and prints the visible texts of its view tree. Real sleeps alternate with
 * looper idling, so worker threads answering the server get wall-clock time while posted delays
 * still fire.
 */
package com.talvora.statusguideserchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stubs.StubServer;

/**
 * The start command's host (README): starts the stand-ins, launches the manifest's launcher
 * activity, lets the splash's 5 s pass and prints the screen that then shows. Not part of the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The data folder comes from the stubs.data system property and falls back to stubs/data,
        // resolved against the working directory.
        StubServer.startAsProxy(new File(System.getProperty("stubs.data", "stubs/data")));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Fifty rounds of 100 ms each move the main clock 5 s in total, while each round's real
        // sleep lets network answers arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Twenty more rounds give the second screen 2 s of main-clock time, and real time for its
        // own requests, before it is printed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and prints each shown TextView that has text, indented two
     * spaces. Button is a TextView, so button labels print too.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
