/*
 * SQLite store of favourite songs. addContact inserts a row holding the six Data text fields.
 * Deletion and the existence check match on the list id column. deleteDuplicates trims repeated
 * songs, and getAllContacts rebuilds Data objects oldest first. Each method gets the database from
 * the helper itself, so callers need no setup beyond the constructor.
 */
package com.renvanex.infinite.punjabisongs.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvanex.infinite.punjabisongs.model.Data;

import java.util.ArrayList;

/**
 * Keeps the favourite songs, one row each, in the order they were added.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favourites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITES = "favourites";
    /**
     * This order ties together the CREATE TABLE statement, the query projection and the cursor
     * indexes 0 to 5 in getAllContacts, which must follow the Data constructor's argument order.
     */
    private static final String[] COLUMNS = {"youtubevideo_ID", "youtubevideo_name", "youtubevideo_moviename",
            "youtubevideo_image", "youtubevideo_videourl", "youtubevideo_videoid"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The join puts " TEXT, " between column names, and the trailing " TEXT" types the last
        // one, giving "id INTEGER PRIMARY KEY AUTOINCREMENT, youtubevideo_ID TEXT, …
        // youtubevideo_videoid TEXT". The autoincrement id records insertion order.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TextUtils.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored favourite and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        onCreate(db);
    }

    public void addContact(Data data) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0], data.getYoutubevideo_ID());
        values.put(COLUMNS[1], data.getYoutubevideo_name());
        values.put(COLUMNS[2], data.getYoutubevideo_moviename());
        values.put(COLUMNS[3], data.getYoutubevideo_image());
        values.put(COLUMNS[4], data.getYoutubevideo_videourl());
        values.put(COLUMNS[5], data.getYoutubevideo_videoid());
        // Nothing here stops a second row for the same song id; hasContact and deleteDuplicates
        // are what keep one per song.
        getWritableDatabase().insert(TABLE_FAVOURITES, null, values);
    }

    // A song is known by its id in the list.
    public void deleteContact(Data data) {
        // Removes every row with that list id, so all duplicates of a song go at once.
        getWritableDatabase().delete(TABLE_FAVOURITES, COLUMNS[0] + " = ?",
                new String[]{data.getYoutubevideo_ID()});
    }

    /**
     * Counts the matching rows, so the result is true for one copy or many.
     */
    public boolean hasContact(Data data) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FAVOURITES, COLUMNS[0] + " = ?",
                new String[]{data.getYoutubevideo_ID()}) > 0;
    }

    // Keeps the first row of each song.
    public void deleteDuplicates() {
        // For rows with id 1, 2 and 3 holding youtubevideo_ID "3", "1" and "3", MIN(id) per group
        // is 1 and 2, so only row 3 is deleted.
        getWritableDatabase().execSQL("DELETE FROM " + TABLE_FAVOURITES + " WHERE id NOT IN (SELECT MIN(id) FROM "
                + TABLE_FAVOURITES + " GROUP BY " + COLUMNS[0] + ")");
    }

    public ArrayList<Data> getAllContacts() {
        ArrayList<Data> list = new ArrayList<>();
        // Ordering by the autoincrement id returns the favourites in the order they were added.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, COLUMNS, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new Data(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return list;
    }
}
