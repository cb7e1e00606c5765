/*
 * Keeps a SQLite file with a single recordings table; each call to add appends one row holding all
 * six values as text.
 */
package nb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The recordings.
public class RecordingDatabase extends SQLiteOpenHelper {
    public RecordingDatabase(Context context) {
        super(context, "recordings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique column, so adding the same path twice stores two rows.
        db.execSQL("CREATE TABLE recordings (path TEXT, name TEXT, url TEXT, status TEXT, size TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * size and date arrive as strings and are stored as given, without parsing.
     */
    public void add(String path, String name, String url, String status, String size, String date) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("name", name);
        values.put("url", url);
        values.put("status", status);
        values.put("size", size);
        values.put("date", date);
        getWritableDatabase().insert("recordings", null, values);
    }
}
