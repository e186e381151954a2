/*
 * Shows one category's messages as swipeable pages, lets the user retype, recolour and resize the
 * text on the page in view, and shares that page as a PNG image. On create it picks a source: with
 * a connected network and SNConfig.islive set it filters SNConfig.imgmain, otherwise dataloadmesg
 * filters SNConfig.offdata. Both paths size textViews and layouts to the matching item count
 * before setting the pager adapter. mimg, the Msg_img callback, stores each page's views by
 * position. Every edit and the share then act on the slot at the pager's current index.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Msg_img;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatColor_Sel;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatMesg_int;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Item_msg;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;
import com.talvora.statusguideserchat.SerchatViewPager.RotateUpTransformer;
import com.talvora.statusguideserchat.SerchatViewPager.SerchatDepthPageTransformer;
import com.talvora.statusguideserchat.Serchatcolorpicker.ColorPickerDialog;
import com.talvora.statusguideserchat.Serchatcolorpicker.ColorPickerSwatch;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.Util.SerchatCommon;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishImage_pagermesg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SerchatWishMsg_activity extends BaseWishActivity implements Msg_img, SerchatMesg_int, SerchatColor_Sel {
    public LinearLayout colorButton;
    /**
     * Offline rows, taken by reference from SNConfig.offdata in dataloadmesg.
     */
    public ArrayList<Offline_item> offlineItems = new ArrayList<>();
    public LinearLayout sendButton;
    public LinearLayout textButton;
    public ViewPager viewPager;
    /**
     * Last text entered in the edit dialog, already trimmed.
     */
    public String typedText;
    public String nameText;
    public String categoryId, subCategoryId;
    /**
     * Last picked colour, starting as flamingo; the picker opens with it preselected.
     */
    public int mSelectedColor;
    /**
     * Page roots indexed by pager position; null until a data load finds rows, and zero-length
     * when none match.
     */
    public RelativeLayout layouts[];
    /**
     * Text views for each page, indexed in step with layouts.
     */
    public TextView textViews[];

    @Override
    public int setLayout() {
        return R.layout.wishactivity_msg_activity;
    }
    public ArrayList<Img_item> imageItems = new ArrayList<>();

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();}});
        viewPager = findViewById(R.id.vpager);
        // "id" is the category used by both filters, "cid" the subcategory used only offline, and
        // "text1" a name copied onto every item.
        categoryId = getIntent().getExtras().getString("id");
        subCategoryId = getIntent().getExtras().getString("cid");
        nameText = getIntent().getExtras().getString("text1");
        colorButton = findViewById(R.id.fab);
        sendButton = findViewById(R.id.llsend);
        textButton = findViewById(R.id.text);

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A category without messages has no page to edit, colour or share.
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                final Dialog dialog = new Dialog(SerchatWishMsg_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View dialogLayout = getLayoutInflater().inflate(R.layout.serchatdialog_selecttext, null);

                dialog.setContentView(dialogLayout);
                final EditText editText = dialogLayout.findViewById(R.id.edittext);
                Button add = dialogLayout.findViewById(R.id.add);
                Button cancel = dialogLayout.findViewById(R.id.cancel);

                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty or blank input becomes an empty string and clears the page text.
                        typedText = editText.getText().toString().trim();
                        // Only the page in view changes; other pages keep their text.
                        textViews[viewPager.getCurrentItem()].setText(typedText);


                        dialog.dismiss();


                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                // Sets the shared static SerchatCommon.cmn to 2 before the picker opens; the value
                // stays set after the dialog closes.
                SerchatCommon.cmn = 2;
                ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                        getResources().getIntArray(R.array.default_rainbow),
                        mSelectedColor,5,2,true);
                dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        mSelectedColor = color;
                        // The colour goes to the current page only, while mSelectedColor keeps it
                        // as the default for the next opening.
                        textViews[viewPager.getCurrentItem()].setTextColor(mSelectedColor);
                    }

                });
                dialog.show(getFragmentManager(), "color_dialog_test");
            }

        });

        // Both a connected network and the islive flag are needed for the online list; either one
        // missing falls back to the offline data.
        if(checkNet(this)&& SNConfig.islive) {
            imageItems = SNConfig.imgmain;
            // With no rows the adapter is never set and layouts stays null, so the text, colour
            // and send buttons all return at once.
            if (imageItems.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {

                ArrayList<Item_msg> items = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    // A row is kept when its cid equals the category id and its sid is "msg"; the
                    // subcategory is not checked here. Its getImg value becomes the message text.
                    if (imageItems.get(i).getCid().equals(categoryId) && imageItems.get(i).getSid().equals("msg")) {
                        Item_msg item = new Item_msg();
                        item.setText(imageItems.get(i).getImg());
                        item.setNametext(nameText);
                        items.add(item);
                    }
                }
                // Zero matches give zero-length arrays, which the button guards treat like no
                // data.
                textViews = new TextView[items.size()];
                layouts = new RelativeLayout[items.size()];
                viewPager.setAdapter(new SerchatWishImage_pagermesg(this, items));
                // The online list uses the depth transformer, the offline list the rotate-up one.
                viewPager.setPageTransformer(true, new SerchatDepthPageTransformer());
                viewPager.refreshDrawableState();
            }
        }else {
            dataloadmesg();
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layouts == null || layouts.length == 0) {
                    return;
                }
                // The page is captured before the pager moves, so the shared image is the page
                // shown when tapped. The pager then comes back to that page, the last one too.
                int current = viewPager.getCurrentItem();
                saveImage(layouts[viewPager.getCurrentItem()]);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.setCurrentItem(current);

            }
        });


    }

    /**
     * Offline counterpart of the online branch: a row must match both the category and the
     * subcategory id, and its getText value becomes the message.
     */
    private void dataloadmesg() {
        offlineItems = SNConfig.offdata;
        if (offlineItems.size() == 0) {
            Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
        } else {

            ArrayList<Item_msg> items = new ArrayList<>();
            for (int i = 0; i < offlineItems.size(); i++) {
                if (offlineItems.get(i).getCat().equals(categoryId)&&offlineItems.get(i).getSubcat().equals(subCategoryId) ) {
                    Item_msg item = new Item_msg();
                    item.setText(offlineItems.get(i).getText());
                    item.setNametext(nameText);
                    items.add(item);
                }
            }
            textViews = new TextView[items.size()];
            layouts = new RelativeLayout[items.size()];
            viewPager.setAdapter(new SerchatWishImage_pagermesg(this, items));
            viewPager.setPageTransformer(true, new RotateUpTransformer());
            viewPager.refreshDrawableState();
        }
    }
    /**
     * Renders the view at its current size, so it must already be laid out; Bitmap.createBitmap
     * rejects a zero width or height.
     */
    public void saveImage(View v) {

        // draw the view into a bitmap

        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        v.draw(c);

        File imagePath = new File(getCacheDir(), "images");

        FileOutputStream fos;

        try {

            // mkdirs also succeeds quietly when the folder already exists.
            imagePath.mkdirs();

            // The name is fixed, so each share overwrites the image from the last one.
            File file = new File(imagePath, "shared_image.png");

            fos = new FileOutputStream(file);

            b.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();

            fos.close();

            // A FileProvider content URI lets the receiving app read a file in this app's private
            // cache; the authority must match a provider declared in the manifest.
            Uri contentUri = FileProvider.getUriForFile(this, "com.clickgelapp.eigchatsharevideo.provider", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file

            shareIntent.setType("image/png");

            // ACTION_SEND starts directly, without a chooser.
            startActivity(shareIntent);

        } catch (IOException e) {

        }


    }

    @Override
    public void mimg(TextView textView, RelativeLayout layout, int position) {
        layouts[position] = layout;
        textViews[position] = textView;


    }

    @Override
    public void onBackPressed() {
        // finish after super is a no-op if the default handling has already ended the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public void Mesg_int(int color, int size) {
        // setTextSize with one argument takes scaled pixels (sp), so a size of 20 means 20 sp.
        textViews[viewPager.getCurrentItem()].setTextColor(color);
        textViews[viewPager.getCurrentItem()].setTextSize(size);
    }

    @Override
    public void selcol(int size) {
        textViews[viewPager.getCurrentItem()].setTextSize(size);
    }
    public boolean checkNet(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo!=null && networkInfo.isConnected();

    }
}
