package com.talvora.statusguideserchat.SerchatAppSdk;

import java.util.ArrayList;

/**
 * Promo lists from the Volley parse in SplashActivity. Each of the three lists is cleared before it
 * is filled; mainlist gathers all three and is cleared with the first.
 */
public class AllCommonKeyPlace {

    public static String flag;

    public static ArrayList<AppModel> CrossData = new ArrayList<>();
    public static ArrayList<AppModel> HotData = new ArrayList<>();
    public static ArrayList<AppModel> AllAppData = new ArrayList<>();
    public static ArrayList<AppModel> mainlist = new ArrayList<>();
}
