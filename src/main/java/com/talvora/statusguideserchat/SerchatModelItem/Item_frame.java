package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One frame page: the frame image and the typed name shown under it.
 */
public class Item_frame {
    private String image;
    private String text;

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
}
