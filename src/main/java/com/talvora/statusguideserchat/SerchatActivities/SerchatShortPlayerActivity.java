/*
 * Plays a vertically paged, full-screen feed of videos from a shared Constant list, or from the
 * liked-video list when the launching intent carries "islikevideo". A RecyclerView driven by
 * ViewPagerLayoutManager shows one page per videoinfo. The manager's callbacks call playVideo on
 * the visible child and releaseVideo on the child leaving. onPageSelected records currentpos,
 * which the like, download and share buttons read when clicked. Download and share clicks run a
 * DownloadFile AsyncTask that streams the video URL to a timestamped mp4 and updates a shared
 * progress dialog. Its onPostExecute then shows a toast, opens a share chooser, or hands off to
 * shareImageSocialApp.
 */
package com.talvora.statusguideserchat.SerchatActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvora.statusguideserchat.AbstractOther.Shortplayer;
import com.talvora.statusguideserchat.AdsCode.AllAdsKeyPlace;
import com.talvora.statusguideserchat.Interface.OnViewPagerListener;
import com.talvora.statusguideserchat.Interface.ViewPagerLayoutManager;
import com.talvora.statusguideserchat.R;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.Constant;
import com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model.videoinfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@SuppressWarnings("ALL")
public class SerchatShortPlayerActivity extends Shortplayer {

    private static final String TAG = "ViewPagerActivity";
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Index into videolist of the selected page, set in onPageSelected and read at click time by
     * the like, download and share handlers; it starts at 0, so those buttons act on the first
     * item before any page is selected.
     */
    int currentpos = 0;
    public MyAdapter mAdapter;
    /**
     * Each ViewHolder constructor reassigns this field, so it always points at the video view of
     * the most recently created holder. onPause and onResume act on that view.
     */
    VideoView videoView;
    /**
     * Replaced in ShortplayersetOncreatebody by a reference to a Constant list, so in-place
     * changes here such as the shuffle in randomvideo change that shared list too.
     */
    public ArrayList<videoinfo> videolist = new ArrayList<>();
    /**
     * Shown when a page is selected and on resume, hidden again by the prepare and info listeners
     * set in playVideo.
     */
    RelativeLayout progressBar;
    Activity activity;
    ImageView img_like;
    LinearLayout trend, popular;
    ImageView img_Share, img_Download, img_Whatsapp, img_Facebook, img_Instagram;

    /**
     * The position argument is not read: the method always works on RecyclerView child 0, the page
     * the layout manager has at that slot. It starts playback, hides the spinner once prepared,
     * sets looping and fades the thumbnail on the first info event, and wires the play toggle. It
     * also rebinds the five action buttons on every call; since they read currentpos when clicked,
     * rebinding does not freeze them to one item.
     */
    public void playVideo(int position) {
        View itemView = mRecyclerView.getChildAt(0);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        ImageView img_thumb = itemView.findViewById(R.id.img_thumb);
        RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // A one-element array lets the anonymous listener store the MediaPlayer while the local
        // itself stays final.
        final MediaPlayer[] mp = new MediaPlayer[1];
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                mp[0] = mediaPlayer;
                // VideoView exposes its MediaPlayer only through these callbacks, so looping can
                // only be switched on here.
                mediaPlayer.setLooping(true);
                img_thumb.animate().alpha(0).setDuration(200).start();
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false reports the info as unhandled, leaving VideoView's own handling
                // in place.
                return false;
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View view) {
                // The branch is decided by the view's live playing state. If playing, it pauses
                // and fades the play icon in. Otherwise it restarts playback and fades the icon
                // out.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });

        img_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Action 0 saves only. Action 1 shares, with an empty package name meaning a
                // generic share chooser.
                Downloadimage(videolist.get(currentpos).videourl, 0, "", "");
            }
        });

        img_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Downloadimage(videolist.get(currentpos).videourl, 1, "", "");
            }
        });

        img_Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty package makes onPostExecute route to shareImageSocialApp, which
                // targets that app; the display name only feeds the "Please Install" toast.
                Downloadimage(videolist.get(currentpos).videourl, 1, "com.whatsapp", "Whatsapp");
            }
        });

        img_Facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Downloadimage(videolist.get(currentpos).videourl, 1, "com.facebook.katana", "Facebook");
            }
        });

        img_Instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Downloadimage(videolist.get(currentpos).videourl, 1, "com.instagram.android", "Instagram");
            }
        });
    }

    /**
     * index is a child position within the RecyclerView, not an adapter position. It stops
     * playback and restores the thumbnail to full opacity, so the page shows the thumbnail until
     * the next info event fades it out.
     */
    public void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        VideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imageView = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        videoView.stopPlayback();
        imageView.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }

    /**
     * Written by DownloadFile on its worker thread and read on the UI thread by onPostExecute and
     * shareImageSocialApp. Holds the latest saved file, or null after a failed download.
     */
    File downloadedVideo;

    /**
     * Shows the shared progress dialog before the task starts. Every argument travels as a String
     * because the task is typed AsyncTask<String, ...>, so action arrives as "0" or "1".
     */
    public void Downloadimage(String imgpath, int action, String packagename, String appname) {

        Constant.getInstance().showprogress(SerchatShortPlayerActivity.this);
        new DownloadFile().execute(imgpath, String.valueOf(action), packagename, appname);
    }

    private class DownloadFile extends AsyncTask<String, String, String> {
        /**
         * Copied from the task parameters in doInBackground so that onPostExecute can decide what
         * to do once the file exists.
         */
        String action, packagename, appname;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                action = f_url[1];
                packagename = f_url[2];
                appname = f_url[3];
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length, which the
                // percentage guard below relies on.
                int lenghtOfFile = connection.getContentLength();
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                InputStream input = new BufferedInputStream(url.openStream());
                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Funny video" + File.separator);
                // The mkdirs result is not checked; if the folder cannot be made, FileOutputStream
                // throws and the catch clears downloadedVideo.
                folder.mkdirs();
                downloadedVideo = new File(folder, timeStamp + ".mp4");
                OutputStream output = new FileOutputStream(downloadedVideo);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 cannot overflow. Example: 512000 of 2048000
                    // bytes publishes "25". A server that sends no length (-1) gets no percentage.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // No file of this download to save or share, nor the one of an earlier download.
                downloadedVideo = null;
            }
            // The result is always null; onPostExecute works from the fields set above instead.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            Constant.getInstance().text.setText(String.valueOf(Integer.parseInt(progress[0])) + " %");

        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            Constant.getInstance().hideprogress();
            try {
                // Scanning makes the saved video visible to media apps. If downloadedVideo is
                // null, this throws and the catch below skips the rest.
                MediaScannerConnection.scanFile(SerchatShortPlayerActivity.this.activity, new String[]{downloadedVideo.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                if (action.equals("0")) {
                    Toast.makeText(activity, "Image save at:" + downloadedVideo.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (action.equals("1")) {
                    if (packagename.equals("")) {
                        downloadedVideo = new File(downloadedVideo.getAbsolutePath());
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("video/mp4");
                        // FileProvider resolves this authority, the app package plus ".provider",
                        // against a provider declared with that authority, giving receivers a
                        // content URI instead of a file path.
                        Uri outputFileUri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", downloadedVideo);
                        intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                        // The text extra carries a store listing address built from this app's own
                        // package name.
                        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                        SerchatShortPlayerActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                    } else {
                        shareImageSocialApp(packagename, appname);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Needs downloadedVideo to be non-null. Its only caller is onPostExecute inside a try, so a
     * failed download ends in that catch instead. setPackage limits the chooser to the requested
     * app, and if that app is not installed a toast asks the user to install it.
     */
    public void shareImageSocialApp(String packagename, String appname) {
        Intent share = new Intent(Intent.ACTION_SEND);
        downloadedVideo = new File(downloadedVideo.getAbsolutePath());
        Uri outputFileUri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", downloadedVideo);
        String shareBodyText = "http://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        share.putExtra(Intent.EXTRA_STREAM, outputFileUri);
        share.setType("video/mp4");
        if (isPackageInstalled(packagename, activity)) {
            share.setPackage(packagename);
            SerchatShortPlayerActivity.this.startActivity(Intent.createChooser(share, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appname, Toast.LENGTH_SHORT).show();
        }
    }

    Intent intent;

    @Override
    public void ShortplayersetOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        activity = this;
        LinearLayout btn_like_video_layout = findViewById(R.id.btn_likevideo);
        LinearLayout ll_hide_show_view_when_click_like = findViewById(R.id.Llbottom);
        img_like = findViewById(R.id.img_like);
        trend = findViewById(R.id.trend);
        popular = findViewById(R.id.popular);
        intent = getIntent();
        // Liked-list mode hides the like controls and the bottom bar. onBindViewHolder checks the
        // same extra to skip fetching more videos.
        if (intent.hasExtra("islikevideo")) {
            videolist = Constant.Likevideolist;
            btn_like_video_layout.setVisibility(View.GONE);
            img_like.setVisibility(View.GONE);
            ll_hide_show_view_when_click_like.setVisibility(View.GONE);
        } else {
            videolist = Constant.videolist;
        }
        btn_like_video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the liked list starts a new instance of this activity with the
                // "islikevideo" extra; an empty liked list shows a toast instead.
                if (Constant.Likevideolist.size() > 0) {
                    Intent intent = new Intent(SerchatShortPlayerActivity.this, SerchatShortPlayerActivity.class);
                    intent.putExtra("islikevideo", "");
                    startActivity(intent);
                } else {
                    Toast.makeText(SerchatShortPlayerActivity.this, "No Videos found", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Constant.requestPermission(activity);
        initViewcontrol();
        initListener();
        try {
            mRecyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Must run after img_like, trend and popular are found, because it sets their click listeners.
     */
    private void initViewcontrol() {
        mRecyclerView = findViewById(R.id.recycler);
        mLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        mAdapter = new MyAdapter();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        progressBar = findViewById(R.id.progress);
        img_Share = findViewById(R.id.img_Share);
        img_Download = findViewById(R.id.img_Download);
        img_Whatsapp = findViewById(R.id.img_Whatsapp);
        img_Facebook = findViewById(R.id.img_Facebook);
        img_Instagram = findViewById(R.id.img_Instagram);
        img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The returned boolean picks the icon: true shows ic_like, false shows ic_unlike.
                boolean isdisplike =
                        Constant.getInstance().addlikevideo(videolist.get(currentpos), activity);
                if (isdisplike) {
                    img_like.setImageResource(R.drawable.ic_like);
                } else {
                    img_like.setImageResource(R.drawable.ic_unlike);
                }
            }
        });
        trend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomvideo();
            }
        });
        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomvideo();
            }
        });
    }

    /**
     * Shuffles the list in place and rebinds. currentpos is not changed, so it now refers to
     * whichever item landed at that index.
     */
    public void randomvideo() {
        Collections.shuffle(videolist);
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    playVideo(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Moving forward releases child 0; moving back releases child 1.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The spinner stays until playVideo's prepare or info listener hides it.
                progressBar.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    playVideo(0);
                }
                // Set after playVideo. The buttons wired there read currentpos only when clicked,
                // so they see this value.
                currentpos = position;
                boolean isdisplike =
                        Constant.getInstance().islike(videolist.get(position), activity);
                if (isdisplike) {
                    img_like.setImageResource(R.drawable.ic_like);
                } else {
                    img_like.setImageResource(R.drawable.ic_unlike);
                }
            }
        });
    }


    /**
     * Called from onBindViewHolder when the last item binds. On callback it re-reads
     * Constant.videolist and rebinds the whole list.
     */
    public void getmorevideo() {
        Constant.getvideo(new Constant.MyCallback() {
            @Override
            public void callbackCall(boolean isupdate) {
                videolist = Constant.videolist;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flag 1 is PackageManager.GET_ACTIVITIES; a missing package raises NameNotFoundException,
     * which maps to false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int ShortplayersetLayout() {
        return R.layout.serchatactivity_viewpager;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serchatitem_view_pager, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binding loads the thumbnail and sets the video URI but does not start playback; only
            // playVideo starts it.
            Glide.with(activity).load(videolist.get(position).thumbnail_original).into(holder.img_thumb);
            ((VideoView) holder.itemView.findViewById(R.id.video_view)).setVideoURI(Uri.parse(videolist.get(position).videourl));

            try {
                if (!intent.hasExtra("islikevideo")) {
                    // Binding the last position requests more, e.g. with 20 items, binding
                    // position 19 calls getmorevideo.
                    if (position == getItemCount() - 1) {
                        getmorevideo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return videolist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_thumb, img_play;
            RelativeLayout rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            progressBar.setVisibility(View.VISIBLE);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
