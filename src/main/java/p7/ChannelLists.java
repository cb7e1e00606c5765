/*
 * Reads live categories and channels from LiveDatabase and turns them into string maps keyed by
 * column name. channels() first resolves a category given by id or name to its id. It then loads
 * that category's channels and copies each Channel field into a map. categories() puts two fixed
 * entries ahead of the stored categories. Each call opens and closes its own database helper.
 */
package p7;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import nb.LiveDatabase;
import qb.Channel;

// Live categories and their channels as maps, as the lists show them.
public class ChannelLists {
    // The channels of a category given by its id or its name.
    public static ArrayList<HashMap<String, String>> channels(Context context, boolean flag, String type, String order, String category) {
        // Falls back to the argument unchanged when no categories row matches it by id or by name.
        String categoryId = category;
        ArrayList<Channel> list;
        // The helper and the cursor both close when the block ends, after categoryChannels has
        // built its list.
        try (LiveDatabase db = new LiveDatabase(context); Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT category_id FROM categories WHERE category_id = ? OR category_name = ?", new String[]{category, category})) {
            if (cursor.moveToFirst()) {
                categoryId = cursor.getString(0);
            }
            list = db.categoryChannels(type, categoryId, order);
        }
        String[] names = LiveDatabase.CHANNEL_COLUMNS.split(", ");
        ArrayList<HashMap<String, String>> channels = new ArrayList<>();
        for (Channel ch : list) {
            // Values follow CHANNEL_COLUMNS order, so names[k] pairs with values[k]; for example,
            // k = 3 maps "stream_id" to streamId.
            String[] values = {ch.num, ch.name, ch.streamType, ch.streamId, ch.streamIcon, ch.epgChannelId, ch.added, ch.categoryId,
                    ch.customSid, ch.tvArchive, ch.directSource, ch.tvArchiveDuration};
            HashMap<String, String> map = new HashMap<>();
            for (int k = 0; k < names.length; k++) {
                map.put(names[k], values[k]);
            }
            channels.add(map);
        }
        return channels;
    }

    // The categories: Favorites, Recent Search, then the stored ones.
    public static ArrayList<HashMap<String, String>> categories(Context context) {
        ArrayList<HashMap<String, String>> categories = new ArrayList<>();
        // The two fixed entries use ids 99999 and 99998 and always head the list, ahead of any
        // stored category.
        categories.add(category("99999", "Favorites"));
        categories.add(category("99998", "Recent Search"));
        try (LiveDatabase db = new LiveDatabase(context); Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT category_id, category_name FROM categories ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                categories.add(category(cursor.getString(0), cursor.getString(1)));
            }
        }
        return categories;
    }

    private static HashMap<String, String> category(String id, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", id);
        map.put("category_name", name);
        return map;
    }
}
