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
import com.talvora.statusguideserchat.SerchatAppSdk.SerchatSkipAdapter;

/**
 * Promo list shown after the splash when the SDK sent apps; the button goes on to the main menu.
 */
public class SerchatSkipActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_skip);

        AllAdsKeyPlace.LoadInterstitialAds(SerchatSkipActivity.this);
        CommonAds.NativeAdd(SerchatSkipActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        RecyclerView rvSkip = findViewById(R.id.rvSkip);
        rvSkip.setLayoutManager(new LinearLayoutManager(this));
        rvSkip.setAdapter(new SerchatSkipAdapter(SerchatSkipActivity.this, R.layout.serchat_app_item, AllCommonKeyPlace.mainlist));

        findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finished like the splash, so back on the main menu does not return here.
                startActivity(new Intent(SerchatSkipActivity.this, StartActivity.class));
                finish();
            }
        });
    }
}
