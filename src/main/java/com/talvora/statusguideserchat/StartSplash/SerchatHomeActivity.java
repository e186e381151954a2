/*
 * Menu with two entries, each starting another activity: the guide menu and the short-video menu.
 * It also loads and shows an interstitial and fills a native ad slot on creation.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatActivities.GuideActivityHomeMain;
import com.talvora.statusguideserchat.SerchatActivities.ShortmodActivity;

/**
 * Opened by start and short videos in the main menu: the guide menu or the short-video menu.
 */
public class SerchatHomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_home);

        AllAdsKeyPlace.LoadInterstitialAds(SerchatHomeActivity.this);
        // Shown right after the load call, on every creation of this screen.
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SerchatHomeActivity.this);
        CommonAds.NativeAdd(SerchatHomeActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this menu and returns to whatever screen opened it.
                onBackPressed();
            }
        });

        findViewById(R.id.ll_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without finishing this one, so back from the guide menu returns here.
                startActivity(new Intent(SerchatHomeActivity.this, GuideActivityHomeMain.class));
            }
        });

        findViewById(R.id.ll_shortvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the guide entry, this menu stays on the back stack.
                startActivity(new Intent(SerchatHomeActivity.this, ShortmodActivity.class));
            }
        });
    }
}
