/*
 * Shows a closing screen with ads: onCreate loads and shows an interstitial, puts a native ad into
 * two containers, then initView wires the buttons. Tapping the animation or the rate-now text
 * opens the store details page for the app's own package id. The yes button and back both close
 * every activity in the task, and no opens StartActivity on top of this screen.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;

public class ThankActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout rl_ratenow;
    TextView ll_yes,ll_no;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_thank);

        AllAdsKeyPlace.LoadInterstitialAds(ThankActivity.this);
        AllAdsKeyPlace.ShowBetaInterstitialAdsOnCreate(ThankActivity.this);

        RelativeLayout adContainer = findViewById(R.id.adsContainer);
        RelativeLayout mRlBanner = findViewById(R.id.rlBanner);

        CommonAds.NativeAdd(ThankActivity.this, adContainer, mRlBanner);

        // Must come after setContentView, since initView looks up views by id and needs the
        // inflated layout.
        initView();

    }


    private void initView() {

        FrameLayout mainlayout = findViewById(R.id.MainContainer);
        FrameLayout native_add = findViewById(R.id.native_add);


        ll_yes = findViewById(R.id.ll_yes);
        ll_no = findViewById(R.id.ll_no);
        rl_ratenow = findViewById(R.id.rl_ratenow);

        ll_yes.setOnClickListener(this);
        ll_no.setOnClickListener(this);

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A VIEW intent on a market URI for this package. If no app can handle it,
                // startActivity throws ActivityNotFoundException, which is caught and printed, so
                // the tap does nothing instead of crashing.
                Intent intent1 = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + "com.talvora.statusguideserchat"));
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        TextView txtRateNow = findViewById(R.id.txtratenow);
        txtRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same store intent as the animation tap, so the package id must be kept the same
                // in both listeners.
                Intent intent1 = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + "com.talvora.statusguideserchat"));
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and all activities below it with the same affinity, so back
        // leaves the app's screens instead of returning to the previous one.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any id other than the two registered buttons falls through
        // with no action.
        switch (view.getId()) {

            case R.id.ll_yes:  // Exit
                finishAffinity();
                break;
            case R.id.ll_no:
                // Starts StartActivity without finishing this one, so back from there returns
                // here.
                startActivity(new Intent(this, StartActivity.class));
                break;
        }
    }
}
