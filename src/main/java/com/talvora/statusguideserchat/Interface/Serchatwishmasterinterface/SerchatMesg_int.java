package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback with the colour picked and the text size, colour first.
 */
public interface SerchatMesg_int {
    public void Mesg_int(int color, int size);
}
