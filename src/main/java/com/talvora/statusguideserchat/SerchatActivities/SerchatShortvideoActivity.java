/*
 * Shows the shared Constant.videolist as a two-column grid under a title taken from
 * ShortmodActivity.Title, with interstitial, native banner and banner ads. Tapping an item opens
 * SerchatShortPlayerActivity at that index. The player reads the same shared list, so the index
 * lines up with its pages. The adapter is attached after a 500 ms delay, while setvideo requests
 * videos at once and rebinds when they arrive.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvora.statusguideserchat.AbstractOther.Shortplayer;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.adapter.SerchatVideoList;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.Constant;

public class SerchatShortvideoActivity extends Shortplayer {

    RecyclerView RvVideoList;
    Activity activity;

    TextView allvideo, trending, popular,tvTitle;
    ProgressBar progress;
    SerchatVideoList.Callback callback;
    GridLayoutManager gridLayoutManager;
    SerchatVideoList adapter;

    @Override
    public void ShortplayersetOncreatebody() {

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        RelativeLayout rlBanner = findViewById(R.id.adsContainer);
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayout);
        CommonAds.NativeBannerAds(this, rlBanner, bannerLayout);
        RelativeLayout adcontainer = findViewById(R.id.bannerContainer);
        CommonAds.BannerAds(this, adcontainer);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RvVideoList = findViewById(R.id.RcvideoList);
        tvTitle = findViewById(R.id.txtTitle);
        progress = findViewById(R.id.progress);
        tvTitle.setText(ShortmodActivity.Title);
        activity = this;


        Constant.getlikevideo(activity);


        callback = new SerchatVideoList.Callback() {
            @Override
            public void onItemClicked(int pos) {

                // pos becomes the "position" extra that the player passes to scrollToPosition.
                Intent in = new Intent(SerchatShortvideoActivity.this, SerchatShortPlayerActivity.class);
                in.putExtra("position", pos);
                startActivity(in);

            }
        };

        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        RvVideoList.setLayoutManager(gridLayoutManager);
        // The adapter is handed the shared list reference itself, not a separate list.
        adapter = new SerchatVideoList(this, callback, Constant.videolist);

        final Handler handler = new Handler();
        // Hides the progress bar and attaches the adapter together after 500 ms. setvideo below is
        // called before this runs, so its rebind may come before or after the attach.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                RvVideoList.setAdapter(adapter);
            }
        }, 500);

        setvideo();


    }

    /**
     * Each Constant.getvideo callback rebinds the grid, whatever the isupdate flag says.
     */
    public void setvideo() {
        Constant.getvideo(new Constant.MyCallback() {
            @Override
            public void callbackCall(boolean isupdate) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setvideoall() {
        Constant.getvideo(new Constant.MyCallback() {
            @Override
            public void callbackCall(boolean isupdate) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int ShortplayersetLayout() {
        return R.layout.serchatactivity_videolist;
    }
}
