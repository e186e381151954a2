package com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shared state of the short-video screens: the feed fetched page by page, the liked videos kept in
 * SharedPreferences, and the progress dialog of a download.
 */
public class Constant {

    public static ArrayList<videoinfo> videolist = new ArrayList<>();
    public static ArrayList<videoinfo> Likevideolist = new ArrayList<>();
    public static boolean ishot = false;
    /**
     * Turned false when the feed answers an empty page; getvideo then fetches nothing more.
     */
    public static boolean isincreament = true;
    /**
     * Pages fetched so far. The next fetch asks for page count + 1.
     */
    public static int count = 0;
    /**
     * True while a page is on its way, so a second call does not fetch the same page again.
     */
    private static boolean isloading = false;
    private static final Type LIST = new TypeToken<ArrayList<videoinfo>>() {
    }.getType();
    private static Constant instance;

    public TextView text;
    Dialog dialog;

    public interface MyCallback {
        void callbackCall(boolean isupdate);
    }

    public static Constant getInstance() {
        if (instance == null) {
            instance = new Constant();
        }
        return instance;
    }

    /**
     * Fetches the next page on a worker thread, then adds it to videolist and calls back on the main
     * thread. A failed fetch calls nothing back.
     */
    public static void getvideo(final MyCallback callback) {
        if (!isincreament || isloading) {
            return;
        }
        isloading = true;
        final int page = count + 1;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<videoinfo> list = null;
                try {
                    InputStreamReader reader = new InputStreamReader(new URL("http://content.example/sharechatdaily/videos.php?page=" + page).openStream(), "UTF-8");
                    list = new Gson().fromJson(new Gson().fromJson(reader, JsonObject.class).get("videos"), LIST);
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<videoinfo> videos = list;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isloading = false;
                        if (videos == null) {
                            return;
                        }
                        if (videos.isEmpty()) {
                            isincreament = false;
                        } else {
                            count = page;
                            videolist.addAll(videos);
                        }
                        callback.callbackCall(!videos.isEmpty());
                    }
                });
            }
        }).start();
    }

    /**
     * Reloads Likevideolist from SharedPreferences, keeping the same list object.
     */
    public static void getlikevideo(Context context) {
        ArrayList<videoinfo> saved = new Gson().fromJson(context.getSharedPreferences("likevideo", Context.MODE_PRIVATE).getString("list", "[]"), LIST);
        Likevideolist.clear();
        Likevideolist.addAll(saved);
    }

    /**
     * Likes the video, or unlikes it when already liked, and saves the list. Returns the new state.
     */
    public boolean addlikevideo(videoinfo video, Context context) {
        boolean like = !islike(video, context);
        if (like) {
            Likevideolist.add(video);
        } else {
            for (int i = Likevideolist.size() - 1; i >= 0; i--) {
                if (Likevideolist.get(i).videourl.equals(video.videourl)) {
                    Likevideolist.remove(i);
                }
            }
        }
        context.getSharedPreferences("likevideo", Context.MODE_PRIVATE).edit().putString("list", new Gson().toJson(Likevideolist)).apply();
        return like;
    }

    /**
     * A video counts as liked when a saved one has the same url.
     */
    public boolean islike(videoinfo video, Context context) {
        getlikevideo(context);
        for (videoinfo v : Likevideolist) {
            if (v.videourl.equals(video.videourl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saving a video writes to external storage, so ask for it when not granted.
     */
    public static void requestPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * A small dialog with a spinner and the percentage in text, starting at "0 %".
     */
    public void showprogress(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        text = new TextView(activity);
        text.setText("0 %");
        layout.addView(text);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void hideprogress() {
        dialog.dismiss();
    }
}
