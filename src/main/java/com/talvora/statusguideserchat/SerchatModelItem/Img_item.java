package com.talvora.statusguideserchat.SerchatModelItem;

/**
 * One row of imgs.php: category cid, kind sid (msg, cimg, fimg,
 * wimg), id, and img (an image url, or the text of a message).
 */
public class Img_item {
    private String cid;
    private String sid;
    private String id;
    private String img;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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
}
