/*
 * Lists the messages of one category and returns the tapped text to the caller. When the network
 * is connected and SNConfig.islive is set, rows of SNConfig.imgmain with the category id and sid
 * "msg" go to SerchatWishMsg_listAdapter. A tap puts that text under "seltext" in a result with
 * code 101 and finishes. Offline, only a toast shows and the list stays empty.
 */
package com.talvora.statusguideserchat.SerchatWishmasteractivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvora.statusguideserchat.AbstractOther.WishAbstract.BaseWishActivity;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Wallpaper_img;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Mesg_listitem;
import com.talvora.statusguideserchat.Util.SNConfig;
import com.talvora.statusguideserchat.adapter.SerchatWishmasterad.SerchatWishMsg_listAdapter;

import java.util.ArrayList;

public class SerchatWishMsg_list_activity extends BaseWishActivity implements Wallpaper_img {
    public ListView listView;
    public ArrayList<Img_item> imageItems = new ArrayList<>();
    public String categoryId;
    public TextView textView;

    @Override
    public int setLayout() {
        return R.layout.wishactivity_msg_list_activity;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        listView = findViewById(R.id.lvlist);
        categoryId = getIntent().getExtras().getString("id");
        getIntent().getExtras().getString("cid");
        if(checkNet(this)&& SNConfig.islive) {
            imageItems = SNConfig.imgmain;
            ArrayList<Mesg_listitem> arrayList = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                // Unlike the offline pager screen, only the category and the "msg" type filter
                // rows; no subcategory is checked.
                if (imageItems.get(i).getCid().equals(categoryId)&&imageItems.get(i).getSid().equals("msg")) {
                    Mesg_listitem item = new Mesg_listitem();
                    item.setText(imageItems.get(i).getImg());
                    arrayList.add(item);
                }
            }
            listView.setAdapter(new SerchatWishMsg_listAdapter(arrayList,this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Intent intent = new Intent(SerchatWishMsg_list_activity.this, SerchatWallpaper_activity.class);
                    // As a result intent only its extras reach the caller; naming
                    // SerchatWallpaper_activity does not start that activity.
                    intent.putExtra("seltext", arrayList.get(i).getText());
                    // The caller must look for result code 101, not RESULT_OK, to read "seltext".
                    setResult(101,intent);
                    finish();
                }
            });

        }else {

            Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
        }



    }

    @Override
    public void Wimg(RelativeLayout layout, int position, ImageView imageView, TextView textView) {

        this.textView = textView;


    }
    public boolean checkNet(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo!=null && networkInfo.isConnected();
    }
}
