/*
 * BaseAdapter over a list of Mesg_listitem that fills one TextView per row with the item's text.
 * Positions map one to one onto the list, and row views handed back by the list are reused.
 */
package com.talvora.statusguideserchat.adapter.SerchatWishmasterad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Mesg_listitem;

import java.util.ArrayList;

/**
 * List adapter of the messages one can pick. Each row shows the message text.
 */
public class SerchatWishMsg_listAdapter extends BaseAdapter {
    /**
     * Held by reference; the adapter reads it again on each getCount and getView.
     */
    public ArrayList<Mesg_listitem> items;
    public Activity activity;

    public SerchatWishMsg_listAdapter(ArrayList<Mesg_listitem> items, Activity activity) {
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
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is offered; a reused row has its text replaced below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.serchatitem_msglist, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(items.get(position).getText());
        return convertView;
    }
}
