/*
 * Exit screen listing the apps in AllCommonKeyPlace.mainlist through SerchatExitAdapter, with a
 * native ad slot. Its exit button moves on to ThankActivity.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatAppSdk.AllCommonKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.SerchatExitAdapter;

/**
 * Opened by exit in StartActivity's rating dialog when there are promo apps; the button goes on to
 * ThankActivity, where the app is closed.
 */
public class SerchatExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_exit);

        // The interstitial is only loaded here, not shown, unlike the home and more screens.
        AllAdsKeyPlace.LoadInterstitialAds(SerchatExitActivity.this);
        CommonAds.NativeAdd(SerchatExitActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        RecyclerView rvExit = findViewById(R.id.rvExit);
        rvExit.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses serchat_app_item and gets this activity as its context.
        rvExit.setAdapter(new SerchatExitAdapter(SerchatExitActivity.this, R.layout.serchat_app_item, AllCommonKeyPlace.mainlist));

        findViewById(R.id.txt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back from ThankActivity returns to it.
                startActivity(new Intent(SerchatExitActivity.this, ThankActivity.class));
            }
        });
    }
}
