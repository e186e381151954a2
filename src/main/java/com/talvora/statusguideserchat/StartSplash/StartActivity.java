/*
 * Main menu screen that can show a blocking link dialog, starts interstitial and native ads, and
 * connects the menu buttons to other screens, sharing and the store page. The dialog depends on
 * Common.CF and Common.CURL, which SplashActivity's SDK callback sets; when CF is null no dialog
 * appears. Back is replaced by a full-screen exit dialog with five rating rows, a close button and
 * an exit button. The exit button picks the next screen from AllCommonKeyPlace.mainlist, the list
 * that SplashActivity's Volley parse fills.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatAppSdk.AllCommonKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.Common;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_main_menu);
        // CF is set only when the SDK callback in SplashActivity reads it successfully, and this
        // null check keeps matches from being called on a missing value.
        if (Common.CF != null) {

            // matches applies a regex to the whole string, so only exactly true qualifies; True,
            // or true with a trailing space, does not.
            if (Common.CF.matches("true")) {
                final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.dig_rd);
                // The dialog is not cancelable, so neither back nor an outside touch closes it.
                // Its button opens CURL but leaves the dialog showing.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Common.CURL));
                        startActivity(intent);
                    }
                });

                dialog.show();
            }
        }

        // The load request is issued before the show call on this screen; what each one does is
        // decided inside AllAdsKeyPlace.
        AllAdsKeyPlace.LoadInterstitialAds(StartActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(StartActivity.this);
        // Passes the ad container and banner views for the native ad.
        CommonAds.NativeAdd(StartActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        // ll_start and llshort_videos both open SerchatHomeActivity.
        findViewById(R.id.ll_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SerchatHomeActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.llshort_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, SerchatHomeActivity.class));
            }
        });

        findViewById(R.id.llshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a plain-text share with the app name as subject and a store link as body,
                // shown through a chooser; any exception is caught and dropped.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.talvora.statusguideserchat" + "\n\n";

                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));

                } catch (Exception e) {
                    e.toString();
                }
            }
        });


        findViewById(R.id.llmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SerchatMoreActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.llrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException, which is caught and printed, so the tap does
                // nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * super is not called, so back never finishes this screen directly and only opens the exit
     * dialog; each press builds a new dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this, R.style.fulldialog);
        dialog.setContentView(R.layout.sdk_dialog);
        // The dialog is not cancelable, so back cannot close it; only txt_exit and txt_rate_us
        // dismiss it.
        dialog.setCancelable(false);

        FrameLayout adContainer = dialog.findViewById(R.id.MainContainer);
        FrameLayout secAdContainer = dialog.findViewById(R.id.native_add);

        LinearLayout ll1 = dialog.findViewById(R.id.ll1);
        LinearLayout ll2 = dialog.findViewById(R.id.ll2);
        LinearLayout ll3 = dialog.findViewById(R.id.ll3);
        LinearLayout ll4 = dialog.findViewById(R.id.ll4);
        LinearLayout ll5 = dialog.findViewById(R.id.ll5);

        // These are captured by the row listeners below, so they must stay effectively final.
        TextView txt1 = dialog.findViewById(R.id.txt1);
        TextView txt2 = dialog.findViewById(R.id.txt2);
        TextView txt3 = dialog.findViewById(R.id.txt3);
        TextView txt4 = dialog.findViewById(R.id.txt4);
        TextView txt5 = dialog.findViewById(R.id.txt5);

        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Uses the same test as the splash: a non-empty mainlist opens
                // SerchatExitActivity, otherwise ThankActivity opens. This screen is not finished
                // and stays beneath the new one.
                if (!(AllCommonKeyPlace.mainlist.isEmpty())) {
                    startActivity(new Intent(StartActivity.this, SerchatExitActivity.class));
                } else {
                    startActivity(new Intent(StartActivity.this, ThankActivity.class));
                }
            }
        });
        // Only closes the dialog and opens no store page.
        TextView txt_rate_us = dialog.findViewById(R.id.txt_rate_us);
        txt_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The five rows work as a rating picker: the tapped row's text turns black, the other four
        // take bgcardtra, and then the store page opens. Example: tapping ll3 colours txt3 black
        // and txt1, txt2, txt4 and txt5 bgcardtra. All five rows open the same page and leave the
        // dialog showing.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(getResources().getColor(R.color.black));
                txt2.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt3.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt4.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt5.setTextColor(getResources().getColor(R.color.bgcardtra));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt2.setTextColor(getResources().getColor(R.color.black));
                txt3.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt4.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt5.setTextColor(getResources().getColor(R.color.bgcardtra));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt2.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt3.setTextColor(getResources().getColor(R.color.black));
                txt4.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt5.setTextColor(getResources().getColor(R.color.bgcardtra));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt2.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt3.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt4.setTextColor(getResources().getColor(R.color.black));
                txt5.setTextColor(getResources().getColor(R.color.bgcardtra));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt2.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt3.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt4.setTextColor(getResources().getColor(R.color.bgcardtra));
                txt5.setTextColor(getResources().getColor(R.color.black));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talvora.statusguideserchat"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Shown last, after every listener has been attached.
        dialog.show();
    }
}
