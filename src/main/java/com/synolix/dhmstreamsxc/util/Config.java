package com.synolix.dhmstreamsxc.util;

import com.synolix.dhmstreamsxc.epg.d_2;

import org.json.JSONArray;

import java.util.List;

public class Config {
    public static final String BUNDLE_ID = "com.scottishstreams.xciptv";
    public static String c = "XCIPTV Player";
    // The profile's favourite channels.
    public static JSONArray f = new JSONArray();
    // The cached XMLTV programmes.
    public static List<d_2.b_2> g;
    // Ads on.
    public static boolean h = false;
}
