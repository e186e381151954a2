/*
 * Home screen that loads ads and a native ad, then opens the video grid for a chosen category.
 * onClick resets Constant's list and paging state, stores a display title in the static Title, and
 * starts SerchatShortvideoActivity. All five category ids open that same activity and differ only
 * in the title they set.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvora.statusguideserchat.AbstractOther.BaseGuideActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.Constant;

@SuppressWarnings("ALL")
public class ShortmodActivity extends BaseGuideActivity {

    private static final String TAG = "ACTIVITY_HOME";
    /**
     * Static, so SerchatShortvideoActivity can read it in its create body; it has to be set before
     * startActivity.
     */
    public static String Title;


    @Override
    public int setLayout() {
        return R.layout.serchatactivity_start;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        RelativeLayout rl_bottom = findViewById(R.id.adsContainer);
        RelativeLayout rl_native = findViewById(R.id.rlBanner);
        CommonAds.NativeAdd(this, rl_bottom, rl_native);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    //This is our click listener implementation.
    public void onClick(View v) {

        // Clears the shared list and resets the flags and counter for each click, so the next grid
        // starts empty. This runs before the switch, so an id matching no case still clears the
        // list without opening anything.
        Constant.ishot = false;
        Constant.videolist.clear();
        Constant.isincreament = true;
        Constant.count = 0;
        switch (v.getId()) {
            case R.id.rel_Trend_video:
                Title = "Trend Video";
                startActivity(new Intent(this, SerchatShortvideoActivity.class));
                break;

            case R.id.rel_popular_video:
                Title = "Popular Video";
                startActivity(new Intent(this, SerchatShortvideoActivity.class));
                break;
            case R.id.rel_tiktokvideo:
                Title = "Tik Tik Video";
                startActivity(new Intent(this, SerchatShortvideoActivity.class));
                break;
            case R.id.rel_funnyvideo:
                Title = "Funny Video";
                startActivity(new Intent(this, SerchatShortvideoActivity.class));
                break;
            case R.id.rel_hot_video:
                Title = "Hot Video";
                startActivity(new Intent(this, SerchatShortvideoActivity.class));
                break;
        }
    }

}
