package com.talvora.statusguideserchat.AdsCode;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad networks' native and banner ads, which are not rebuilt here: no ad is ever
 * shown and the containers stay empty.
 */
public class CommonAds {

    public static void NativeAdd(Activity activity, RelativeLayout adsContainer, RelativeLayout banner) {
    }

    public static void NativeBannerAds(Activity activity, RelativeLayout adsContainer, RelativeLayout bannerLayout) {
    }

    public static void BannerAds(Activity activity, RelativeLayout bannerContainer) {
    }
}
