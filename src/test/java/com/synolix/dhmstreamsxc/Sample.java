package com.synolix.dhmstreamsxc;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.synolix.dhmstreamsxc.util.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import panel.PanelServer;

// Sample data for the start and the tests: the panel stand-in with its files, a stored profile, two live categories,
// the settings earlier screens would have stored, and the extras that start the player.
public class Sample {
    public static final String USER = "demo";
    public static final String PASSWORD = "secret";
    // Live channels: stream id, name, epg channel id, category id.
    public static final String[][] CHANNELS = {
            {"101", "BBC One", "bbc1.uk", "1"}, {"102", "ITV", "itv.uk", "1"}, {"103", "Channel 4", "ch4.uk", "1"},
            {"104", "Local TV", "", "1"}, {"201", "Sky Sports", "sky.sports", "2"}, {"202", "Eurosport", "euro.sport", "2"}};
    public static final String[][] CATEGORIES = {{"1", "UK Channels"}, {"2", "Sports"}};

    public final PanelServer panel;
    public final File folder;

    public Sample(File folder) throws Exception {
        this.folder = folder;
        StringBuilder xmltv = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (String[] channel : CHANNELS) {
            write("live/" + USER + "/" + PASSWORD + "/" + channel[0] + ".m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg1.ts\n");
            if (!channel[2].isEmpty()) {
                xmltv.append("<channel id=\"").append(channel[2]).append("\"><display-name>").append(channel[1])
                        .append("</display-name></channel>\n");
            }
        }
        // Programmes in no particular order: two that ended, the one on now, two after it.
        int[] startsInMinutes = {30, -150, -30, 90, -90};
        for (String[] channel : CHANNELS) {
            for (int k = 0; k < startsInMinutes.length && !channel[2].isEmpty(); k++) {
                xmltv.append("<programme start=\"").append(xmltvTime(startsInMinutes[k])).append("\" stop=\"")
                        .append(xmltvTime(startsInMinutes[k] + 60)).append("\" channel=\"").append(channel[2]).append("\"><title>")
                        .append(channel[1]).append(" show ").append(startsInMinutes[k]).append("</title><desc>About ")
                        .append(channel[1]).append(" show ").append(startsInMinutes[k]).append("</desc></programme>\n");
            }
        }
        write("xmltv.xml", xmltv.append("</tv>\n").toString());
        write("movie/" + USER + "/" + PASSWORD + "/501.m3u8", "#EXTM3U\n#EXTINF:600,\na.ts\n#EXTINF:600,\nb.ts\n#EXT-X-ENDLIST\n");
        for (String episode : new String[]{"series/" + USER + "/" + PASSWORD + "/601.m3u8",
                "series/" + USER + "/" + PASSWORD + "/602.m3u8", "direct/603.m3u8"}) {
            write(episode, "#EXTM3U\n#EXTINF:300,\na.ts\n#EXT-X-ENDLIST\n");
        }
        panel = PanelServer.start(folder);
    }

    // The XMLTV time that many minutes from now.
    public static String xmltvTime(int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    public void write(String path, String text) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String encode(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static SharedPreferences.Editor settings() {
        return ((vb.PreferenceSettings) c.o_2.settings()).prefs.edit();
    }

    // The app's own preferences.
    public static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit();
    }

    // Stores the profile, the categories, the settings and the app's preferences.
    public void store(String cat, String player) {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues profile = new ContentValues();
        profile.put("name", "Sample");
        profile.put("username", encode(USER));
        profile.put("password", encode(PASSWORD));
        profile.put("server", encode(panel.base()));
        try (nb.ProfileDatabase profiles = new nb.ProfileDatabase(context); nb.LiveDatabase helper = new nb.LiveDatabase(context)) {
            profiles.getWritableDatabase().insertWithOnConflict("profiles", null, profile, SQLiteDatabase.CONFLICT_REPLACE);
            fill(helper.getWritableDatabase());
        }
        settings().putString("ORT_WHICH_CAT", cat).putString("ORT_WHICH_PLAYER", player)
                .putString("ORT_WHICH_PANEL", "xtreamcodes").putString("ORT_LIVE_TV_EPG_MODE", "yes")
                .putString("ORT_CAT_NAME", "UK Channels").putString("ORT_PROFILE", "Sample").putString("ORT_PROFILE_ID", "1")
                .putString("ORT_PROFILE_SERVER", encode(panel.base())).putString("ORT_PROFILE_USERNAME", encode(USER))
                .putString("ORT_PROFILE_PASSWORD", encode(PASSWORD)).commit();
        prefs().putString("streamFormat", "m3u8")
                .putString("token", encode("token1")).commit();
        Config.programmes = null;
        Config.adsEnabled = false;
    }

    private static void fill(SQLiteDatabase live) {
        live.delete("categories", null, null);
        live.delete("channels", null, null);
        for (String[] category : CATEGORIES) {
            ContentValues values = new ContentValues();
            values.put("category_id", category[0]);
            values.put("category_name", category[1]);
            live.insert("categories", null, values);
        }
        for (int k = 0; k < CHANNELS.length; k++) {
            ContentValues values = new ContentValues();
            for (String column : nb.LiveDatabase.CHANNEL_COLUMNS.split(", ")) {
                values.put(column, "");
            }
            values.put("num", String.valueOf(k + 1));
            values.put("name", CHANNELS[k][1]);
            values.put("stream_type", "live");
            values.put("stream_id", CHANNELS[k][0]);
            values.put("epg_channel_id", CHANNELS[k][2]);
            values.put("category_id", CHANNELS[k][3]);
            live.insert("channels", null, values);
        }
    }

    // The extras of a live channel of category 1 at that position, as the channel list hands them on.
    public Intent liveIntent(int position) {
        String[] channel = CHANNELS[position];
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class)
                .putExtra("name", channel[1]).putExtra("stream_id", channel[0]).putExtra("position", String.valueOf(position))
                .putExtra("streamurl", panel.base() + "/live/" + USER + "/" + PASSWORD + "/" + channel[0] + ".m3u8");
    }

    // The extras of the sample movie.
    public Intent movieIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class)
                .putExtra("name", "Big Movie").putExtra("stream_id", "501").putExtra("position", "0")
                .putExtra("streamurl", panel.base() + "/movie/" + USER + "/" + PASSWORD + "/501.m3u8")
                .putExtra("program_desc", "A long film.").putExtra("movie_poster_from_list", "").putExtra("isTrailer", "no");
    }

    // A season of three five-minute episodes, the last by its direct source, as the series screen leaves it, and the
    // extras of its first episode.
    public Intent seriesIntent() throws JSONException {
        SeriesActivity.seriesKey = "77";
        SeriesActivity.episodes = new JSONArray();
        for (int k = 1; k <= 3; k++) {
            SeriesActivity.episodes.put(new JSONObject().put("id", "60" + k).put("title", "Episode " + k).put("season", "1")
                    .put("episode_num", String.valueOf(k)).put("container_extension", "m3u8")
                    .put("direct_source", k == 3 ? panel.base() + "/direct/603.m3u8" : ""));
        }
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class)
                .putExtra("name", "Episode 1").putExtra("stream_id", "601").putExtra("position", "0")
                .putExtra("streamurl", panel.base() + "/series/" + USER + "/" + PASSWORD + "/601.m3u8")
                .putExtra("program_desc", "Season: 1 Episode: 1").putExtra("movie_poster_from_list", "");
    }
}
