/*
 * Callback passing a layout, an item position, an image view and a text view, in that order.
 */
package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface Wallpaper_img {
    public void Wimg(RelativeLayout relativeLayout, int position, ImageView imageView, TextView textView);
}
