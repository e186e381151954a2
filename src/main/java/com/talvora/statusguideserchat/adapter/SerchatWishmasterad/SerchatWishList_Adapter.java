/*
 * BaseAdapter over a list of Item_main that shows each item's image in an ImageView, loaded with
 * Glide. Positions map one to one onto the list. A row view handed back by the list is reused and
 * given the new image.
 */
package com.talvora.statusguideserchat.adapter.SerchatWishmasterad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Item_main;

import java.util.ArrayList;

/**
 * List adapter of the greeting categories. Each row shows the category's banner image.
 */
public class SerchatWishList_Adapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the list appear only after the list view asks again.
     */
    public ArrayList<Item_main> items;
    public Activity activity;

    public SerchatWishList_Adapter(ArrayList<Item_main> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list's current order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so only the image below needs to change per position.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.serchatitem_list, parent, false);
        }
        // Glide is bound to the activity, and loading into a reused ImageView replaces the request
        // made for the row's earlier position.
        Glide.with(activity).load(items.get(position).getImage()).into((ImageView) convertView.findViewById(R.id.iv));
        return convertView;
    }
}
