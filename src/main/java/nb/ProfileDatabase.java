/*
 * Opens a SQLite file of profiles keyed by name and looks one up, copying its user, password and
 * server into a new Profile object.
 */
package nb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qb.Profile;

// The stored profiles.
public class ProfileDatabase extends SQLiteOpenHelper {
    public ProfileDatabase(Context context) {
        super(context, "profiles.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so each profile name appears once.
        db.execSQL("CREATE TABLE profiles (name TEXT PRIMARY KEY, username TEXT, password TEXT, server TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    // The profile of that name; its fields are empty when there is none.
    public Profile profile(String name) {
        Profile profile = new Profile();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT username, password, server FROM profiles WHERE name = ?",
                new String[]{name})) {
            // With no matching row, the fields keep Java's default null, since Profile declares
            // them without initial values.
            if (cursor.moveToFirst()) {
                profile.user = cursor.getString(0);
                profile.password = cursor.getString(1);
                profile.server = cursor.getString(2);
            }
        }
        return profile;
    }
}
