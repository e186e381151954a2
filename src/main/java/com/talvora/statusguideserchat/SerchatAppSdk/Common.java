package com.talvora.statusguideserchat.SerchatAppSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK data from the Retrofit call in SplashActivity. CF and CURL stay null until it answers;
 * StartActivity shows its dialog only when CF is "true".
 */
public class Common {

    public static List<CrossPlatformDatum> sdkAdData = new ArrayList<>();
    public static List<CrossPlatformDatum> crossPlatformData = new ArrayList<>();

    public static String CF;
    public static String CURL;
}
