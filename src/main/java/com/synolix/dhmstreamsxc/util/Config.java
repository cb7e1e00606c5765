package com.synolix.dhmstreamsxc.util;

import com.synolix.dhmstreamsxc.epg.XmltvParser;

import org.json.JSONArray;

import java.util.List;

public class Config {
    public static final String BUNDLE_ID = "com.scottishstreams.xciptv";
    public static String c = "XCIPTV Player";
    // The profile's favourite channels.
    public static JSONArray f = new JSONArray();
    // The cached XMLTV programmes.
    public static List<XmltvParser.Programme> g;
    // Ads on.
    public static boolean h = false;
}
