/*
 * List of the promoted apps in AllCommonKeyPlace.mainlist, built with the same adapter and row
 * layout as the skip screen. It adds a back button and ads but has no button to move on.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatAppSdk.AllCommonKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.SerchatSkipAdapter;

/**
 * "More apps" from the main menu: the promoted apps, each row's download opening its store page.
 */
public class SerchatMoreActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_more);

        AllAdsKeyPlace.LoadInterstitialAds(SerchatMoreActivity.this);
        // An interstitial is loaded and shown each time this screen is created, as on the home
        // menu.
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SerchatMoreActivity.this);
        CommonAds.NativeAdd(SerchatMoreActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView rvMore = findViewById(R.id.rvMore);
        rvMore.setLayoutManager(new LinearLayoutManager(this));
        // The list is shared global state, so whatever it holds when this screen opens is what is
        // shown.
        rvMore.setAdapter(new SerchatSkipAdapter(SerchatMoreActivity.this, R.layout.serchat_app_item, AllCommonKeyPlace.mainlist));
    }
}
