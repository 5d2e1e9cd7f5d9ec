package com.briroza.mytidylife;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertFalse(db.isBookAvailable("Dun"));
    }
}
