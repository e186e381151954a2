package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One message page: the message text, the typed name and a background image.
 */
public class Item_msg {
    private String img;
    private String text;
    private String nametext;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNametext() {
        return nametext;
    }

    public void setNametext(String nametext) {
        this.nametext = nametext;
    }
}
