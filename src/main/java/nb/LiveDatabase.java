/*
 * Keeps one SQLite file of live categories, channels, per-profile favourites and resume positions.
 * The channel and favourite tables share one column list. The private query helper reads both
 * tables by column position, and toggleFavorite copies a map keyed by those same column names.
 * Resume rows are keyed by a caller-chosen string: a later store replaces the earlier row, and a
 * read returns 0 when no row exists.
 */
package nb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Map;

import qb.Channel;

// Live categories and channels, the favourites of each profile and the resume positions.
public class LiveDatabase extends SQLiteOpenHelper {
    /**
     * Order matters. channels() reads cursor indexes 0 to 11 in exactly this order, and
     * toggleFavorite splits this string on ", " to get map keys. A new column must therefore keep
     * both readers in step.
     */
    public static final String CHANNEL_COLUMNS = "num, name, stream_type, stream_id, stream_icon, epg_channel_id, added, category_id, "
            + "custom_sid, tv_archive, direct_source, tv_archive_duration";

    public LiveDatabase(Context context) {
        // Version 1 with an empty onUpgrade: raising the version alone would leave existing tables
        // unchanged.
        super(context, "live.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE channels (" + CHANNEL_COLUMNS + ")");
        // favorites is the channel columns plus profile_id, so one channel can be a favourite in
        // several profiles.
        db.execSQL("CREATE TABLE favorites (profile_id, " + CHANNEL_COLUMNS + ")");
        // key is the primary key, so storePosition keeps one row per item. position is stored as
        // text and parsed back to an int when read.
        db.execSQL("CREATE TABLE resume (key TEXT PRIMARY KEY, name TEXT, position TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    private static String orderBy(String order) {
        // "default" sorts num as an integer, so "10" comes after "9" rather than after "1". Any
        // other value sorts by name, ignoring case.
        return "default".equals(order) ? " ORDER BY CAST(num AS INTEGER)" : " ORDER BY name COLLATE NOCASE";
    }

    private ArrayList<Channel> channels(String sql, String... args) {
        ArrayList<Channel> list = new ArrayList<>();
        // The cursor closes at the end of the block; the helper's database stays open for later
        // calls.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Channel channel = new Channel();
                channel.num = cursor.getString(0);
                channel.name = cursor.getString(1);
                channel.streamType = cursor.getString(2);
                channel.streamId = cursor.getString(3);
                channel.streamIcon = cursor.getString(4);
                channel.epgChannelId = cursor.getString(5);
                channel.added = cursor.getString(6);
                channel.categoryId = cursor.getString(7);
                channel.customSid = cursor.getString(8);
                channel.tvArchive = cursor.getString(9);
                channel.directSource = cursor.getString(10);
                channel.tvArchiveDuration = cursor.getString(11);
                list.add(channel);
            }
        }
        return list;
    }

    // The channels of a category, of one stream type or "all".
    public ArrayList<Channel> categoryChannels(String type, String categoryId, String order) {
        // type is bound twice, once for the 'all' test and once for stream_type. Passing "all"
        // therefore returns every stream type in the category.
        return channels("SELECT " + CHANNEL_COLUMNS + " FROM channels WHERE category_id = ? AND (? = 'all' OR stream_type = ?)"
                + orderBy(order), categoryId, type, type);
    }

    // The favourite channels of a profile.
    public ArrayList<Channel> favoriteChannels(String order, String profileId) {
        return channels("SELECT " + CHANNEL_COLUMNS + " FROM favorites WHERE profile_id = ?" + orderBy(order), profileId);
    }

    // Adds the channel to the profile's favourites, or removes it when it is one.
    public void toggleFavorite(Map<String, String> channel, String profileId) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first makes this a toggle: a count above 0 means the channel was already a
        // favourite of this profile. Matching uses stream_id alone within the profile.
        if (db.delete("favorites", "profile_id = ? AND stream_id = ?", new String[]{profileId, channel.get("stream_id")}) > 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("profile_id", profileId);
        // Each column's value is taken from the map by name; a key missing from the map is stored
        // as null.
        for (String column : CHANNEL_COLUMNS.split(", ")) {
            values.put(column, channel.get(column));
        }
        db.insert("favorites", null, values);
    }

    // The EPG channel id of a stream.
    public String epgChannelId(String streamId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT epg_channel_id FROM channels WHERE stream_id = ?",
                new String[]{streamId})) {
            // Returns the first matching row's id, or "" when the stream is not stored.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    // Stores the resume position of an item.
    public void storePosition(String name, String key, String position) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("name", name);
        values.put("position", position);
        // CONFLICT_REPLACE on the key primary key overwrites an earlier position stored for the
        // same key.
        getWritableDatabase().insertWithOnConflict("resume", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // The stored resume position of an item, 0 when none.
    public int storedPosition(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT position FROM resume WHERE key = ?", new String[]{key})) {
            // The text is parsed with Integer.parseInt, so a stored value that is not a whole
            // number throws NumberFormatException.
            return cursor.moveToFirst() ? Integer.parseInt(cursor.getString(0)) : 0;
        }
    }

    /**
     * Removes the item's resume row. A key with no row deletes nothing, and storedPosition then
     * returns 0 for it.
     */
    public void deletePosition(String key) {
        getWritableDatabase().delete("resume", "key = ?", new String[]{key});
    }
}
