/*
 * Keeps book and things records in a local SQLite database and offers insert, update, delete and
 * read methods for each of its two tables. The framework calls onCreate to build both tables when
 * the database file is first created, and calls onUpgrade when DB_VERSION rises, which wipes and
 * rebuilds them. Callers must call getDatabase first: it opens a writable database into mDatabase,
 * which every data method reads. When that database is closed, each data method does nothing,
 * returns false or returns null. Book writes show the SQLite result in a Toast, while things
 * writes only log it.
 */
package com.briroza.mytidylife;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

public class BriroZaDBHelper extends SQLiteOpenHelper {

    /**
     * Set in the constructor to the class's simple name and used as the tag for every log line.
     */
    String TAG;
    static final String DB_NAME = "BriroZaDB";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which drops both
     * tables and every stored row.
     */
    static final int DB_VERSION = 7;
    /**
     * Second helper built by getDatabase; the writable database it opens is the one every data
     * method works on.
     */
    BriroZaDBHelper mDBHelper;
    /**
     * Null until getDatabase runs, so a data method called before it throws a NullPointerException
     * at isOpen().
     */
    SQLiteDatabase mDatabase;
    /**
     * Used both for the Toast messages and to build the second helper in getDatabase.
     */
    Context mContext;

    static final String TABLE_BOOKS = "TB_BOOKS";
    static final String colID = "_id";
    static final String colBookName = "COL_BOOK_NAME";
    static final String colStatus = "COL_STATUS";
    static final String colPriority = "COL_PRIORITY";

    private static final String TABLE_THINGS = "ThingsTable";
    private static final String colThingsID = "ThingsID";
    private static final String colThings = "Things";
    private static final String colThingsOriginal = "ThingsOriginal";
    private static final String colThingsCopy = "ThingsCopy";
    private static final String colThingsScan = "ThingsScan";
    private static final String colThingsPriority = "ThingsPriority";

    public BriroZaDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        TAG = BriroZaDBHelper.class.getSimpleName();
        Log.d(TAG, "----------> BriroZaDBHelper");

        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d(TAG, "----------> onCreate");

        // Only _id has a declared type; the other three columns are untyped, so SQLite keeps
        // whatever is bound to them, here the strings put into ContentValues.
        String createTableFields = colID + " INTEGER PRIMARY KEY AUTOINCREMENT," + colBookName + "," + colStatus + "," + colPriority;
        String createTable = "CREATE TABLE " + TABLE_BOOKS + "(" + createTableFields + ");";
        Log.d(TAG, "----------> Travel Create Table: " + createTable);
        // Runs only inside onCreate, so the table is built once per fresh database file or after
        // onUpgrade drops it.
        db.execSQL(createTable);


        // _id is the autoincrement key, and thingsDelete and thingsUpdate match on it. ThingsID is a
        // separate untyped column.
        String createTableThings = "CREATE TABLE " + TABLE_THINGS + "(" + colID + " INTEGER PRIMARY KEY AUTOINCREMENT" + "," + colThingsID + " , " + colThings + " , " + colThingsOriginal + " , " + colThingsCopy + " , " + colThingsScan + " , " + colThingsPriority + ")";
        db.execSQL(createTableThings);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.d(TAG, "----------> onUpgrade");

        // Drop the table
        String dropTable_Books = "DROP TABLE IF EXISTS " + TABLE_BOOKS;
        String dropTable_Things = "DROP TABLE IF EXISTS " + TABLE_THINGS;

        // IF EXISTS keeps the upgrade from failing when a table is absent; books are dropped
        // before things, but neither depends on the other.
        db.execSQL(dropTable_Books);
        db.execSQL(dropTable_Things);

        // re-create database
        onCreate(db);
    }

    // Get Database
    void getDatabase() {

        Log.d(TAG, "----------> getDatabase");

        // Initialize variables
        mDBHelper = new BriroZaDBHelper(mContext);
        // getWritableDatabase opens the file, running onCreate or onUpgrade first when the file is
        // new or its version differs.
        mDatabase = mDBHelper.getWritableDatabase();
    }

    // Insert Data
    public void myInsertBook(String book, String status, String priority) {

        Log.d(TAG, "----------> myInsertBook: " + book +", " + status + ", " + priority);

        if (mDatabase.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(colBookName, book);
            values.put(colStatus, status);
            values.put(colPriority, priority);
            // insert returns the new row's _id, or -1 if the row could not be written; the value
            // is only logged and shown, never returned to the caller.
            long response = mDatabase.insert(TABLE_BOOKS, null, values);

            Log.d(TAG, "----------> Response: " + response);
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }

    // Update Data
    public void myUpdateBook(String id, String book, String status, String priority) {

        Log.d(TAG, "----------> myUpdateBook: " + id + ", " + book +", " + status + ", " + priority);

        if (mDatabase.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(colBookName, book);
            values.put(colStatus, status);
            values.put(colPriority, priority);
            // update returns the number of rows changed: 1 when id matches an existing _id,
            // otherwise 0, because _id is unique.
            long response = mDatabase.update(TABLE_BOOKS, values, colID + "=?", new String[]{String.valueOf(id)});

            Log.d(TAG, "----------> Response: " + response);
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }

    // Delete Data
    public void myDeleteBook(String id) {

        Log.d(TAG, "----------> myDeleteBook: " + id);

        if (mDatabase.isOpen()) {
            // Returns the count of removed rows, which is 0 or 1 since _id is the primary key.
            long response = mDatabase.delete(TABLE_BOOKS, colID + "=?", new String[]{String.valueOf(id)});

            Log.d(TAG, "----------> Response: " + response);
            Toast.makeText(mContext, "Response: " + response, Toast.LENGTH_SHORT).show();
        }
    }

    // Get All Data
    public Cursor getAllBooks() {

        Log.d(TAG, "----------> getAllBooks: " );

        // Stays null when the database is closed; a non-null cursor belongs to the caller, who
        // must close it.
        Cursor cursor = null;

        if (mDatabase.isOpen()) {
            String readBooks = "select * from " + TABLE_BOOKS;
            Log.d(TAG, "----------> Get Table: " + readBooks);

            cursor = mDatabase.rawQuery(readBooks, null);
            Log.d(TAG, "----------> Cursor count: " + cursor.getCount());
        }
        return cursor;
    }

    public boolean isBookAvailable(String bookName) {

        Log.d(TAG, "----------> isBookAvailable: " + bookName);

        if (mDatabase.isOpen()) {

            // Reads the whole table and compares names in Java rather than filtering in SQL.
            String readBooks = "select * from " + TABLE_BOOKS;
            Log.d(TAG, "----------> Get Table: " + readBooks);

            // Get the data
            Cursor cursor = mDatabase.rawQuery(readBooks, null);
            Log.d(TAG, "----------> Cursor count: " + cursor.getCount());

            // An empty table answers false at once, closing the cursor first.
            if (cursor.getCount() == 0) {
                cursor.close();
                return false;
            }

            // Moves the cursor to the first row and moves on to the next row till end of table
            if( cursor.moveToFirst() ) {
                do {
                    String item = cursor.getString(cursor.getColumnIndex(colBookName));
                    Log.d(TAG, "----------> table Item: " + item);
                    // Case-insensitive comparison: with a stored name "Dune", asking for "dune"
                    // returns true, so true means the name is already in the table.
                    if (item.equalsIgnoreCase(bookName)) {
                        Log.d(TAG, "----------> Item is not available");
                        // The cursor is closed on every exit path before returning.
                        cursor.close();
                        return true;
                    }

                } while( cursor.moveToNext() );
            }
            cursor.close();
        }
        return false;
    }



    /**
     * Adds one ThingsTable row whose _id SQLite assigns; ThingsID is not put into the values, so
     * that column is left null.
     */
    public void mInsertThings(String things, String thingsOriginal, String thingsCopy, String thingsScan, String thingsPriority) {

        Log.d(TAG, "----------> mInsertThings");

        Log.d(TAG, "----------> things " + things);
        Log.d(TAG, "----------> thingsOriginal " + thingsOriginal);
        Log.d(TAG, "----------> thingsCopy " + thingsCopy);
        Log.d(TAG, "----------> thingsScan " + thingsScan);
        Log.d(TAG, "----------> thingsPriority " + thingsPriority);

        if (mDatabase.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(colThings, things);
            values.put(colThingsOriginal, thingsOriginal);
            values.put(colThingsCopy, thingsCopy);
            values.put(colThingsScan, thingsScan);
            values.put(colThingsPriority, thingsPriority);

            // -1 on failure, otherwise the new _id; it is only logged.
            long response = mDatabase.insert(TABLE_THINGS, null, values);
            Log.d(TAG, "----------> response " + response);
        }
    }

    public void thingsDelete(String thingsID) {

        Log.d(TAG, "----------> thingsDelete");
        Log.d(TAG, "----------> thingsID " + thingsID);

        if (mDatabase.isOpen()) {

            // Matches _id, the key that getAllThings returns for each row.
            long response = mDatabase.delete(TABLE_THINGS, colID+" =? ", new String[]{String.valueOf(thingsID)});

            // Logged count of deleted rows, 0 or 1.
            Log.d(TAG, "----------> response " + response);
        }
    }

    public void thingsUpdate(String thingsID, String things, String thingsOriginal, String thingsCopy, String thingsScan, String thingsPriority) {

        Log.d(TAG, "----------> thingsUpdate");
        Log.d(TAG, "----------> thingsID " + thingsID);
        Log.d(TAG, "----------> things " + things);
        Log.d(TAG, "----------> thingsOriginal " + thingsOriginal);
        Log.d(TAG, "----------> thingsCopy " + thingsCopy);
        Log.d(TAG, "----------> thingsScan " + thingsScan);
        Log.d(TAG, "----------> thingsPriority " + thingsPriority);

        if (mDatabase.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(colThings, things);
            values.put(colThingsOriginal, thingsOriginal);
            values.put(colThingsCopy, thingsCopy);
            values.put(colThingsScan, thingsScan);
            values.put(colThingsPriority, thingsPriority);

            // Matches _id, the key that getAllThings returns for each row.
            long response = mDatabase.update(TABLE_THINGS, values, colID+"=?", new String[]{String.valueOf(thingsID)});
            // Logged count of updated rows, 0 when no row has that _id.
            Log.d(TAG, "----------> response " + response);
        }
    }

    /**
     * Returns every row, _id included, for the caller to iterate and close; returns null when the
     * database is closed.
     */
    public Cursor getAllThings() {

        Log.d(TAG, "----------> getAllThings");

        Cursor cursor = null;
        if (mDatabase.isOpen()) {
            String getTable = "select * from " + TABLE_THINGS;
            cursor = mDatabase.rawQuery(getTable, null);
            Log.d(TAG, "----------> response cursor count " + cursor.getCount());
            return cursor;
        }
        else
        {
            return null;
        }
    }
}
