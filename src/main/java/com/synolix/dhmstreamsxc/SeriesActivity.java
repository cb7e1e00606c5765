package com.synolix.dhmstreamsxc;

import org.json.JSONArray;

// The series screen's statics (the screen itself is not part of this program).
public class SeriesActivity {
    // Series key of the resume rows.
    public static String X = "";
    // Index of the playing episode in T.
    public static int V = 0;
    // The season's episodes.
    public static JSONArray T = new JSONArray();
}
