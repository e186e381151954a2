/*
 * Callback handing the implementer a text view, a layout and an item position.
 */
package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

import android.widget.RelativeLayout;
import android.widget.TextView;

public interface Msg_img {
    public void mimg(TextView textView, RelativeLayout relativeLayout, int position);
}
