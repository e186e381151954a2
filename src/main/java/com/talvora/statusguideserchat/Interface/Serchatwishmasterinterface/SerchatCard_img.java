/*
 * Callback passing a layout, an item position and a text view, in that order.
 */
package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

import android.widget.RelativeLayout;
import android.widget.TextView;

public interface SerchatCard_img {
    public void Cimg(RelativeLayout relativeLayout, int position, TextView textView);
}
