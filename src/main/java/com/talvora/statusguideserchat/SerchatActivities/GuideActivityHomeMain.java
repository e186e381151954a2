/*
 * Two-entry menu screen that loads and shows an interstitial ad and fills a native ad slot at
 * create time, then wires three image buttons. The buttons go back, open the guide list screen, or
 * open the wish screen. setLayout supplies the layout whose ids the create body looks up, so those
 * ids must exist in serchatactivity_twomenu.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvora.statusguideserchat.AbstractOther.GuideActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivityHomeMain extends GuideActivity {

    List<String> colors = new ArrayList<>();
    private RecyclerView rvSkip;

    @Override
    public int setLayout() {
        return R.layout.serchatactivity_twomenu;
    }

    @Override
    public void setOncreatebody() {
        // Loading is requested before the show call within the same create step.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // Both the ads container and the banner layout views are handed over, so either may be
        // used by the native ad code.
        CommonAds.NativeAdd(GuideActivityHomeMain.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.img_GuideStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen opens on top, so back from it returns to this menu.
                startActivity(new Intent(GuideActivityHomeMain.this, SerchatHomeGuideActivity.class));
            }
        });

        findViewById(R.id.img_wishmaster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivityHomeMain.this, SerchatWishMainActivity.class));
            }
        });
    }

}
