package com.musicwithphoto.animationeffect.heartphotoeffectwithmusic.model;

/**
 * One video of the content server's feed, as its JSON names the fields.
 */
public class videoinfo {
    public String videourl;
    public String thumbnail_original;
}
