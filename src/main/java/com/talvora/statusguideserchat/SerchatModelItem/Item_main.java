package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One category row of the list: its id, its banner image and a
 * name text.
 */
public class Item_main {
    private String id;
    private String image;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }
}
