package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One message row of the list.
 */
public class Mesg_listitem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
