/*
 * Records watched episode keys in a SQLite file, one row per key.
 */
package nb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The series episodes watched to their end.
public class SeriesDatabase extends SQLiteOpenHelper {
    public SeriesDatabase(Context context) {
        super(context, "series.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE watched (key TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void markWatched(String key) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        // key is the primary key, so CONFLICT_IGNORE turns marking an already watched key into a
        // no-op rather than an error.
        getWritableDatabase().insertWithOnConflict("watched", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
