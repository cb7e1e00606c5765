package com.synolix.dhmstreamsxc;

import org.json.JSONArray;

// The series screen's statics (the screen itself is not part of this program).
public class SeriesActivity {
    // Series key of the resume rows.
    public static String seriesKey = "";
    // Index of the playing episode in episodes.
    public static int episodeIndex = 0;
    // The season's episodes.
    public static JSONArray episodes = new JSONArray();
}
