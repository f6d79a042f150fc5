/*
 * Stores the FTP log in one SQLite table. addEntry stamps each message with the current time,
 * getEntries reads the rows back in order, and clearEntries empties the table.
 */
package com.dorsanor.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The FTP log: one row per entry, its time in ms and its message.
 */
public class LogDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "ftp_log";

    public LogDatabase(Context context) {
        // Schema version 1; the helper calls onCreate only when the database file does not exist
        // yet.
        super(context, "ftp_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL, message TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addEntry(String message) {
        ContentValues values = new ContentValues();
        // Wall-clock milliseconds, so entries added within the same millisecond share a time.
        values.put("time", System.currentTimeMillis());
        values.put("message", message);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Column 0 is the time in ms, column 1 the message, oldest first. */
    public Cursor getEntries() {
        // Ordering by _id after time keeps insertion order among entries with equal times. The
        // caller owns the returned cursor and must close it.
        return getReadableDatabase().query(TABLE, new String[] {"time", "message"}, null, null, null, null, "time, _id");
    }

    public void clearEntries() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
