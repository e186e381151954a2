/*
 * Menu screen that takes a category id and a typed name and forwards both to one of four editors.
 * open gives each button a listener that starts its screen with the same id and text1 extras. It
 * also adds a fixed cid, which the editors use to filter offline rows by subcategory.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;

/**
 * Shows the typed name and lets the user pick what to make of it: cards, messages, frames or
 * wallpapers of the chosen category.
 */
public class SerchatWishChoose_activity extends BaseWishActivity {
    public String categoryId, nameText;

    @Override
    public int setLayout() {
        return R.layout.wishactivity_choose_activity;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // Unlike the card and frame editors, this screen also fills a banner slot.
        CommonAds.BannerAds(this, findViewById(R.id.bannerContainer));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryId = getIntent().getExtras().getString("id");
        nameText = getIntent().getExtras().getString("text1");
        ((TextView) findViewById(R.id.tvname)).setText(nameText);

        // The cid of each kind is the subcat its offline items carry.
        open(R.id.btncard, SerchatWishCard_activity.class, "1");
        open(R.id.btnmsg, SerchatWishMsg_activity.class, "2");
        open(R.id.btnframe, SerchatWishFrame_activity.class, "3");
        open(R.id.btnwall, SerchatWallpaper_activity.class, "4");
    }

    /**
     * Binds one button to one destination; screen and cid are final so the anonymous listener can
     * capture them.
     */
    public void open(int button, final Class<?> screen, final String cid) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // categoryId and nameText are read when the button is tapped, so they must be set
                // before any click, as setOncreatebody does ahead of these calls.
                startActivity(new Intent(SerchatWishChoose_activity.this, screen).putExtra("id", categoryId).putExtra("cid", cid).putExtra("text1", nameText));
            }
        });
    }
}
