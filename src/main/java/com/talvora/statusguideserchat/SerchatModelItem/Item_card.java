package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One card page: the card image, the typed name shown on it and the draggable caption text1.
 */
public class Item_card {
    private String img;
    private String text;
    private String text1;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText1() {
        return text1;
    }
}
