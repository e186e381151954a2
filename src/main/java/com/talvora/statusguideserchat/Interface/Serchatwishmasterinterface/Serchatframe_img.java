/*
 * Callback passing an image view, a layout and an item position, in that order.
 */
package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public interface Serchatframe_img {
    public void fimg(ImageView imageView, RelativeLayout relativeLayout, int position);
}
