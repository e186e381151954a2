/*
 * Builds a pager of photo frames for one category, lets the user pick a photo for the frame on
 * screen, and shares the composed page. setOncreatebody filters SNConfig.imgmain for "fimg" rows
 * when connected and live, or SNConfig.offdata by category and subcategory otherwise. It sizes two
 * parallel arrays to the frame count before creating SerchatWishImage_pagerframe. The adapter
 * reports each page's layout and photo view through fimg. The camera button creates an ImagePicker
 * whose result lands in the current page's image view. The activity forwards permission and
 * activity results to that picker, so the button must have been tapped first. Send renders the
 * current layout to a PNG and shares it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Serchatframe_img;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatImagePicker.ImagePicker;
import com.talvora.statusguideserchat.SerchatImagePicker.OnImagePickedListener;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Item_frame;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;
import com.talvora.statusguideserchat.SerchatViewPager.TabletTransformer;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishImage_pagerframe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows one frame page per frame image of the chosen category. The photo button puts a picked
 * picture behind the frame shown, and send shares that page.
 */
public class SerchatWishFrame_activity extends BaseWishActivity implements Serchatframe_img {
    public ViewPager viewPager;
    public ImagePicker imagePicker;
    /**
     * Set from the id, cid and text1 extras; nameText is stored on every frame addFrame creates.
     */
    public String nameText, categoryId, subCategoryId;
    public ArrayList<Img_item> imageItems = new ArrayList<>();
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    /**
     * Frame pages in match order; a pager position indexes this list, layouts and imageViews
     * alike.
     */
    public ArrayList<Item_frame> items = new ArrayList<>();
    /**
     * Indexed by pager position and filled when the adapter reports a page through fimg.
     */
    public RelativeLayout layouts[];
    /**
     * Photo slot of each page, stored at the same index as its layout by fimg.
     */
    public ImageView imageViews[];

    @Override
    public int setLayout() {
        return R.layout.wishactivity_frame_activity;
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
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        nameText = getIntent().getExtras().getString("text1");

        // As on the sibling screens, online rows match cid and a sid of "fimg", and offline rows
        // match both the category and the subcategory.
        if (checkNet(this) && SNConfig.islive) {
            imageItems = SNConfig.imgmain;
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("fimg")) {
                    addFrame(imageItems.get(i).getImg());
                }
            }
        } else {
            offlineItems = SNConfig.offdata;
            for (int i = 0; i < offlineItems.size(); i++) {
                if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                    addFrame(offlineItems.get(i).getImg());
                }
            }
        }
        if (items.size() == 0) {
            Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
        }
        layouts = new RelativeLayout[items.size()];
        // Both arrays get the same length and are allocated before the adapter, so fimg can store
        // into them for every position.
        imageViews = new ImageView[items.size()];
        viewPager.setAdapter(new SerchatWishImage_pagerframe(this, items));
        viewPager.setPageTransformer(true, new TabletTransformer());

        findViewById(R.id.cam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A category without frames has no page for a photo or to share.
                if (layouts.length == 0) {
                    return;
                }
                // A new picker is made on each tap, replacing the one the result callbacks below
                // forward to.
                imagePicker = new ImagePicker(SerchatWishFrame_activity.this, null, new OnImagePickedListener() {
                    @Override
                    public void onImagePicked(Uri imageUri) {
                        // The index is read when the picture arrives, so the photo lands on
                        // whatever page is showing then.
                        imageViews[viewPager.getCurrentItem()].setImageURI(imageUri);
                    }
                });
                imagePicker.choosePicture(true);
            }
        });
        findViewById(R.id.llsend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layouts.length == 0) {
                    return;
                }
                saveImage(layouts[viewPager.getCurrentItem()]);
            }
        });
    }

    /**
     * Appends one frame page, pairing the row's image with the typed name.
     */
    public void addFrame(String img) {
        Item_frame item = new Item_frame();
        item.setImage(img);
        item.setText(nameText);
        items.add(item);
    }

    /**
     * Renders the laid-out view and shares it as a PNG, the same way the wallpaper screen does.
     */
    public void saveImage(View v) {
        // The view must already be laid out, as createBitmap rejects a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File imagePath = new File(getCacheDir(), "images");
        try {
            imagePath.mkdirs();
            // Fixed name, so each share overwrites the previous file.
            File file = new File(imagePath, "shared_image.png");
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Sharing through a content URI, with the read grant added below, lets another app
            // open a file in this app's private cache.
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
    public void fimg(ImageView imageView, RelativeLayout layout, int position) {
        // Called by the adapter per page; both arrays keep the latest views built for that
        // position.
        layouts[position] = layout;
        imageViews[position] = imageView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on so the picker can continue the pick it started.
        imagePicker.handlePermission(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 200 go to the picker; the picker receives the result code
        // before the request code.
        if (requestCode == 200) {
            imagePicker.handleActivityResult(resultCode, requestCode, data);
        }
    }

    /**
     * True only with an active, connected network; otherwise the offline rows are used.
     */
    public boolean checkNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
