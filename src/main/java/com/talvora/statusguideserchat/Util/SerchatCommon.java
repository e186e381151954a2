package com.talvora.statusguideserchat.Util;

/**
 * Holds one static int, cmn, that starts at 0 and is shared across the process.
 */
public class SerchatCommon {

    public static int cmn=0;

}
