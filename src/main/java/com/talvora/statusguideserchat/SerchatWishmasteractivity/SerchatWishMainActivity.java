/*
 * Fills a list of wish categories from a remote POST request and switches to two bundled banner
 * images when there is no network, the request fails, or the reply cannot be parsed. It also
 * builds a fixed set of offline items and hands them to SNConfig.offdata. A second request fills
 * SNConfig.imgmain with image rows. Tapping a row stores its id and text and opens a dialog, and
 * the dialog's button sends that id, the typed text and the name to SerchatWishChoose_activity.
 * Both responses write SNConfig.islive and islocal, so whichever request finishes last decides
 * their final values.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.AdsCode.CommonAds;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Item_main;
import com.talvora.statusguideserchat.SerchatModelItem.Main_item;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishList_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerchatWishMainActivity extends BaseWishActivity {


    public EditText editText;
    /**
     * selectedId and selectedName are written by the list's click listener just before the dialog
     * opens, and the dialog's enter button reads them, so they always hold the row that opened the
     * dialog.
     */
    public String selectedId, selectedName, searchText;
    public ListView listView;
    public String versionName;


    public Button enterButton;

    public Dialog dialog;

    ProgressBar progressbar;


    /**
     * Backs the list adapter. The category response replaces this list with a new one, which is
     * why the listeners read the field when clicked rather than keeping a reference to an older
     * list.
     */
    public ArrayList<Item_main> mainItems = new ArrayList<>();
    /**
     * Built once in setOncreatebody and published as SNConfig.offdata.
     */
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    /**
     * Collects cid and back-image pairs from the category response and is published as
     * SNConfig.mainn.
     */
    public ArrayList<Main_item> mainItemList = new ArrayList<>();
    /**
     * Collects cid, sid, id and image rows from the image response and is published as
     * SNConfig.imgmain.
     */
    public ArrayList<Img_item> imgItems = new ArrayList<>();


    // Fallback list shown when the category request can't be made or fails
    public void dataloadmain() {

        // Appends to mainItems instead of replacing it. When this runs from the parse-failure
        // path, any rows parsed before the exception stay in the list. For example, if row three
        // lacks "cid", rows one and two are kept and the two banners follow them, giving four
        // rows.
        Item_main itemin5 = new Item_main();
        itemin5.setImage("file:///android_asset/bannergm.jpg");
        itemin5.setId("1");
        mainItems.add(itemin5);

        Item_main itemin6 = new Item_main();
        itemin6.setImage("file:///android_asset/bannergn.jpg");
        itemin6.setId("2");
        mainItems.add(itemin6);

        // No text is set on these banner items, so selectedName becomes whatever Item_main.getText
        // returns for an unset value.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedId = mainItems.get(position).getId();
                selectedName = mainItems.get(position).getText();
                dialog.show();
            }
        });
        // Hides the progress bar and attaches the adapter after 500 ms. When called from the
        // response handler, that handler posts its own delayed swap as well, and both read the
        // same mainItems list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressbar.setVisibility(View.GONE);
                listView.setAdapter(new SerchatWishList_Adapter(mainItems, SerchatWishMainActivity.this));
            }
        }, 500);



        // Reports the list size. When the list was empty before this call, the size is 2.
        Toast.makeText(this, "JJJJ" + mainItems.size(), Toast.LENGTH_SHORT).show();
        Log.e("TAG", "dataloadmain: " + mainItems.size());


        // Trims the typed text and passes it as "text1", together with the selected id and name,
        // before closing the dialog.
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText = editText.getText().toString().trim();

                startActivity(new Intent(SerchatWishMainActivity.this, SerchatWishChoose_activity.class).putExtra("id", selectedId).putExtra("text1", searchText).putExtra("name", selectedName));
                dialog.dismiss();
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.serchatactivity_main;
    }

    @Override
    public void setOncreatebody() {

        // Loads an interstitial ad and asks for it to show on creation, then fills the native
        // banner and banner containers.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        CommonAds.NativeBannerAds(this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(this, findViewById(R.id.bannerContainer));


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.lvlist);
        progressbar = findViewById(R.id.lvprogressbar);

        // Sixteen offline items, eight each for cat "1" and cat "2". Each cat/subcat pair has
        // exactly two entries, with ids "1" and "2". Subcats 1, 3 and 4 hold asset image paths,
        // and subcat 2 holds text instead of an image.
        Offline_item item1 = new Offline_item();
        item1.setCat("1");
        item1.setSubcat("1");
        item1.setId("1");
        item1.setImg("file:///android_asset/gmc1.jpg");
        offlineItems.add(item1);

        Offline_item item99 = new Offline_item();
        item99.setCat("1");
        item99.setSubcat("1");
        item99.setId("2");
        item99.setImg("file:///android_asset/gmc2.jpg");
        offlineItems.add(item99);


        Offline_item item2 = new Offline_item();
        item2.setCat("1");
        item2.setSubcat("2");
        item2.setId("1");
        item2.setText("हर नई सुबह का नया नज़ारा,\n" +
                "ठंडी हवा लेके आई पैगाम हमारा,\n" +
                "जागो, उठो, तैयार हो जाओ,\n" +
                "खुशियों से भरा रहे आज का दिन तुम्हारा।");
        offlineItems.add(item2);

        Offline_item item3 = new Offline_item();
        item3.setCat("1");
        item3.setSubcat("2");
        item3.setId("2");
        item3.setText("बीत गई तारों वाली सुनहरी रात\n" +
                "याद आई फिर वही प्यारी सी बात\n" +
                "खुशियों से हर पल हो आपकी मुलाकात\n" +
                "इसलिए मुस्कुरा के करना दिन की शुरुआत\n\n");
        offlineItems.add(item3);

        Offline_item item4 = new Offline_item();
        item4.setCat("1");
        item4.setSubcat("3");
        item4.setId("1");
        item4.setImg("file:///android_asset/gmfram.png");
        offlineItems.add(item4);

        Offline_item item11 = new Offline_item();
        item11.setCat("1");
        item11.setSubcat("3");
        item11.setId("2");
        item11.setImg("file:///android_asset/gmframe1.png");
        offlineItems.add(item11);

        Offline_item item5 = new Offline_item();
        item5.setCat("1");
        item5.setSubcat("4");
        item5.setId("1");
        item5.setImg("file:///android_asset/gmw1.jpg");
        offlineItems.add(item5);

        Offline_item item55 = new Offline_item();
        item55.setCat("1");
        item55.setSubcat("4");
        item55.setId("2");
        item55.setImg("file:///android_asset/gmw2.jpg");
        offlineItems.add(item55);

        Offline_item item6 = new Offline_item();
        item6.setCat("2");
        item6.setSubcat("1");
        item6.setId("1");
        item6.setImg("file:///android_asset/gnc2.jpg");
        offlineItems.add(item6);


        Offline_item item77 = new Offline_item();
        item77.setCat("2");
        item77.setSubcat("1");
        item77.setId("2");
        item77.setImg("file:///android_asset/gnc1.jpg");
        offlineItems.add(item77);

        Offline_item item75 = new Offline_item();
        item75.setCat("2");
        item75.setSubcat("2");
        item75.setId("1");
        item75.setText("तेरे बिना कैसे गुज़रेंगी ये रातें\n" +
                "तन्हाई का ग़म कैसे सहेंगी ये रातें\n" +
                "बहुत लम्बी है घड़ियां इंतज़ार की\n" +
                "करवट बदल बदल कर कटेंगी ये रातें\n" +
                "शुभ रात्रि");
        offlineItems.add(item75);

        Offline_item item9 = new Offline_item();
        item9.setCat("2");
        item9.setSubcat("2");
        item9.setId("2");
        item9.setText("जाने उस शख्स को कैसे ये हुनर आता है\n" +
                "रात होती है तो आँखों में उतर आता है\n" +
                "मैं उस के खयालो से बच के कहाँ जाऊं\n" +
                "वो मेरी सोच के हर रस्ते पे नजर आता है\n" +
                "गुड नाईट");
        offlineItems.add(item9);
        Offline_item item97 = new Offline_item();
        item97.setCat("2");
        item97.setSubcat("3");
        item97.setId("1");
        item97.setImg("file:///android_asset/gnframe.png");
        offlineItems.add(item97);

        Offline_item item91 = new Offline_item();
        item91.setCat("2");
        item91.setSubcat("3");
        item91.setId("2");
        item91.setImg("file:///android_asset/gnframe1.png");
        offlineItems.add(item91);

        Offline_item item71 = new Offline_item();
        item71.setCat("2");
        item71.setSubcat("4");
        item71.setId("1");
        item71.setImg("file:///android_asset/gnwall1.jpg");
        offlineItems.add(item71);

        Offline_item item711 = new Offline_item();
        item711.setCat("2");
        item711.setSubcat("4");
        item711.setId("2");
        item711.setImg("file:///android_asset/gnwall2.jpg");
        offlineItems.add(item711);
        // Publishes the list reference itself, so later changes to offlineItems also show through
        // SNConfig.offdata.
        SNConfig.offdata = offlineItems;


        // A transparent window background lets only the inflated layout's own shape show. editText
        // and enterButton are taken from this layout, so the dialog must be built before any
        // listener uses them.
        dialog = new Dialog(SerchatWishMainActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(R.layout.serchatdialog_text, null);
        dialog.setContentView(view);
        editText = view.findViewById(R.id.edittext);
        enterButton = view.findViewById(R.id.enter);

        // On API 23 and above, if either storage permission is missing, both are requested
        // together under request code 0.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(SerchatWishMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SerchatWishMainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SerchatWishMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }

        // The category list comes from the network only when checkNet reports a connection.
        // Otherwise the bundled banners are shown at once.
        if (checkNet(SerchatWishMainActivity.this)) {


            // Each request gets its own new Volley queue. The listeners run on the main thread, so
            // they can update views directly.
            final RequestQueue requestQueue = Volley.newRequestQueue(SerchatWishMainActivity.this);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://content.example/sharechatdaily/cat.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {


                    try {
                        JSONObject mainobject = new JSONObject(response);

                        JSONArray menuitemArray = mainobject.getJSONArray("message");
                        // Starts a new list so the reply's rows replace anything already in
                        // mainItems.
                        mainItems = new ArrayList<>();
                        for (int i = 0; i < menuitemArray.length(); i++) {
                            JSONObject objdata = menuitemArray.getJSONObject(i);
                            // getString throws JSONException if a key is missing, and that
                            // abandons the rest of the loop and leads to the fallback in the
                            // catch.
                            String cid = objdata.getString("cid");
                            String imgurl = objdata.getString("main_img");
                            String imgurl1 = objdata.getString("back_img");


                            Item_main itemin = new Item_main();
                            itemin.setId(cid);
                            itemin.setImage(imgurl);
                            mainItems.add(itemin);


                            Main_item mainitem = new Main_item();
                            mainitem.setCid(cid);
                            mainitem.setBackimg(imgurl1);
                            mainItemList.add(mainitem);

                            // Assigned on every pass but always to the same list, so
                            // SNConfig.mainn ends up holding every parsed row.
                            SNConfig.mainn = mainItemList;
                        }
                        // Marks the data as coming from the server. An empty "message" array still
                        // counts as live and shows an empty list.
                        SNConfig.islive = true;
                        SNConfig.islocal = false;

                    } catch (JSONException e) {
                        // A reply that is not the expected JSON falls back to the bundled banners,
                        // as a failed request does.
                        SNConfig.islive = false;
                        SNConfig.islocal = true;
                        e.printStackTrace();
                        dataloadmain();
                    }
                    // Runs after both success and parse failure, so the progress bar is always
                    // hidden and the adapter attached to the current mainItems.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                            listView.setAdapter(new SerchatWishList_Adapter(mainItems, SerchatWishMainActivity.this));
                        }
                    }, 500);
                    // Listeners are attached again here so they follow whichever path filled
                    // mainItems.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedId = mainItems.get(position).getId();
                            selectedName = mainItems.get(position).getText();
                            dialog.show();
                        }
                    });
                    enterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchText = editText.getText().toString().trim();

                            startActivity(new Intent(SerchatWishMainActivity.this, SerchatWishChoose_activity.class).putExtra("id", selectedId).putExtra("text1", searchText).putExtra("name", selectedName));
                            dialog.dismiss();
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error is handled like the offline case: the flags point to
                    // local data and the banners are loaded.
                    SNConfig.islive = false;
                    SNConfig.islocal = true;
                    dataloadmain();
                }


            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("pkg", "com.engimetech.sharechatdaily");

                    return map;
                }
            };
            requestQueue.add(stringRequest);

        } else {
            // With no connection, the banner list loads at once and a toast reports it.
            dataloadmain();


            Toast.makeText(SerchatWishMainActivity.this, "NO INTERNET", Toast.LENGTH_SHORT).show();
        }
        // The second request, for image rows, runs on its own, in parallel with the first. Its
        // outcome never changes the visible list, only SNConfig.imgmain and the two flags.
        if (checkNet(SerchatWishMainActivity.this)) {


            final RequestQueue requestQueue = Volley.newRequestQueue(SerchatWishMainActivity.this);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://content.example/sharechatdaily/imgs.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {


                    try {
                        JSONObject mainobject = new JSONObject(response);

                        JSONArray menuitemArray = mainobject.getJSONArray("message");

                        for (int i = 0; i < menuitemArray.length(); i++) {
                            JSONObject objdata = menuitemArray.getJSONObject(i);
                            // Each row needs "cid", "sid", "id" and "img". A missing key ends the
                            // loop, and the rows already added stay in imgItems.
                            String cid = objdata.getString("cid");
                            String sid = objdata.getString("sid");
                            String id = objdata.getString("id");
                            String imgurl = objdata.getString("img");

                            Img_item itemin = new Img_item();
                            itemin.setCid(cid);
                            itemin.setId(id);
                            itemin.setSid(sid);
                            itemin.setImg(imgurl);
                            imgItems.add(itemin);

                            // Published on every pass, as with SNConfig.mainn, so the config
                            // always points at the growing imgItems list.
                            SNConfig.imgmain = imgItems;


                        }
                        SNConfig.islive = true;
                        SNConfig.islocal = false;

                    } catch (JSONException e) {
                        // A failure here only flips the flags and loads no fallback. Because both
                        // requests set the flags, this can override a successful category response
                        // that finished earlier.
                        SNConfig.islive = false;
                        SNConfig.islocal = true;
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SNConfig.islive = false;
                    SNConfig.islocal = true;
                }


            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("pkg", "com.engimetech.sharechatdaily");

                    return map;
                }
            };
            requestQueue.add(stringRequest);

        }
    }

    public boolean checkNet(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first. The method returns true only when an active network exists and reports
        // itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
