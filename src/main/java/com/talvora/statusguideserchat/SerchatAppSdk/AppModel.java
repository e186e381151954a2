package com.talvora.statusguideserchat.SerchatAppSdk;

/**
 * One promoted app as the Volley parse in SplashActivity stores it and the two adapters show it.
 */
public class AppModel {

    private String appname;
    private String packageName;
    private String thumbnailUrl;
    private String bannerurl;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }
}
