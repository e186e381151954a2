/*
 * Supplies ViewPager pages for Item_wallpaer entries, each showing a background image, a frame
 * image and draggable overlay text. instantiateItem fills an optional label and sets the overlay
 * text and its size from textScale. It then gives the layout, position, frame view and text to the
 * activity's Wimg and loads the image with Glide behind a progress bar. Last, it writes the drawn
 * image to a file in external storage and adds the page. The class also implements OnTouchListener
 * with a handler that consumes no events.
 */
package com.talvora.statusguideserchat.adapter.SerchatWishmasterad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.talvora.statusguideserchat.SerchatModelItem.Item_wallpaer;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWallpaper_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SerchatWishImage_pagerwallpaper extends PagerAdapter implements View.OnTouchListener {
    public SerchatWallpaper_activity activity;
    public ArrayList<Item_wallpaer> items;
    /**
     * Added to 13 to form the overlay text size, so the default 1.0 gives 14 sp. It is read when a
     * page is created, so pages that already exist keep their size.
     */
    public float textScale = 1.0f;

    public SerchatWishImage_pagerwallpaper(SerchatWallpaper_activity activity, ArrayList<Item_wallpaer> items) {
        this.items = items;
        this.activity = activity;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added to container at the end.
        View itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatadapter_wallpaper, container, false);
        TextView tv = itemView.findViewById(R.id.tv);
        ImageView imgview = itemView.findViewById(R.id.imageView2);
        ImageView frame = itemView.findViewById(R.id.imageView);
        TextView addtext = itemView.findViewById(R.id.addtext);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        // An empty text hides the label row; a null text would throw here.
        if (this.items.get(position).getText().equals("")) {
            ll.setVisibility(View.GONE);
        } else {
            tv.setText(this.items.get(position).getText());
            ll.setVisibility(View.VISIBLE);
        }
        addtext.setText(this.items.get(position).getTv());
        // setTextSize with one float uses sp units; for example, a textScale of 2.5 gives 15.5 sp.
        addtext.setTextSize(this.textScale + 13.0f);
        // Wimg gets the overlay text after its content and size are set, so it sees the final
        // starting values.
        this.activity.Wimg(itemView.findViewById(R.id.relativelayout), position, frame, addtext);
        // DOWN stores the touch point and MOVE shifts the view by the delta. Returning
        // true consumes all events, so addtext gets no clicks.
        addtext.setOnTouchListener(new View.OnTouchListener() {
            // The touch point is kept per listener. Because event coordinates are relative to
            // addtext itself, the point stays under the finger as the view moves and needs no
            // update on MOVE.
            public float lastX = 0.0f;
            public float lastY = 0.0f;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float currentX = view.getX() + (motionEvent.getX() - this.lastX);
                    float currentY = view.getY() + (motionEvent.getY() - this.lastY);
                    view.setX(currentX);
                    view.setY(currentY);
                }
                return true;
            }
        });
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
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
        // Saves the image view's current drawing cache as a quality-100 JPEG at the fixed
        // external-storage path that the other pagers also use. Errors are printed and page
        // creation continues.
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
        // Index 0 places the page first among the container's children before it is returned as
        // the key object.
        container.addView(itemView, 0);
        return itemView;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Returns false, so wherever this adapter is set as a touch listener, events pass on to other
     * handlers.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
