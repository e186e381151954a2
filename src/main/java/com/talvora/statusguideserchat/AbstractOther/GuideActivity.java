package com.talvora.statusguideserchat.AbstractOther;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen: the content comes from setLayout, then setOncreatebody binds it.
 */
public abstract class GuideActivity extends AppCompatActivity {

    public abstract int setLayout();

    public abstract void setOncreatebody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        setOncreatebody();
    }
}
