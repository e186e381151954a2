package com.talvora.statusguideserchat.Interface.Serchatwishmasterinterface;

/**
 * Callback that passes a position together with an id, position first.
 */
public interface SerchatMesg_int {
    public void Mesg_int(int position, int id);
}
