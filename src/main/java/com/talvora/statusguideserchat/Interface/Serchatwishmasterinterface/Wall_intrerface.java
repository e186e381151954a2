package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback with the colour picked and the text size, colour first.
 */
public interface Wall_intrerface {
    public void Walll_int(int color, int size);
}
