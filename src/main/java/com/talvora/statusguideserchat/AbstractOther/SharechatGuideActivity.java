package com.talvora.statusguideserchat.AbstractOther;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the guide text screen: SharechatsetLayout gives the content, then
 * SharechatsetOncreatebody binds it.
 */
public abstract class SharechatGuideActivity extends AppCompatActivity {

    public abstract int SharechatsetLayout();

    public abstract void SharechatsetOncreatebody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SharechatsetLayout());
        SharechatsetOncreatebody();
    }
}
