package com.talvora.statusguideserchat.SerchatAppSdk;

/**
 * Gson model for one row of "All_hotlink": the same keys as a CrossPlatformDatum row.
 */
public class AllHotlink extends CrossPlatformDatum {
}
