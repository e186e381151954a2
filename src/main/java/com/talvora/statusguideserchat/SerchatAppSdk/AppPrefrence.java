/*
 * Keeps the ad settings from the SDK data in the private SharedPreferences file "AppPrefrence".
 * Each setter writes one key, named like the setter's suffix, and nothing here reads the values
 * back. A single Editor, made in the constructor, serves all the setters. Each setter puts one
 * string and calls apply, which updates the in-memory values at once and writes them to disk in
 * the background.
 */
package com.talvora.statusguideserchat.SerchatAppSdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings of the SDK data, kept in SharedPreferences under their own names. Every value
 * is stored as text, as the server sends it.
 */
public class AppPrefrence {

    private static final String PREF_NAME = "AppPrefrence";

    /**
     * The one Editor is shared by every setter; each apply commits only the value put just before
     * it.
     */
    private final SharedPreferences.Editor editor;

    public AppPrefrence(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * A null value removes the key, since SharedPreferences treats putString with null as a
     * remove.
     */
    public void setAds_On_Off(String value) {
        editor.putString("Ads_On_Off", value).apply();
    }

    public void setAM_FB_Priority(String value) {
        editor.putString("AM_FB_Priority", value).apply();
    }

    public void setAM_AppID(String value) {
        editor.putString("AM_AppID", value).apply();
    }

    /**
     * Keys are stored exactly as spelled here, for example "AM_INTERTITIAL", so any reader must
     * use the same text.
     */
    public void setAM_INTERTITIAL(String value) {
        editor.putString("AM_INTERTITIAL", value).apply();
    }

    public void setAM_BETA(String value) {
        editor.putString("AM_BETA", value).apply();
    }

    public void setAM_NATIVE_BIG_HOME(String value) {
        editor.putString("AM_NATIVE_BIG_HOME", value).apply();
    }

    public void setAM_RECT_BIG_HOME(String value) {
        editor.putString("AM_RECT_BIG_HOME", value).apply();
    }

    public void setAM_Adaptive_Banner(String value) {
        editor.putString("AM_Adaptive_Banner", value).apply();
    }

    public void setFB_AppID(String value) {
        editor.putString("FB_AppID", value).apply();
    }

    public void setFB_INTERTITIAL(String value) {
        editor.putString("FB_INTERTITIAL", value).apply();
    }

    public void setFB_NATIVE_BIG_HOME(String value) {
        editor.putString("FB_NATIVE_BIG_HOME", value).apply();
    }

    public void setFB_Native_Banner_HOME(String value) {
        editor.putString("FB_Native_Banner_HOME", value).apply();
    }

    public void setFB_RECT_BIG_HOME(String value) {
        editor.putString("FB_RECT_BIG_HOME", value).apply();
    }

    public void setFB_BANNER_HOME(String value) {
        editor.putString("FB_BANNER_HOME", value).apply();
    }
}
