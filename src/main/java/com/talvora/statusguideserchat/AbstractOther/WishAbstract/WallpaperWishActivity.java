package com.talvora.statusguideserchat.AbstractOther.WishAbstract;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the wallpaper screen: WallsetLayout gives the content, then WallsetOncreatebody binds
 * it.
 */
public abstract class WallpaperWishActivity extends AppCompatActivity {

    public abstract int WallsetLayout();

    public abstract void WallsetOncreatebody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WallsetLayout());
        WallsetOncreatebody();
    }
}
