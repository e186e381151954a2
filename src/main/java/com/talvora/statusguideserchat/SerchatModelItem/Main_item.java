package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One category of cat.php: its cid and its back image.
 */
public class Main_item {
    private String cid;
    private String backimg;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }
}
