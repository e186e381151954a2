/*
 * Supplies ViewPager pages for a list of Item_card entries, one page per item. instantiateItem
 * inflates a card layout, fills its caption and optional label, and loads the image with Glide
 * behind a progress bar. It then makes the caption draggable and passes the layout, position and
 * caption to the activity's Cimg. Finally it writes the image view's drawing cache to a file in
 * external storage and adds the page to the container. The page view itself is the key object that
 * isViewFromObject and destroyItem rely on.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatModelItem.Item_card;
import com.talvora.statusguideserchat.SerchatWishmasteractivity.SerchatWishCard_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SerchatWishImage_pagercard extends PagerAdapter {
    public SerchatWishCard_activity activity;
    /**
     * Read by getCount and on every page creation, so it must not be null, and each item's getText
     * must not be null because equals is called on it.
     */
    public ArrayList<Item_card> items;

    public SerchatWishImage_pagercard(SerchatWishCard_activity activity, ArrayList<Item_card> items) {
        this.activity = activity;
        this.items = items;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        // The page count follows the list size, but list changes after construction only show once
        // the pager is told the data changed.
        return this.items.size();
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to container at the end.
        View itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.serchatitem_card, container, false);
        final ImageView iv = itemView.findViewById(R.id.iv);
        final TextView tvv = itemView.findViewById(R.id.tvv);
        RelativeLayout rly = itemView.findViewById(R.id.rly);
        final TextView tv = itemView.findViewById(R.id.tv);
        tv.setText(this.items.get(position).getText1());
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        // An empty label hides the whole ll row rather than showing an empty box; a null label
        // would throw here.
        if (this.items.get(position).getText().equals("")) {
            ll.setVisibility(View.GONE);
        } else {
            tvv.setText(this.items.get(position).getText());
            ll.setVisibility(View.VISIBLE);
        }
        // The bar is hidden once the load succeeds or fails. override(720, 1280) caps the decoded
        // size, and DiskCacheStrategy.NONE refetches on every page creation.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this.activity).load(this.items.get(position).getImg()).override(720, 1280).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(iv);
        // Drag handler. DOWN stores the touch point in view coordinates, and MOVE shifts
        // the view by the delta. For example, lastX 10 and event x 25 moves the view 15 px right.
        // Returning true consumes every event, so tv never gets clicks.
        tv.setOnTouchListener(new View.OnTouchListener() {
            // Kept per listener, so each page's caption drags on its own. Because getX is relative
            // to the view being moved, the stored point stays under the finger after each shift
            // and needs no update on MOVE.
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
        // Cimg receives the page layout, its position and the caption view after the caption text
        // is set.
        this.activity.Cimg(rly, position, tv);
        // Captures what the image view currently draws, compresses it as JPEG at quality 100 and
        // overwrites the file at the fixed external-storage path. Any failure is printed and page
        // creation continues.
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
        // The page is added before returning, because the pager expects the returned view to
        // already be in its container.
        container.addView(itemView, 0);
        return itemView;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity with the child view decides
        // the match.
        return view.equals(object);
    }
}
