/*
 * Builds a pager of greeting cards for one category and shares the card on screen as an image.
 * setOncreatebody reads the id, cid and text1 extras. It then fills items from SNConfig.imgmain
 * when the device is connected and SNConfig.islive is set, and from SNConfig.offdata otherwise. It
 * sizes layouts to the card count and hands items to SerchatWishImage_pagercard, which reports
 * each page's root layout back through Cimg. A send tap looks up the layout for the pager's
 * current position and passes it to saveImage. saveImage draws it into a bitmap, writes a PNG to
 * the cache directory and offers it to other apps.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatCard_img;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Item_card;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;
import com.talvora.statusguideserchat.SerchatViewPager.SerchatDepthPageTransformer;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishImage_pagercard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows one card page per card image of the chosen category, with the typed name on it. Send
 * shares the page currently shown.
 */
public class SerchatWishCard_activity extends BaseWishActivity implements SerchatCard_img {
    public ViewPager viewPager;
    /**
     * categoryId and subCategoryId pick which source rows become cards; nameText is the name typed
     * earlier and is copied onto every card addCard makes.
     */
    public String nameText, categoryId, subCategoryId;
    public ArrayList<Img_item> imageItems = new ArrayList<>();
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    /**
     * Pages in the order their rows matched, so a pager position indexes both this list and
     * layouts.
     */
    public ArrayList<Item_card> items = new ArrayList<>();
    /**
     * Indexed by pager position and filled when the adapter reports a page through Cimg.
     */
    public RelativeLayout layouts[];

    @Override
    public int setLayout() {
        return R.layout.wishactivity_card_activity;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager = findViewById(R.id.vpager);
        // The choose screen's open puts these three extras on the intent, with cid being the card
        // kind's fixed code.
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        nameText = getIntent().getExtras().getString("text1");

        // As on the sibling screens, online rows match cid and a sid of "cimg", and offline rows
        // match both the category and the subcategory.
        if (checkNet(this) && SNConfig.islive) {
            // Only rows matching the filter below become cards; other kinds in the same list, such
            // as "fimg" rows, are skipped.
            imageItems = SNConfig.imgmain;
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("cimg")) {
                    addCard(imageItems.get(i).getImg());
                }
            }
        } else {
            offlineItems = SNConfig.offdata;
            for (int i = 0; i < offlineItems.size(); i++) {
                if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                    addCard(offlineItems.get(i).getImg());
                }
            }
        }
        // An empty category only gets a toast; setup goes on with an empty adapter and a
        // zero-length layouts array, which the send handler checks for.
        if (items.size() == 0) {
            Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        // Allocated before the adapter is set so every position Cimg reports already has a slot;
        // with 5 matching rows, positions 0 to 4 are valid.
        layouts = new RelativeLayout[items.size()];
        viewPager.setAdapter(new SerchatWishImage_pagercard(this, items));
        viewPager.setPageTransformer(true, new SerchatDepthPageTransformer());

        findViewById(R.id.llsend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A category without cards has no page to share.
                if (layouts.length == 0) {
                    return;
                }
                // The current item is the index of the visible page, so this picks the layout the
                // adapter reported for what the user sees.
                saveImage(layouts[viewPager.getCurrentItem()]);
            }
        });
    }

    /**
     * Each call appends one page, pairing the row's image with the typed name.
     */
    public void addCard(String img) {
        Item_card item = new Item_card();
        item.setImg(img);
        item.setText(nameText);
        items.add(item);
    }

    /**
     * Renders the laid-out view and shares it as a PNG, the same way the message screen does.
     */
    public void saveImage(View v) {
        // Bitmap.createBitmap rejects a zero width or height, so the view passed in must already
        // be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File imagePath = new File(getCacheDir(), "images");
        try {
            imagePath.mkdirs();
            // The name is fixed, so each share overwrites the image written by the previous one.
            File file = new File(imagePath, "shared_image.png");
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // A content URI lets the receiving app read a file in this app's private cache, once
            // the read grant flag below is added.
            Uri contentUri = FileProvider.getUriForFile(this, "com.example.imageshare.provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException e) {
        }
    }

    @Override
    public void Cimg(RelativeLayout layout, int position, TextView textView) {
        // A later call for the same position replaces the stored layout, so the slot holds the
        // view most recently built for that page.
        layouts[position] = layout;
    }

    /**
     * Returns true only when there is an active network that reports itself connected; false
     * routes setOncreatebody to the offline rows.
     */
    public boolean checkNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
