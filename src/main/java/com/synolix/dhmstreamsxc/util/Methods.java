package com.synolix.dhmstreamsxc.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class Methods {
    /**
     * Fourteen digits, year first, so these stamps sort the same way as numbers or as strings.
     */
    private static final String STAMP = "yyyyMMddHHmmss";

    // Now as yyyyMMddHHmmss.
    public static String nowStamp() {
        // Formats in the device's default time zone.
        return new SimpleDateFormat(STAMP, Locale.US).format(new Date());
    }

    // Now as the date and time of a recording.
    public static String recordingTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // This month as two digits.
    public static String currentMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date());
    }

    // An XMLTV time (yyyyMMddHHmmss +zzzz) as local yyyyMMddHHmmss.
    public static String xmltvTimeToLocal(String s) {
        // More than 14 characters means a zone offset follows, which is parsed with Z and shifted
        // to the device zone. For example, a time at +0100 comes out one hour earlier on a device
        // set to UTC.
        return reformat(null, s.trim(), s.trim().length() > 14 ? STAMP + " Z" : STAMP, STAMP);
    }

    // yyyy/MM/dd HH:mm:ss as yyyyMMddHHmmss.
    public static String panelTimeToStamp(String s) {
        return reformat(null, s.trim(), "yyyy/MM/dd HH:mm:ss", STAMP);
    }

    // Compares two yyyyMMddHHmmss times: "larger" when a is later than b.
    public static String compareStamps(String a, String b) {
        // Parsed as long because 14 digits overflow an int. Non-digit text throws
        // NumberFormatException.
        int order = Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
        return order > 0 ? "larger" : order < 0 ? "smaller" : "equal";
    }

    // yyyyMMddHHmmss as a 12-hour time.
    public static String to12HourTime(String s) {
        return reformat(null, s, STAMP, "h:mm a");
    }

    // Reformats s from one date pattern to another; s stays as it is when it does not match.
    public static String reformat(Context context, String s, String from, String to) {
        try {
            // Only a parse failure returns s unchanged. Parsing is lenient by default, so
            // out-of-range fields roll over instead of failing, and text after the match is
            // ignored.
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(s));
        } catch (ParseException ex) {
            return s;
        }
    }

    // The list of maps saved as a JSON array under key in the app's preferences.
    public static ArrayList<HashMap<String, String>> savedList(String key, Context context) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array. A JSON error stops the read and returns the
            // maps built so far.
            JSONArray array = new JSONArray(context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).getString(key, "[]"));
            for (int k = 0; k < array.length(); k++) {
                JSONObject item = array.getJSONObject(k);
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    // Non-string values are stored as their text.
                    map.put(name, item.getString(name));
                }
                list.add(map);
            }
        } catch (JSONException ignored) {}
        return list;
    }

    // The ads preferences.
    public static SharedPreferences adsPreferences(Context context) {
        return new h1.a_2(context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE));
    }

    // The app's logo name.
    public static String logoName() {
        return "xciptv_logo";
    }

    // True on a Fire TV device.
    public static boolean isFireTv() {
        // Needs both the manufacturer match and an AFT model prefix. A null model gives false.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("AFT");
    }

    // True in the television UI mode.
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // True when no channel order was saved, so channels come in the default order.
    public static boolean isDefaultOrder(Context context) {
        // Only the key's presence counts: any saved value, even an empty one, means the order is
        // not the default.
        return !context.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).contains("channel_order");
    }
}
