package com.talvora.statusguideserchat.SerchatAppSdk;

/**
 * Gson model for one row of "Accountwise_App": the same keys as a CrossPlatformDatum row.
 */
public class AccountwiseApp extends CrossPlatformDatum {
}
