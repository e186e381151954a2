/*
 * Shows the wallpapers of one category as pages in a ViewPager and lets the user decorate the
 * current page, share it or set its image as the device wallpaper. Pages come from
 * SNConfig.imgmain when a network is connected and SNConfig.islive is set, and from
 * SNConfig.offdata otherwise. Wimg stores each page's layout, photo overlay and text view at that
 * page's index in three parallel arrays. Every button then acts on the entry at
 * viewPager.getCurrentItem(). Setting the wallpaper runs an AsyncTask that writes the page image
 * to external storage and decodes that file again on the UI thread.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.WallpaperWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatColor_Sel;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Wall_intrerface;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Wallpaper_img;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatImagePicker.ImagePicker;
import com.talvora.statusguideserchat.SerchatImagePicker.OnImagePickedListener;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Item_wallpaer;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;
import com.talvora.statusguideserchat.SerchatViewPager.RotateUpTransformer;
import com.talvora.statusguideserchat.SerchatViewPager.TabletTransformer;
import com.talvora.statusguideserchat.Serchatcolorpicker.ColorPickerDialog;
import com.talvora.statusguideserchat.Serchatcolorpicker.ColorPickerSwatch;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.Util.SerchatCommon;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishImage_pagerwallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class SerchatWallpaper_activity extends WallpaperWishActivity implements Wallpaper_img, View.OnTouchListener, Wall_intrerface, SerchatColor_Sel {
    /**
     * Parallel arrays sized to the page count when the pages are built; an entry stays null until
     * Wimg stores that page's views. While layouts is null or empty, every action button returns
     * early.
     */
    public RelativeLayout[] layouts;
    public LinearLayout colorButton, textButton, camButton, wallButton, sendButton;
    public Bitmap bmap;
    public TextView[] textViews;
    public ImageView[] imageViews;
    public ViewPager viewPager;
    public ImagePicker imagePicker;
    /**
     * categoryId, subCategoryId and defaultText come from the launching intent's "id", "cid" and
     * "text1" extras; typedText and selectedText hold the last text written onto a page.
     */
    public String typedText, defaultText, selectedText, subCategoryId, categoryId;

    public ArrayList<Img_item> imageItems = new ArrayList<>();
    /**
     * Touch gesture states: DRAG after one finger goes down, ZOOM after a second finger lands more
     * than 10 pixels from the first, NONE once any finger lifts.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public ImageView view;
    /**
     * savedMatrix is a snapshot taken when a gesture starts. Each move rebuilds matrix from that
     * snapshot plus the change since the start, so movements never add up event by event.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF start = new PointF();
    public PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down, the base of the pinch scale ratio.
     */
    public float oldDist = 1f;
    public float newRot = 0f;
    public int mode = NONE;
    /**
     * Non-null only while two fingers are down; onTouch applies rotation only then.
     */
    public float[] lastEvent = null;
    public float previousRotation = 0f;

    /**
     * Starts as the flamingo colour and is passed to the colour picker as its preselected swatch.
     */
    public int mSelectedColor;
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    /**
     * Pages of the current source; the set-wallpaper task reads the current page's image path from
     * here.
     */
    public ArrayList<Item_wallpaer> wallpaperItems;

    @Override
    public int WallsetLayout() {
        return R.layout.wishactivity_wallpaper_activity;
    }

    @Override
    public void WallsetOncreatebody() {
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

        sendButton = findViewById(R.id.llsend);

        defaultText = getIntent().getExtras().getString("text1");


        colorButton = findViewById(R.id.colorbtn);
        wallButton = findViewById(R.id.wallbtn);
        camButton = findViewById(R.id.cam);
        textButton = findViewById(R.id.textbtn);
        // Opens a dialog offering either new typed text or a message picked from a list, for the
        // current page.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A category without wallpapers has no page to write on, colour, set or share.
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                final Dialog dialog = new Dialog(SerchatWallpaper_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.serchatdialog_new_added, null);
                dialog.setContentView(dialogLayout);

                TextView addNew = dialogLayout.findViewById(R.id.addnew);
                TextView addExciting = dialogLayout.findViewById(R.id.addexiciting);

                addNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog customDialog = new Dialog(SerchatWallpaper_activity.this);
                        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        LayoutInflater inflater = getLayoutInflater();
                        View customdialogLayout = inflater.inflate(R.layout.serchatdialog_selecttext, null);
                        customDialog.setContentView(customdialogLayout);

                        final EditText editText = customdialogLayout.findViewById(R.id.edittext);
                        TextView add = customdialogLayout.findViewById(R.id.add);
                        TextView cancel = customdialogLayout.findViewById(R.id.cancel);

                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Trimmed text is shown even when empty, which leaves the text
                                // view visible with nothing in it.
                                typedText = editText.getText().toString().trim();
                                textViews[viewPager.getCurrentItem()].setText(typedText);
                                textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                                customDialog.dismiss();
                                // Both dialogs close, so the user returns straight to the page.
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    }
                });

                addExciting.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View v) {
                        // The list screen gets the same category and subcategory ids; its pick
                        // returns through onActivityResult under request code 101.
                        Intent intent = new Intent(SerchatWallpaper_activity.this, SerchatWishMsg_list_activity.class);
                        intent.putExtra("id", categoryId);
                        intent.putExtra("cid", subCategoryId);
                        startActivityForResult(intent, 101);
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        mSelectedColor = ContextCompat.getColor(this, R.color.flamingo);

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                SerchatCommon.cmn = 3;
                int[] mColors = getResources().getIntArray(R.array.default_rainbow);
                // Opens the default_rainbow palette with the last chosen colour preselected.
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                        mColors,
                        mSelectedColor,
                        5,
                        2,
                        true
                );
                colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int color) {
                        // Kept so the next picker opens on this colour; only the current page's
                        // text changes.
                        mSelectedColor = color;
                        textViews[viewPager.getCurrentItem()].setTextColor(mSelectedColor);
                    }

                });

                colorPickerDialog.show(getFragmentManager(), "color_dialog_test");
            }
        });


        wallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                // Save image to device and set as wallpaper
                new ImageDownloadAndSave().execute();

            }
        });
        // Without a connected network, or with SNConfig.islive unset, the bundled offline data is
        // used instead.
        if (checkNet(SerchatWallpaper_activity.this) && SNConfig.islive) {

            imageItems = SNConfig.imgmain;
            // With no data, layouts stays null, so every button does nothing.
            if (imageItems.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                wallpaperItems = new ArrayList<>();
                // Keeps items whose cid equals categoryId and whose sid is "wimg"; subCategoryId
                // is not checked here. For example, three items with a matching cid, two of them
                // "wimg", give two pages. Every page carries defaultText.
                for (int i1 = 0; i1 < imageItems.size(); i1++) {
                    if (imageItems.get(i1).getCid().equals(categoryId)) {
                        if (imageItems.get(i1).getSid().equals("wimg")) {
                            Item_wallpaer item_wallpaerfill = new Item_wallpaer();
                            item_wallpaerfill.setText(defaultText);
                            item_wallpaerfill.setImage(imageItems.get(i1).getImg());
                            wallpaperItems.add(item_wallpaerfill);
                        }

                    }
                }

                // Arrays are sized to the adapter's item count so that any page position indexes
                // them. When no item matches, they are empty and the buttons' length check stops
                // them.
                layouts = new RelativeLayout[wallpaperItems.size()];

                textViews = new TextView[wallpaperItems.size()];
                imageViews = new ImageView[wallpaperItems.size()];


                SerchatWishImage_pagerwallpaper wishImage_pagerwallpaper = new SerchatWishImage_pagerwallpaper(this, wallpaperItems);

                viewPager.setAdapter(wishImage_pagerwallpaper);
                // The online pages turn with TabletTransformer; the offline pages use
                // RotateUpTransformer.
                viewPager.setPageTransformer(true, new TabletTransformer());
                viewPager.refreshDrawableState();
            }
        } else {
            loadOfflineWallpapers();
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                // Shares the whole page layout as drawn, including its text and any overlay photo.
                saveImage(layouts[viewPager.getCurrentItem()]);

                // ViewPager clamps the requested item to the last page, so the page is kept first.
                int position = viewPager.getCurrentItem();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                viewPager.setCurrentItem(position);

            }
        });

        camButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                // Request code 200 and permission results are handed back to this picker instance,
                // so it must stay in the field until the pick completes.
                imagePicker = new ImagePicker(SerchatWallpaper_activity.this, null, new OnImagePickedListener() {
                    @Override
                    public void onImagePicked(Uri imageUri) {
                        // The picked photo fills the current page's overlay, and registering
                        // onTouch makes it draggable, zoomable and rotatable.
                        imageViews[viewPager.getCurrentItem()].setImageURI(imageUri);
                        imageViews[viewPager.getCurrentItem()].setOnTouchListener(SerchatWallpaper_activity.this);
                        imageViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);

                    }
                });
                imagePicker.choosePicture(true);
            }


        });


    }

    /**
     * fileName and saveDirPath are set in doInBackground and read in onPostExecute. AsyncTask runs
     * these in that order, so the values are in place before they are read. The Bitmap result is
     * always null; onPostExecute reads the saved file instead.
     */
    private class ImageDownloadAndSave extends AsyncTask<String, String, Bitmap> {
        public String saveDirPath;
        public String fileName;

        public ImageDownloadAndSave() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(SerchatWallpaper_activity.this, "Please Wait..", Toast.LENGTH_SHORT).show();
        }


        @Override
        public Bitmap doInBackground(String... args) {
            return downloadImage();
        }

        private void downloadImagesToSdCard(String downloadUrl) {
            try {
                URL url = new URL(downloadUrl);

                // The file name is the last path segment, so "a/b/rose.jpg" gives "rose.jpg". A
                // later save of the same name overwrites the file.
                fileName = downloadUrl.split("/")[downloadUrl.split("/").length - 1];
                // A folder named after the app at the external storage root, created on first use.
                saveDirPath = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name);
                File f = new File(saveDirPath);
                if (!f.exists()) {
                    f.mkdirs();
                    Log.v("", "inside mkdir");
                }
                File file = new File(f, fileName);
                // Offline pages name a bundled asset, which no URL connection can open: it is
                // copied from the assets into the same file instead.
                if (downloadUrl.startsWith("file:///android_asset/")) {
                    FileOutputStream assetCopy = new FileOutputStream(file);
                    // The asset is opened by that last segment alone, at the root of the assets
                    // folder.
                    InputStream asset = getAssets().open(fileName);
                    // The image is decoded and re-encoded as JPEG at quality 100, whatever its
                    // source format, under the original file name.
                    BitmapFactory.decodeStream(asset).compress(Bitmap.CompressFormat.JPEG, 100, assetCopy);
                    asset.close();
                    assetCopy.close();
                    return;
                }
                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection) ucon;

                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // Only a 200 response supplies the stream the loop reads.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();
                }
                FileOutputStream fileOutStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                int downloadedSize = 0;
                // getContentLength returns -1 when the server sends no length; the value only
                // appears in the progress log.
                int totalSize = httpConn.getContentLength();

                // read returns -1 at the end of the stream, which ends the loop.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutStream.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);

                }
                fileOutStream.close();
                inputStream.close();
                httpConn.disconnect();
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException io) {
                io.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Bitmap downloadImage() {
            // Uses the page that is current when the background work starts.
            downloadImagesToSdCard(wallpaperItems.get(viewPager.getCurrentItem()).getImage());
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmapp) {
            super.onPostExecute(bitmapp);

            // Runs on the UI thread after the download. A missing file makes openInputStream throw
            // FileNotFoundException, an IOException, which the catch below logs without any toast.
            WallpaperManager wpManager = WallpaperManager.getInstance(SerchatWallpaper_activity.this);
            try {
                InputStream inputStream = getContentResolver().openInputStream(
                        FileProvider.getUriForFile(SerchatWallpaper_activity.this, "com.example.imageshare.provider", new File(saveDirPath + "/" + fileName))
                );
                Bitmap wallpaper = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // A failed download leaves no image to set.
                if (wallpaper == null) {
                    Toast.makeText(SerchatWallpaper_activity.this, "Wallpaper Not Set.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets the system wallpaper from the decoded bitmap and then confirms with a
                // toast.
                wpManager.setBitmap(wallpaper);
                Toast.makeText(SerchatWallpaper_activity.this, "Wallpaper Set Successfully.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds pages from SNConfig.offdata, keeping only items whose cat and subcat both match the
     * launching ids. An item with the right cat but another subcat is dropped. The arrays are then
     * sized to the result, as in the online path.
     */
    private void loadOfflineWallpapers() {

        offlineItems = SNConfig.offdata;
        if (offlineItems.size() == 0) {
            Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Item_wallpaer> item_wallpaerfill = new ArrayList<>();
            for (int i = 0; i < offlineItems.size(); i++) {
                if (offlineItems.get(i).getCat().equals(categoryId) && offlineItems.get(i).getSubcat().equals(subCategoryId)) {
                    Item_wallpaer item_wallpaer = new Item_wallpaer();
                    item_wallpaer.setImage(offlineItems.get(i).getImg());
                    item_wallpaer.setText(defaultText);

                    item_wallpaerfill.add(item_wallpaer);
                }
            }

            layouts = new RelativeLayout[item_wallpaerfill.size()];

            imageViews = new ImageView[item_wallpaerfill.size()];
            textViews = new TextView[item_wallpaerfill.size()];

            SerchatWishImage_pagerwallpaper wishImage_pager = new SerchatWishImage_pagerwallpaper(this, item_wallpaerfill);
            // Set wallpaper reads the page's image from this field, in the offline case too.
            wallpaperItems = item_wallpaerfill;
            viewPager.setAdapter(wishImage_pager);
            viewPager.setPageTransformer(true, new RotateUpTransformer());
            viewPager.refreshDrawableState();
        }

    }

    // check network connection
    public boolean checkNet(Context context) {
        // Returns true for any active network that is connected, whatever its type.
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo wifi = connMgr
                .getActiveNetworkInfo();

        if (wifi != null && wifi.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // imagePicker is only assigned once the camera button has been tapped.
        imagePicker.handlePermission(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 is the message list's result, whose "seltext" extra becomes the current page's
        // text. Code 200 is passed to the image picker.
        if (requestCode == 101) {
            if (data != null) {
                selectedText = data.getStringExtra("seltext");
                textViews[viewPager.getCurrentItem()].setText(selectedText);
                textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                layouts[viewPager.getCurrentItem()].refreshDrawableState();
                layouts[viewPager.getCurrentItem()].setDrawingCacheEnabled(true);
                layouts[viewPager.getCurrentItem()].buildDrawingCache(true);
            }
        }
        if (requestCode == 200) {

            imagePicker.handleActivityResult(resultCode, requestCode, data);
        }
    }

    private float rotation(MotionEvent event) {
        // Angle in degrees, from -180 to 180, of the line from the second pointer to the first.
        // For example, pointer 0 at (10,10) and pointer 1 at (0,0) give atan2(10,10), which is 45
        // degrees.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers; offsets of 3 and 4 give 5.
     */
    private float spacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Stores the point halfway between the first two pointers, the pivot for pinch scaling.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the overlay ImageViews register this listener, so the cast holds. One matrix is
        // shared across all pages' overlays.
        this.view = (ImageView) view;
        // Masking strips the pointer index bits, so a second finger arrives as
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers 10 pixels apart or closer do not start a zoom, which keeps the scale
                // ratio from dividing by a tiny distance.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                previousRotation = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a remaining finger does nothing until a new
                // ACTION_DOWN starts a drag.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // The translation is the total finger movement since ACTION_DOWN. For example, a
                // start of (100,200) and a position of (130,180) give a shift of (30,-20).
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x,
                            event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() == 2) {
                    float newDist = spacing(event);
                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        // For example, oldDist 100 and newDist 150 give a scale of 1.5 about the
                        // starting midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (lastEvent != null) {
                        newRot = rotation(event);
                        // The rotation is measured from the angle at two-finger down. Going from
                        // 30 to 45 degrees turns the image 15 degrees about the view's centre.
                        float r = newRot - previousRotation;
                        matrix.postRotate(r, this.view.getMeasuredWidth() / 2, this.view.getMeasuredHeight() / 2);

                    }
                }

                break;

        }

        // The matrix is applied after every event. Returning true keeps move and up events coming
        // to this view.
        this.view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and writes it as PNG to
     * images/shared_image.png in the cache directory, overwriting the previous share. It then
     * offers it through ACTION_SEND with a content URI and a read grant. A view of zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public void saveImage(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        File cachePath = new File(getCacheDir(), "images");
        try {
            cachePath.mkdirs(); // don't forget to make the directory
            File file = new File(cachePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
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
    public void Wimg(RelativeLayout relativeLayout, int position, ImageView imageView, TextView textView) {
        layouts[position] = relativeLayout;
        imageViews[position] = imageView;
        textViews[position] = textView;

    }

    @Override
    public void Walll_int(int color, int size) {

        textViews[viewPager.getCurrentItem()].setTextColor(color);
        textViews[viewPager.getCurrentItem()].setTextSize(size);
    }

    @Override
    public void selcol(int size) {
        textViews[viewPager.getCurrentItem()].setTextSize(size);

    }
}
