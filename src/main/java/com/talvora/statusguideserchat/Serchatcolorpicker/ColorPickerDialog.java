package com.talvora.statusguideserchat.Serchatcolorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.SeekBar;

import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatColor_Sel;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.SerchatMesg_int;
import com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface.Wall_intrerface;
import com.talvora.statusguideserchat.R;
import com.talvora.statusguideserchat.Util.SerchatCommon;

/**
 * Grid of colours with a text-size bar below it. SerchatCommon.cmn tells which screen hosts it:
 * 2 is the message screen (SerchatMesg_int), 3 the wallpaper screen (Wall_intrerface). Moving the
 * bar resizes the page's text at once through SerchatColor_Sel; tapping a colour gives the colour
 * and the bar's size to the screen and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {
    /**
     * Text size in sp. Kept across openings, so the bar opens on the last size chosen.
     */
    public static int textSize = 20;
    public ColorPickerSwatch.OnColorSelectedListener listener;

    /**
     * size 1 gives large swatches and 2 small ones; showSize false hides the text-size bar.
     */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size, boolean showSize) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        args.putBoolean("showSize", showSize);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.serchatcolor_picker_dialog, null);
        GridLayout grid = view.findViewById(R.id.color_picker);
        grid.setColumnCount(args.getInt("columns"));
        int side = (int) ((args.getInt("size") == 1 ? 64 : 40) * getResources().getDisplayMetrics().density);
        for (int color : args.getIntArray("colors")) {
            grid.addView(new ColorPickerSwatch(getActivity(), color, color == args.getInt("selected"), this), side, side);
        }
        view.findViewById(R.id.size_row).setVisibility(args.getBoolean("showSize") ? View.VISIBLE : View.GONE);
        SeekBar bar = view.findViewById(R.id.text_size);
        // The bar runs from 10 sp (progress 0) to 60 sp.
        bar.setProgress(textSize - 10);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress + 10;
                ((SerchatColor_Sel) getActivity()).selcol(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return new AlertDialog.Builder(getActivity()).setTitle(args.getInt("title")).setView(view).create();
    }

    @Override
    public void onColorSelected(int color) {
        // The listener is lost when the dialog is recreated, so it may be null then.
        if (listener != null) {
            listener.onColorSelected(color);
        }
        if (SerchatCommon.cmn == 2) {
            ((SerchatMesg_int) getActivity()).Mesg_int(color, textSize);
        } else if (SerchatCommon.cmn == 3) {
            ((Wall_intrerface) getActivity()).Walll_int(color, textSize);
        }
        dismiss();
    }
}
