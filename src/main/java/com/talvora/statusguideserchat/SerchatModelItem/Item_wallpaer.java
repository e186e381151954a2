package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One wallpaper page: the wallpaper image, the typed name and the overlay text tv.
 */
public class Item_wallpaer {
    private String image;
    private String text;
    private String tv;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTv() {
        return tv;
    }
}
