/*
 * Shows the guide titles from a string-array resource in a plain list, and opens
 * SerchatActivityShareChatGuideView with the tapped row's position and title.
 * GuideActivity.onCreate sets the layout from setLayout and only then calls setOncreatebody, so
 * every view looked up there already exists. The ad methods called here have empty bodies and
 * return at once, so the screen goes straight on.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvora.statusguideserchat.AbstractOther.GuideActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;

/**
 * The seven guide topics; a tap opens that topic's text with its index and title.
 */
public class SerchatHomeGuideActivity extends GuideActivity {

    @Override
    public int setLayout() {
        return R.layout.serchatactivity_guidelist;
    }

    /**
     * This runs after setContentView, which is why findViewById can reach adsContainer, rlBanner,
     * img_back and lvGuide here.
     */
    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeAdd(SerchatHomeGuideActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        // The back arrow does the same as the system Back key.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Same order as the texts aa..gg in SerchatActivityShareChatGuideView, which the position
        // indexes.
        final String[] titles = getResources().getStringArray(R.array.guide_titles);
        ListView lvGuide = findViewById(R.id.lvGuide);
        lvGuide.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // titles is final so this listener can read it. The position indexes both the array and
        // the guide texts; for example, tapping the third row sends position 2 and titles[2].
        lvGuide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(SerchatHomeGuideActivity.this, SerchatActivityShareChatGuideView.class)
                        .putExtra("position", position).putExtra("str", titles[position]));
            }
        });
    }
}
