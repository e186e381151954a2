/*
 * Gson model for one element of the video_ads array in SdkMainModel. It holds thirteen string
 * fields describing a video, the app it promotes, and display values such as rating, downloads and
 * skip time. The getters and setters only pass values through; no field is parsed, validated or
 * defaulted, so missing keys read as null.
 */
package com.talvora.statusguideserchat.SerchatAppSdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoAd {

    @SerializedName("video_name")
    @Expose
    private String videoName;
    @SerializedName("video_tag")
    @Expose
    private String videoTag;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_logo")
    @Expose
    private String appLogo;
    @SerializedName("app_description")
    @Expose
    private String appDescription;
    @SerializedName("app_download_link")
    @Expose
    private String appDownloadLink;
    /**
     * Kept as text even though it reads like a time, so a caller needing seconds must parse it and
     * handle null or non-numeric values. Gson also accepts a JSON number here and keeps its digits
     * as text.
     */
    @SerializedName("video_skip_time")
    @Expose
    private String videoSkipTime;
    /**
     * Priority is a string, so comparing it without parsing orders it as text: "10" sorts before
     * "9".
     */
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("video_ratio")
    @Expose
    private String videoRatio;
    /**
     * Rating, review count and downloads are display strings; nothing here checks that they hold
     * numbers.
     */
    @SerializedName("app_rating")
    @Expose
    private String appRating;
    @SerializedName("review_user")
    @Expose
    private String reviewUser;
    @SerializedName("downloads")
    @Expose
    private String downloads;
    /**
     * The video link is separate from app_download_link; both are unchecked strings that may be
     * null.
     */
    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public String getVideoSkipTime() {
        return videoSkipTime;
    }

    public void setVideoSkipTime(String videoSkipTime) {
        this.videoSkipTime = videoSkipTime;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getVideoRatio() {
        return videoRatio;
    }

    public void setVideoRatio(String videoRatio) {
        this.videoRatio = videoRatio;
    }

    public String getAppRating() {
        return appRating;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public String getReviewUser() {
        return reviewUser;
    }

    public void setReviewUser(String reviewUser) {
        this.reviewUser = reviewUser;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
