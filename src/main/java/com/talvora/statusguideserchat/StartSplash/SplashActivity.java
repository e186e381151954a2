/*
 * Shows the splash layout, starts two independent network loads, and moves on to the next screen
 * after a fixed 5000 ms delay. A Volley GET fetches a JSON document whose three app arrays are
 * parsed into the static lists of AllCommonKeyPlace, with mainlist collecting all of them in
 * order. A Retrofit call fetches an SdkMainModel whose lists and settings go into Common,
 * AllAdsKeyPlace.videoAds and AppPrefrence. Neither callback is awaited. The delayed runnable
 * reads mainlist whenever it fires, so the screen it opens depends on whether the Volley response
 * was parsed within those 5 seconds.
 */
package com.talvora.statusguideserchat.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatAppSdk.APIClient;
import com.talvora.statusguideserchat.SerchatAppSdk.APIInterface;
import com.talvora.statusguideserchat.SerchatAppSdk.AccountwiseApp;
import com.talvora.statusguideserchat.SerchatAppSdk.AllCommonKeyPlace;
import com.talvora.statusguideserchat.SerchatAppSdk.AllHotlink;
import com.talvora.statusguideserchat.SerchatAppSdk.AppModel;
import com.talvora.statusguideserchat.SerchatAppSdk.AppPrefrence;
import com.talvora.statusguideserchat.SerchatAppSdk.Common;
import com.talvora.statusguideserchat.SerchatAppSdk.CrossPlatformDatum;
import com.talvora.statusguideserchat.SerchatAppSdk.JsonData;
import com.talvora.statusguideserchat.SerchatAppSdk.SdkMainModel;
import com.talvora.statusguideserchat.SerchatAppSdk.VideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Read only by getdata, as the GET target.
     */
    private static String url = "http://sdk.example/sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.talvora.statusguideserchat&&DAId=25";
    /**
     * Hold the last arrays and object parsed by getdata's listener; within this class they are
     * read only inside that listener.
     */
    JSONArray contacts = null;
    JSONArray contacts1 = null;
    JSONArray contacts2 = null;
    JSONObject jsonObj = null;

    AppPrefrence appPrefrence;
    /**
     * Starts empty and is replaced by the response's list in getSDkData, so the copy loop there
     * checks for null before using it.
     */
    List<VideoAd> videoAdsArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_splash);
        // Both requests are started before the delayed navigation is scheduled; the Volley parse
        // has to finish inside the 5000 ms window in callHome1 for mainlist to decide the route.
        getdata();
        callHome1();

        // Must be assigned before getSDkData runs, because its Retrofit callback writes every ad
        // setting through this field.
        appPrefrence = new AppPrefrence(SplashActivity.this);

        getSDkData();
    }

    /**
     * Raw lists from the last Retrofit response; the cross-platform and account lists are shuffled
     * in place before being copied.
     */
    List<CrossPlatformDatum> crossPlatformDatumList;
    List<AllHotlink> hotlinkArrayList;
    List<AccountwiseApp> accountwiseAppArrayList;

    /**
     * Fetches the SDK model asynchronously and, on a response, rebuilds the shared cross-promotion
     * lists, the CF and CURL values, the stored ad settings and the video ad list; the callback
     * runs after onCreate has returned.
     */
    private void getSDkData() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<SdkMainModel> call = apiInterface.doGetListResources();
        call.enqueue(new Callback<SdkMainModel>() {
            @Override
            public void onResponse(Call<SdkMainModel> call, Response<SdkMainModel> response) {

                // Any exception in this block is printed and stops the remaining steps, including
                // one from a null body at the first getter. A throw before the clear calls leaves
                // the previous shared data untouched, while a later throw leaves the lists partly
                // rebuilt.
                try {
                    crossPlatformDatumList = response.body().getCrossPlatformData();
                    hotlinkArrayList = response.body().getAllHotlink();
                    accountwiseAppArrayList = response.body().getAccountwiseApp();
                    videoAdsArrayList = response.body().getVideoAds();
                    // A second launch in the same process would add to these lists again.
                    Common.sdkAdData.clear();
                    Common.crossPlatformData.clear();
                    AllAdsKeyPlace.videoAds.clear();

                    // Hotlinks go first into crossPlatformData, and only the first two (i < 2)
                    // also go into sdkAdData. Example: 3 hotlinks, 4 cross-platform apps and 2
                    // account apps give sdkAdData 2 entries and crossPlatformData 9, with the
                    // hotlinks at indexes 0 to 2.
                    if (hotlinkArrayList != null && hotlinkArrayList.size() != 0) {
                        for (int i = 0; i < hotlinkArrayList.size(); i++) {
                            // Five fields are copied into a new CrossPlatformDatum because the
                            // shared lists hold that type, not AllHotlink.
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(hotlinkArrayList.get(i).getAppName());
                            crossPlatformDatum.setLogo(hotlinkArrayList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(hotlinkArrayList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(hotlinkArrayList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(hotlinkArrayList.get(i).getShortDiscription());
                            if (i < 2) {
                                Common.sdkAdData.add(crossPlatformDatum);
                            }
                            Common.crossPlatformData.add(crossPlatformDatum);
                        }
                    }
                    if (crossPlatformDatumList != null && crossPlatformDatumList.size() != 0) {
                        // Shuffles the response list itself, so the cross-platform block that
                        // follows the hotlinks comes in a new random order on each load.
                        Collections.shuffle(crossPlatformDatumList);
                        for (int i = 0; i < crossPlatformDatumList.size(); i++) {
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(crossPlatformDatumList.get(i).getAppName());
                            crossPlatformDatum.setLogo(crossPlatformDatumList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(crossPlatformDatumList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(crossPlatformDatumList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(crossPlatformDatumList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(crossPlatformDatum);
                            Log.e("dkdk", "onResponse: " + Common.crossPlatformData.size());
                        }
                    }
                    if (accountwiseAppArrayList != null && accountwiseAppArrayList.size() != 0) {
                        // Account apps are shuffled the same way and appended last.
                        Collections.shuffle(accountwiseAppArrayList);
                        for (int i = 0; i < accountwiseAppArrayList.size(); i++) {
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(accountwiseAppArrayList.get(i).getAppName());
                            crossPlatformDatum.setLogo(accountwiseAppArrayList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(accountwiseAppArrayList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(accountwiseAppArrayList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(accountwiseAppArrayList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(crossPlatformDatum);
                        }
                    }
                    // Fallback when no hotlinks arrived: sdkAdData then takes the whole combined
                    // list. Example: 0 hotlinks, 4 cross-platform apps and 2 account apps give 6
                    // entries in both lists.
                    if (Common.sdkAdData != null && Common.sdkAdData.size() == 0) {
                        Common.sdkAdData.addAll(Common.crossPlatformData);
                    }

                    // StartActivity reads CF and CURL to decide whether to show its link dialog
                    // and which URL that dialog opens. If jsonData is null, the getCF call throws
                    // and none of the preference writes below run.
                    JsonData jsonData = response.body().getJsonData();
                    Common.CF = jsonData.getCF();
                    Common.CURL = jsonData.getCURL();

                    appPrefrence.setAds_On_Off(response.body().getAdsShowFlag());

                    appPrefrence.setAM_FB_Priority(jsonData.getAMFBPriority());
                    appPrefrence.setAM_AppID(jsonData.getAMAPPID());
                    appPrefrence.setAM_INTERTITIAL(jsonData.getAMINTERSTITIAL());
                    appPrefrence.setAM_BETA(jsonData.getAMBETA());
                    appPrefrence.setAM_NATIVE_BIG_HOME(jsonData.getAMNATIVE());
                    appPrefrence.setAM_RECT_BIG_HOME(jsonData.getAMRECTANGLE());
                    appPrefrence.setAM_Adaptive_Banner(jsonData.getAMBANNER());
                    appPrefrence.setFB_AppID(jsonData.getFBAppID());
                    appPrefrence.setFB_INTERTITIAL(jsonData.getFBINTERSTITIAL());
                    appPrefrence.setFB_NATIVE_BIG_HOME(jsonData.getFBNATIVE());
                    appPrefrence.setFB_Native_Banner_HOME(jsonData.getFBNATIVEBANNER());
                    appPrefrence.setFB_RECT_BIG_HOME(jsonData.getFBRECTANGLE());
                    appPrefrence.setFB_BANNER_HOME(jsonData.getFBBANNER());

                    // Each video ad is copied field by field into AllAdsKeyPlace.videoAds, which
                    // was cleared above, so that list ends holding exactly this response's
                    // entries.
                    if (videoAdsArrayList != null) {
                        for (int i = 0; i < videoAdsArrayList.size(); i++) {
                            VideoAd videoAd = new VideoAd();
                            videoAd.setAppName(videoAdsArrayList.get(i).getAppName());
                            videoAd.setAppLogo(videoAdsArrayList.get(i).getAppLogo());
                            videoAd.setAppDescription(videoAdsArrayList.get(i).getAppDescription());
                            videoAd.setVideoUrl(videoAdsArrayList.get(i).getVideoUrl());
                            videoAd.setVideoSkipTime(videoAdsArrayList.get(i).getVideoSkipTime());
                            videoAd.setAppDownloadLink(videoAdsArrayList.get(i).getAppDownloadLink());
                            videoAd.setVideoRatio(videoAdsArrayList.get(i).getVideoRatio());
                            videoAd.setAppRating(videoAdsArrayList.get(i).getAppRating());
                            videoAd.setReviewUser(videoAdsArrayList.get(i).getReviewUser());
                            videoAd.setDownloads(videoAdsArrayList.get(i).getDownloads());

                            AllAdsKeyPlace.videoAds.add(videoAd);
                        }
                    }


                    // Interstitial loads are requested only after every preference above has been
                    // written, and only when the response got this far without an exception.
                    AllAdsKeyPlace.LoadInterstitialAds(SplashActivity.this);
                    AllAdsKeyPlace.LoadInterstitialBetaAds(SplashActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SdkMainModel> call, Throwable t) {
                // String.valueOf turns a null message into the text null for the log call. None of
                // the shared data is changed on failure.
                Log.e("SDKError", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends a GET to url through a new Volley queue, and the listener parses the flag and three
     * arrays in a fixed order. jsonCrossData must run first, because it alone clears mainlist and
     * the other two append to it. A JSONException at any step, such as a missing key, silently
     * ends the parse and keeps whatever earlier steps stored. Network errors are ignored, so
     * mainlist keeps its previous contents.
     */
    public void getdata() {

        StringRequest stringReq = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {

                            try {

                                jsonObj = new JSONObject(response);

                                // getString throws when ads_show_flag is absent, and in that case
                                // none of the three arrays is parsed.
                                AllCommonKeyPlace.flag = jsonObj.getString("ads_show_flag");

                                contacts = jsonObj.getJSONArray("Cross_platform_data");
                                jsonCrossData(contacts);

                                contacts1 = jsonObj.getJSONArray("All_hotlink");
                                jsonHotData(contacts1);

                                contacts2 = jsonObj.getJSONArray("Accountwise_App");
                                jsonAcData(contacts2);

                            } catch (JSONException e) {
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.add(stringReq);
        // Sets a 3000 ms initial timeout with Volley's default retry count and backoff multiplier.
        stringReq.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Rebuilds CrossData and restarts mainlist from this array. Each entry needs AppName,
     * PackageName, Logo and PromoBanner, and the first entry missing one stops the loop while
     * keeping the entries before it. Example: 5 entries where the third lacks Logo leave 2 apps in
     * both lists.
     */
    public void jsonCrossData(JSONArray response) {
        AllCommonKeyPlace.CrossData.clear();
        // The first of the three lists parsed; a second launch in the same process would add them again.
        AllCommonKeyPlace.mainlist.clear();
        for (int i = 0; i < response.length(); i++) {
            try {

                JSONObject person = response.getJSONObject(i);

                AppModel app = new AppModel();

                String appname = person.getString("AppName");
                String pkg = person.getString("PackageName");
                String thumbnailurl = person.getString("Logo");
                String bannerurl = person.getString("PromoBanner");

                app.setAppname(appname);
                app.setPackageName(pkg);
                app.setThumbnailUrl(thumbnailurl);
                app.setBannerurl(bannerurl);

                // The same AppModel instance goes into both lists.
                AllCommonKeyPlace.CrossData.add(app);
                AllCommonKeyPlace.mainlist.add(app);

            } catch (JSONException e) {

                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Rebuilds HotData only and appends the same entries to mainlist after the cross-platform
     * ones, with the same four required keys and the same stop-at-first-bad-entry rule.
     */
    public void jsonHotData(JSONArray response) {
        AllCommonKeyPlace.HotData.clear();
        for (int i = 0; i < response.length(); i++) {
            try {

                JSONObject person = response.getJSONObject(i);

                AppModel app = new AppModel();

                String appname = person.getString("AppName");
                String pkg = person.getString("PackageName");
                String thumbnailurl = person.getString("Logo");
                String bannerurl = person.getString("PromoBanner");

                app.setAppname(appname);
                app.setPackageName(pkg);
                app.setThumbnailUrl(thumbnailurl);
                app.setBannerurl(bannerurl);

                AllCommonKeyPlace.HotData.add(app);
                AllCommonKeyPlace.mainlist.add(app);

            } catch (JSONException e) {

                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Rebuilds AllAppData and appends to mainlist last, so mainlist ends as cross-platform, then
     * hotlink, then account entries; for example 3 + 2 + 4 gives 9.
     */
    public void jsonAcData(JSONArray response) {
        AllCommonKeyPlace.AllAppData.clear();
        for (int i = 0; i < response.length(); i++) {
            try {

                JSONObject person = response.getJSONObject(i);

                AppModel app = new AppModel();

                String appname = person.getString("AppName");
                String pkg = person.getString("PackageName");
                String thumbnailurl = person.getString("Logo");
                String bannerurl = person.getString("PromoBanner");

                app.setAppname(appname);
                app.setPackageName(pkg);
                app.setThumbnailUrl(thumbnailurl);
                app.setBannerurl(bannerurl);

                AllCommonKeyPlace.AllAppData.add(app);
                AllCommonKeyPlace.mainlist.add(app);

            } catch (JSONException e) {

                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Waits 5000 ms on the looper of the calling thread, here the main one, then routes on whether
     * getdata has filled mainlist: a non-empty list opens SerchatSkipActivity and an empty one
     * opens StartActivity.
     */
    public void callHome1() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(AllCommonKeyPlace.mainlist.isEmpty())) {
                    startActivity(new Intent(SplashActivity.this, SerchatSkipActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                }
                // Finishing removes the splash, so pressing back on the next screen does not
                // return to it.
                finish();
            }
        }, 5000);
    }
}
