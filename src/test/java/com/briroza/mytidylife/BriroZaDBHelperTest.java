/*
 * Exercises BriroZaDBHelper directly against a fresh Robolectric store, with no activity involved.
 * Book lookup by name matches whole names and ignores letter case. Things rows are written with
 * mInsertThings, read back through getAllThings by column name, then changed with thingsUpdate and
 * removed with thingsDelete, both keyed by the _id string read from the cursor.
 */
package com.briroza.mytidylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BriroZaDBHelperTest {

    private BriroZaDBHelper db;

    @Before
    public void setUp() {
        db = new BriroZaDBHelper(RuntimeEnvironment.getApplication());
        db.getDatabase();
    }

    @Test
    public void isBookAvailableIgnoresCase() {
        assertFalse(db.isBookAvailable("Dune"));
        db.myInsertBook("Dune", "false", "true");
        db.myInsertBook("Emma", "true", "false");
        assertTrue(db.isBookAvailable("dUNE"));
        assertTrue(db.isBookAvailable("Emma"));
        // "Dun" is a prefix of a stored name and still fails, so the match is on the whole name,
        // not a part of it.
        assertFalse(db.isBookAvailable("Dun"));
    }

    @Test
    public void thingsAreStoredListedUpdatedAndDeleted() {
        db.mInsertThings("Pens", "o1", "c1", "s1", "true");
        db.mInsertThings("Keys", "o2", "c2", "s2", "false");
        Cursor cursor = db.getAllThings();
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Ids are kept as strings because thingsUpdate and thingsDelete take the _id in that form.
        String pens = cursor.getString(cursor.getColumnIndex("_id"));
        assertEquals("Pens", cursor.getString(cursor.getColumnIndex("Things")));
        cursor.moveToNext();
        String keys = cursor.getString(cursor.getColumnIndex("_id"));
        cursor.close();

        // Updating Pens and deleting Keys leaves one row, which keeps the Pens id but holds all
        // five new values.
        db.thingsUpdate(pens, "Old pens", "o3", "c3", "s3", "false");
        db.thingsDelete(keys);

        cursor = db.getAllThings();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(pens, cursor.getString(cursor.getColumnIndex("_id")));
        String[] expected = {"Old pens", "o3", "c3", "s3", "false"};
        String[] columns = {"Things", "ThingsOriginal", "ThingsCopy", "ThingsScan", "ThingsPriority"};
        for (int i = 0; i < columns.length; i++) {
            assertEquals(expected[i], cursor.getString(cursor.getColumnIndex(columns[i])));
        }
        cursor.close();
    }
}
