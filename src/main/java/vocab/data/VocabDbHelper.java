/*
 * Keeps the downloaded vocabulary in SQLite and answers lookups on it. onCreate builds the
 * five-column vocab table and nine language tables with id, meaning and name columns. insertAll
 * fills vocab from VocabItem lists, and insertVocab writes one row into any named table.
 * countRows, getAllVocab, queryByName and lookupMeaning read them back. Each public method opens
 * the database itself and closes it before returning, so callers never hold a handle between
 * calls.
 */
package vocab.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import vocab.core.AppPrefs;

/**
 * Holds the "vocab" table plus one table per secondary language code. lookupMeaning uses the saved
 * code as the table name, so a new language needs a table named exactly after its code.
 * Each method closes the shared database when done, so they are synchronized: a call from one
 * thread (e.g. a background download) must not close it under a call from another.
 */
public class VocabDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    private static final int DB_VERSION = 1;

    public VocabDbHelper(Context ctx) {
        super(ctx, "kids_vocab_db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // getAllVocab and queryByName read columns by position, so this column order (img_url,
            // vocab_name, id, meaning, name) must stay as it is.
            db.execSQL("Create table vocab ( img_url VARCHAR(255), vocab_name VARCHAR(255),id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table ru (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table zh (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table es (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table fr (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table ar (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table bn (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table pt (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) );");
            db.execSQL("Create table ja (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) ); ");
            db.execSQL("Create table kn (id INTEGER PRIMARY KEY, meaning VARCHAR(255), name VARCHAR(255) ); ");

        } catch (Exception e) {
            // A failure stops at the failing statement; tables after it are not created and only
            // the log records it.
            Log.d("DatabaseHelper", "SQL  : " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Only vocab is dropped. The language tables still exist, so onCreate recreates vocab,
            // then fails at ru and logs it, leaving the existing language rows in place.
            db.execSQL("Drop Table vocab");
            onCreate(db);
        } catch (Exception e) {
            Log.d("DatabaseHelper", "SQL  : " + e);
        }
    }

    public synchronized void insertVocab(String name, String meaning, String tName, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("meaning", meaning);
        v.put("name", name);
        // id is the primary key, so a second insert with the same id makes insert return -1 and
        // the existing row is kept.
        db.insert(tName, null, v);
        db.close();
    }


    /**
     * Inserts every item into the vocab table.
     */
    public synchronized void insertAll(List<VocabItem> vocabItems) {
        SQLiteDatabase d = this.getWritableDatabase();
        // With a null list nothing is written, but the database is still opened and closed.
        if (vocabItems != null) {

            for (int i = 0; i < vocabItems.size(); i++) {
                ContentValues v = new ContentValues();
                v.put("img_url", vocabItems.get(i).getImgUrl());
                v.put("vocab_name", vocabItems.get(i).getVocabName());
                v.put("id", vocabItems.get(i).getId());
                v.put("meaning", vocabItems.get(i).getMeaning());
                v.put("name", vocabItems.get(i).getName());
                try {
                    // Errors are caught per item, so one bad row does not stop the rest of the
                    // list.
                    d.insert("vocab", null, v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        d.close();
    }


    /**
     * Counts the rows in a given table.
     */
    public synchronized int countRows(String tName) {
        List<String> array = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();

        // tName is concatenated into the SQL, so it must be an existing table name. A missing
        // table makes rawQuery throw, the error is caught, and 0 is returned.
        String selectQuery = "Select * from " + tName + ";";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                // The count is the number of collected rows: 36 rows give a list of size 36 and a
                // result of 36.
                array.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        int rowCount = array.size();

        db.close();

        return rowCount;
    }

    /**
     * Fetches the full vocab table, or null when it is empty.
     */
    public synchronized List<VocabItem> getAllVocab() {
        List<VocabItem> vc = new ArrayList<VocabItem>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM vocab", null);
            while (cursor.moveToNext()) {
                String iUrl = cursor.getString(0);
                String vName = cursor.getString(1);
                int id = cursor.getInt(2);
                String meaning = cursor.getString(3);
                String name = cursor.getString(4);
                vc.add(new VocabItem(iUrl, vName, id, meaning, name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return vc.size() > 0 ? vc : null;
    }

    /**
     * Looks up the meaning of a word in the table of the user's secondary
     * language (see getSecondaryLang()).
     */
    public synchronized String lookupMeaning(String name, Context context) {
        AppPrefs prefs = new AppPrefs(context);
        // The saved language code is the table name. The default "hi" has no table, so the query
        // fails and null is returned; VocabItem handles Hindi without calling here.
        String tName = prefs.getSecondaryLang();

        SQLiteDatabase db = this.getWritableDatabase();
        String cond = "SELECT meaning FROM " + tName + " Where name=?";
        Cursor cursor = null;
        String meaning = null;
        try {
            cursor = db.rawQuery(cond, new String[]{name});
            while (cursor.moveToNext()) {
                // If several rows share the name, the loop keeps overwriting, so the last row read
                // wins; null remains when none match.
                meaning = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        return meaning;
    }


    /**
     * Fetches entries matching a specific vocab name, or null when none match.
     */
    public synchronized List<VocabItem> queryByName(String vocabName) {
        List<VocabItem> vc = new ArrayList<VocabItem>();

        SQLiteDatabase db = this.getWritableDatabase();
        // The vocab name is bound as a parameter, unlike the table names elsewhere, so any text is
        // matched literally.
        String cond = "SELECT * FROM vocab Where vocab_name=?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(cond, new String[]{vocabName});
            while (cursor.moveToNext()) {
                String iUrl = cursor.getString(0);
                String vName = cursor.getString(1);
                int id = cursor.getInt(2);
                String meaning = cursor.getString(3);
                String name = cursor.getString(4);
                vc.add(new VocabItem(iUrl, vName, id, meaning, name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        // Again null instead of an empty list when no row has this vocab_name.
        return vc.size() > 0 ? vc : null;
    }
}
