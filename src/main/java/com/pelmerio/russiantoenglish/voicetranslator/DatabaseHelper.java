/*
 * Keeps two SQLite tables in translator.db at schema version 1. recent_languages holds a
 * language's name, flag, country code and language code under an autoincrement id; favourites
 * holds only history ids. open() stores the handle from getWritableDatabase in the database field,
 * and every other method here works through that field, so each one meets a null field until
 * open() has run. Recent rows are read in id order, so the smallest id is the oldest, and
 * deleteFirstRow trims from that end.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: the recently picked languages, oldest first, and the favourites, which
 * refer to history rows by their id. open() must run before any other call.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "translator.db";
    private static final String TABLE_RECENT = "recent_languages";
    private static final String TABLE_FAVOURITES = "favourites";
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the version number would run no migration and
        // would keep the old tables as they are.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing ids after deletes, so id order stays insertion
        // order even after the oldest row has been removed.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " language TEXT, flag TEXT, country_code TEXT, language_code TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " history_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // getWritableDatabase creates the file and runs onCreate on first use; the handle is kept
        // for all later calls.
        database = getWritableDatabase();
    }

    public void insert_Lang_Search(String language, String flag, String country_code, String language_code) {
        ContentValues values = new ContentValues();
        values.put("language", language);
        values.put("flag", flag);
        values.put("country_code", country_code);
        values.put("language_code", language_code);
        // Nothing in the table is unique, so inserting a language already present adds a second
        // row. The row id or -1 that insert returns is not passed on.
        database.insert(TABLE_RECENT, null, values);
    }

    /**
     * The recent languages, oldest first.
     */
    public ArrayList<LanguagesModel> showRecentSearches() {
        ArrayList<LanguagesModel> recent = new ArrayList<>();
        // Ordering by the id column gives oldest first, and try-with-resources closes the cursor
        // even if a getColumnIndexOrThrow lookup throws for a missing column.
        try (Cursor cursor = database.query(TABLE_RECENT, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                LanguagesModel model = new LanguagesModel();
                model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                model.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow("language")));
                model.setFlag(cursor.getString(cursor.getColumnIndexOrThrow("flag")));
                model.setCountry_code(cursor.getString(cursor.getColumnIndexOrThrow("country_code")));
                model.setLanguage_code(cursor.getString(cursor.getColumnIndexOrThrow("language_code")));
                recent.add(model);
            }
        }
        return recent;
    }

    public long countRecent() {
        // Counts every row of the recent table, whatever its contents.
        return DatabaseUtils.queryNumEntries(database, TABLE_RECENT);
    }

    /**
     * Removes the oldest recent language.
     */
    public void deleteFirstRow() {
        // The subquery picks the smallest id. On an empty table MIN gives NULL, and id = NULL
        // matches no row, so nothing is deleted.
        database.delete(TABLE_RECENT, "id = (SELECT MIN(id) FROM " + TABLE_RECENT + ")", null);
    }

    public boolean isFavouriteWord(int historyId) {
        // True for one or more matching rows, so several favourite rows for the same history id
        // still read as one favourite.
        return DatabaseUtils.queryNumEntries(database, TABLE_FAVOURITES, "history_id = ?",
                new String[]{String.valueOf(historyId)}) > 0;
    }
}
