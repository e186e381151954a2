/*
 * Holds process-wide static state, readable and writable from anywhere: a link string, two flags
 * and three model lists, which stay null until some code assigns them.
 */
package com.talvora.statusguideserchat.Util;

import com.talvora.statusguideserchat.SerchatModelItem.Img_item;
import com.talvora.statusguideserchat.SerchatModelItem.Main_item;
import com.talvora.statusguideserchat.SerchatModelItem.Offline_item;

import java.util.ArrayList;

public class SNConfig {

    public static String web_link = "";
    public static boolean islocal = false;

    public static ArrayList<Img_item> imgmain;
    public static ArrayList<Main_item> mainn;
    public static ArrayList<Offline_item> offdata;
    public static boolean islive = false;

}
