/*
 * Supplies ViewPager pages for Item_frame entries. Each page hands its frame image view, layout
 * and position to the activity's fimg and shows an optional label. It then loads the item's image
 * into a second image view with Glide behind a progress bar and writes that view's drawing cache
 * to a file in external storage. The page is added to the container last.
 */
package com.talvora.statusguideserchat.adapter.SerchatWishmasterad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Item_frame;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishFrame_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SerchatWishImage_pagerframe extends PagerAdapter {
    public SerchatWishFrame_activity activity;
    /**
     * Must be non-null and hold non-null getText values, since getCount and instantiateItem read
     * it directly.
     */
    public ArrayList<Item_frame> items;

    public SerchatWishImage_pagerframe(SerchatWishFrame_activity activity, ArrayList<Item_frame> items) {
        this.activity = activity;
        this.items = items;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is not attached here but added to container at the end.
        View itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatitem_frame, container, false);
        final TextView tv = itemView.findViewById(R.id.tv);
        final ImageView imgview = itemView.findViewById(R.id.imageView2);
        // fimg receives the imageView, the relativelayout and the position before the label and
        // the Glide request are set up.
        this.activity.fimg(itemView.findViewById(R.id.imageView), itemView.findViewById(R.id.relativelayout), position);
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        // An empty text hides the label row instead of showing it blank.
        if (this.items.get(position).getText().equals("")) {
            ll.setVisibility(View.GONE);
        } else {
            tv.setText(this.items.get(position).getText());
            ll.setVisibility(View.VISIBLE);
        }
        // The bar is hidden once the load ends. Images are
        // capped at 720x1280 and never disk-cached.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.activity).load(this.items.get(position).getImage()).override(720, 1280).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imgview);
        // Saves what imgview draws at this moment as a quality-100 JPEG to the fixed
        // external-storage file, overwriting output from earlier pages. Failures are printed and
        // ignored.
        imgview.setDrawingCacheEnabled(true);
        Bitmap bitmap = imgview.getDrawingCache();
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
        // Added before returning so the pager finds the view in its container; removeView in
        // destroyItem undoes this.
        container.addView(itemView, 0);
        return itemView;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view.
        return view.equals(object);
    }
}
