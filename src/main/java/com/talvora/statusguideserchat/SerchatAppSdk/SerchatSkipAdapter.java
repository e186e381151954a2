/*
 * Binds AppModel entries the same way as SerchatExitAdapter: a Glide thumbnail, the app name, a
 * random 4 to 5 rating from SerchatExitAdapter.randFloat, and a download button that opens the
 * store page for the package. Its own static view fields are shared by every instance and
 * overwritten by each ViewHolder constructor.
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

public class SerchatSkipAdapter extends RecyclerView.Adapter<SerchatSkipAdapter.ViewHolder> {

    public static ImageView thumbNail;
    public static TextView appname, ratetxt;
    public static TextView download;
    public static RelativeLayout rel_logo;

    public Activity activity;
    int lay;
    private List<AppModel> appDetailItems;

    /**
     * The layout needs views with ids thumbnail, appname, download and rate_txt; unlike the exit
     * row, no background view is looked up.
     */
    public SerchatSkipAdapter(Activity activity, int exit_recycle_items_vertical, List<AppModel> appDetailItems) {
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

        Glide.with(activity)
                .load(appModel.getThumbnailUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher))
                .into(thumbNail);
        // The selected state lets a TextView set to marquee scroll a long name instead of cutting
        // it off.
        appname.setSelected(true);
        appname.setText(appModel.getAppname());

        float min = 4.0f;
        float max = 5.0f;
        // The result lies in [4, 5) and changes on each rebind of the same row.
        float finalX = SerchatExitAdapter.randFloat(min, max);
        ratetxt.setText("" + finalX);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = appModel.getPackageName();
                // The package name is concatenated into the store URL; a null name puts the text
                // null into it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor; a null list throws here.
        return appDetailItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            thumbNail = itemView.findViewById(R.id.thumbnail);
            appname = itemView.findViewById(R.id.appname);
            download = itemView.findViewById(R.id.download);
            ratetxt = itemView.findViewById(R.id.rate_txt);

        }
    }
}
