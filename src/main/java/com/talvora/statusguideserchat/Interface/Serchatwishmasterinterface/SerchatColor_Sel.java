package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback that receives only the position of the chosen item.
 */
public interface SerchatColor_Sel {
    public void selcol(int position);
}
