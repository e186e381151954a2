/*
 * Binds a list of videoinfo items to a RecyclerView of thumbnails for SerchatShortvideoActivity.
 * Each bound row loads the item's original thumbnail with Glide and reports taps through the
 * Callback with the row position. Binding the last row also calls setvideoall on the activity.
 */
package com.talvora.statusguideserchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.SerchatActivities.SerchatShortvideoActivity;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.videoinfo;

import java.util.ArrayList;

public class SerchatVideoList extends RecyclerView.Adapter<SerchatVideoList.SingleItemRowHolder> {
    ArrayList<videoinfo> videoList = new ArrayList<videoinfo>();
    SerchatShortvideoActivity context;
    private static LayoutInflater inflater;
    Callback callback;
    videoinfo model;

    public SerchatVideoList(SerchatShortvideoActivity context, Callback callback, ArrayList<videoinfo> videoList) {
        this.context = context;
        this.callback = callback;
        this.videoList = videoList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolistitem, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        // model is overwritten on every bind, so it holds only the most recently bound item, not
        // the tapped one.
        model = videoList.get(position);
        Glide.with(context).load(model.thumbnail_original).into(holder.thumbimage);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position that was captured when this row was bound.
                callback.onItemClicked(position);
            }
        });


        // Binding the last row triggers setvideoall. For example, with 10 items it fires when
        // position 9 is bound, and it fires again each time that row is rebound.
        if (position == getItemCount() - 1) {
            context.setvideoall();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows zero rows instead of throwing.
        return (null != videoList ? videoList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView thumbimage;
        CardView card_view;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            thumbimage = itemView.findViewById(R.id.thumbimage);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }

    public interface Callback {
        void onItemClicked(int pos);
    }
}
