/*
 * Supplies ViewPager pages for Item_msg entries. Each page loads the item's image with Glide, with
 * no size cap or progress bar, and sets the message text. It passes the text view, its layout and
 * the position to the activity's mimg, and shows a name row only when a name exists. Finally it
 * writes the image view's drawing cache to a file in external storage and adds the page to the
 * container.
 */
package com.talvora.statusguideserchat.adapter.SerchatWishmasterad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Item_msg;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishMsg_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SerchatWishImage_pagermesg extends PagerAdapter {
    public SerchatWishMsg_activity activity;
    public ArrayList<Item_msg> items;

    public SerchatWishImage_pagermesg(SerchatWishMsg_activity activity, ArrayList<Item_msg> items) {
        this.activity = activity;
        this.items = items;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatadapter_msg, container, false);
        ImageView iv = itemView.findViewById(R.id.iv);
        // Unlike the other pagers, no override is applied, so Glide sizes the image to the view;
        // disk caching is still off.
        Glide.with(this.activity).load(this.items.get(position).getImg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        RelativeLayout rlmesg = itemView.findViewById(R.id.rlmesg);
        TextView tv = itemView.findViewById(R.id.tv);
        tv.setText(this.items.get(position).getText());
        TextView tvv = itemView.findViewById(R.id.tvv);
        // mimg runs after the message text is set, so it receives a filled text view.
        this.activity.mimg(tv, rlmesg, position);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        // An empty name hides its row; getNametext must not be null, since equals is called on it.
        if (this.items.get(position).getNametext().equals("")) {
            ll.setVisibility(View.GONE);
        } else {
            tvv.setText(this.items.get(position).getNametext());
            ll.setVisibility(View.VISIBLE);
        }
        // Writes the image view's current drawing cache as a quality-100 JPEG to the same fixed
        // path; exceptions are printed and swallowed.
        iv.setDrawingCacheEnabled(true);
        Bitmap bitmap = iv.getDrawingCache();
        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "2131755038");
        try {
            myDir.createNewFile();
            FileOutputStream fos = new FileOutputStream(myDir);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(itemView, 0);
        return itemView;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
