package com.synolix.dhmstreamsxc.util;

import com.synolix.dhmstreamsxc.epg.XmltvParser;

import org.json.JSONArray;

import java.util.List;

public class Config {
    /**
     * Also the name of the shared preferences file that Methods and the listeners read and write.
     */
    public static final String BUNDLE_ID = "com.scottishstreams.xciptv";
    public static String userAgent = "XCIPTV Player";
    // The profile's favourite channels.
    public static JSONArray favorites = new JSONArray();
    // The cached XMLTV programmes.
    public static List<XmltvParser.Programme> programmes;
    // Ads on.
    public static boolean adsEnabled = false;
}
