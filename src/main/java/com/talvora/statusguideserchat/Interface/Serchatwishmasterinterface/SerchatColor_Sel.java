package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback with a new text size.
 */
public interface SerchatColor_Sel {
    public void selcol(int size);
}
