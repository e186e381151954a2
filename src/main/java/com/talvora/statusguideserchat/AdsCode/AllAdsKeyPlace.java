package com.talvora.statusguideserchat.AdsCode;

import android.app.Activity;

import com.talvora.statusguideserchat.SerchatAppSdk.VideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad networks' interstitials, which are not rebuilt here: no ad is ever loaded or
 * shown, and every call returns at once so the screen goes on.
 */
public class AllAdsKeyPlace {

    /**
     * The video ads of the SDK data, filled by SplashActivity.
     */
    public static List<VideoAd> videoAds = new ArrayList<>();

    public static void LoadInterstitialAds(Activity activity) {
    }

    public static void LoadInterstitialBetaAds(Activity activity) {
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
    }

    public static void ShowBetaInterstitialAdsOnCreate(Activity activity) {
    }
}
