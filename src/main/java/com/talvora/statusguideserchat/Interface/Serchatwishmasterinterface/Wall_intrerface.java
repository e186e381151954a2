package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback that passes a position together with an id, position first.
 */
public interface Wall_intrerface {
    public void Walll_int(int poition, int id);
}
