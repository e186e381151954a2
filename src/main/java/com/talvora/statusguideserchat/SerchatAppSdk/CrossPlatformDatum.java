/*
 * Gson fills these private fields from the JSON keys named in @SerializedName, and a key missing
 * from a row leaves its field null. AccountwiseApp and AllHotlink extend this class, so they read
 * the same keys.
 */
package com.talvora.statusguideserchat.SerchatAppSdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of "Cross_platform_data". SplashActivity also builds these by hand to
 * merge the three promo lists into Common.crossPlatformData.
 */
public class CrossPlatformDatum {

    /**
     * The JSON key "AppName" differs in case from the field appName, so without this name Gson
     * would look for "appName" and leave the field null.
     */
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("PromoBanner")
    @Expose
    private String promoBanner;
    /**
     * The string must match the server's key letter for letter, "ShortDiscription"; any change
     * leaves the field null.
     */
    @SerializedName("ShortDiscription")
    @Expose
    private String shortDiscription;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        this.promoBanner = promoBanner;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        this.shortDiscription = shortDiscription;
    }
}
