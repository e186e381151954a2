package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One bundled item: category cat, kind subcat (1 cards, 2 messages, 3 frames,
 * 4 wallpapers), id, and an asset image or a message text.
 */
public class Offline_item {
    private String cat;
    private String subcat;
    private String id;
    private String img;
    private String text;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
