package com.talvora.statusguideserchat.Serchatcolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One round colour in the picker's grid.
 */
public class ColorPickerSwatch extends View {

    /**
     * Callback with the colour that was tapped.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerSwatch(Context context, final int color, boolean checked, final OnColorSelectedListener listener) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        // A thin grey edge keeps white visible; the selected colour gets a thick dark ring.
        circle.setStroke((int) ((checked ? 4 : 1) * getResources().getDisplayMetrics().density), checked ? Color.DKGRAY : Color.LTGRAY);
        setBackground(circle);
        setSelected(checked);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(color);
            }
        });
    }
}
