/*
 * Shows AppModel entries in a RecyclerView, one inflated row each. A row has a Glide-loaded
 * thumbnail, the app name, a random rating between 4 and 5, and a download button that opens the
 * store details page for the entry's package. The row views live in static fields shared by every
 * instance and are filled by each ViewHolder constructor. randFloat is static and is also used by
 * SerchatSkipAdapter.
 */
package com.talvora.statusguideserchat.SerchatAppSdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvora.statusguideserchat.R;

import java.util.List;
import java.util.Random;

public class SerchatExitAdapter extends RecyclerView.Adapter<SerchatExitAdapter.ViewHolder> {
    public static ImageView thumbNail;
    public static TextView appname, ratetxt;
    public static TextView download;
    public static RelativeLayout background;

    public Activity activity;
    List<String> colors;
    int lay;
    private List<AppModel> appDetailItems;

    /**
     * The int is the layout resource inflated for every row and needs views with ids thumbnail,
     * appname, download, rate_txt and background. The list is kept by reference.
     */
    public SerchatExitAdapter(Activity activity, int exit_recycle_items_vertical, List<AppModel> appDetailItems) {
        this.activity = activity;
        this.lay = exit_recycle_items_vertical;
        this.appDetailItems = appDetailItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(lay, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final AppModel appModel = appDetailItems.get(position);
        // The row views are static fields set by the last ViewHolder built; point them at this row.
        new ViewHolder(holder.itemView);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        Glide.with(activity)
                .load(appModel.getThumbnailUrl())
                .apply(options)
                .into(thumbNail);
        appname.setSelected(true);
        appname.setText(appModel.getAppname());

        // A new rating is drawn on every bind, so an app shows a different value each time its row
        // is rebound after scrolling.
        float min = 4.0f;
        float max = 5.0f;
        float finalX = randFloat(min, max);
        ratetxt.setText("" + finalX);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read at click time from the captured entry; a null name is
                // appended as the text null.
                String packageName = appModel.getPackageName();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDetailItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            thumbNail = itemView.findViewById(R.id.thumbnail);
            appname = itemView.findViewById(R.id.appname);
            download = itemView.findViewById(R.id.download);
            ratetxt = itemView.findViewById(R.id.rate_txt);
            background = itemView.findViewById(R.id.background);

        }
    }

    /**
     * nextFloat gives a value in [0, 1), which is scaled to the span and shifted, so the result
     * lies in [min, max). For example, with 4 and 5 a draw of 0.25 gives 4.25.
     */
    public static float randFloat(float min, float max) {
        Random rand = new Random();
        return rand.nextFloat() * (max - min) + min;
    }
}
