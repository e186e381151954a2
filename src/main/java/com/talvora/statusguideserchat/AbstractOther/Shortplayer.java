package com.talvora.statusguideserchat.AbstractOther;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the short-video screens: ShortplayersetLayout gives the content, then
 * ShortplayersetOncreatebody binds it.
 */
public abstract class Shortplayer extends AppCompatActivity {

    public abstract int ShortplayersetLayout();

    public abstract void ShortplayersetOncreatebody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShortplayersetLayout());
        ShortplayersetOncreatebody();
    }
}
