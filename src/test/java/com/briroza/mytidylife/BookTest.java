/*
 * Tests the Books page of MainActivity and the BookAddActivity screen it opens, running both in
 * Robolectric against one BriroZaDBHelper store. A test seeds rows through the helper, opens the
 * page with openBooks, and reads rows from list only after it has been measured and laid out.
 * Intents the page starts are checked and replayed with openAddScreen. Results are then read back
 * from the store with onlyBook. Rows are stored as a name and two "true"/"false" strings, and the
 * second flag drives both the darker row colour and the second checkbox.
 */
package com.briroza.mytidylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The book list of MainActivity's Books page and the add, edit and delete screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Shared by the tests and the screens under test; every test counts rows from zero, so the
     * store must start with no books.
     */
    private BriroZaDBHelper db;

    @Before
    public void setUp() {
        db = new BriroZaDBHelper(RuntimeEnvironment.getApplication());
        // Opens the store up front; each test then writes through this helper, and the screens
        // read what it wrote.
        db.getDatabase();
    }

    /**
     * Builds MainActivity through setup, picks the Books drawer item, and idles the main looper so
     * the queued page change and its list load have run before the caller looks at views.
     */
    private ActivityController<MainActivity> openBooks() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_books, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * A ListView creates no row views until it is measured and laid out, so getChildCount would be
     * 0 without this; 1000 by 2000 pixels is enough to hold every row these tests insert.
     */
    private ListView list(MainActivity main) {
        ListView list = main.findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Checks that the intent really targets BookAddActivity, then builds that activity from it so
     * any extras reach the screen.
     */
    private ActivityController<BookAddActivity> openAddScreen(Intent intent) {
        assertEquals(BookAddActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BookAddActivity.class, intent).setup();
    }

    /**
     * Idles first so the options menu has been inflated onto the toolbar before its items are
     * read.
     */
    private Menu actionBarMenu(BookAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    /**
     * Fails unless exactly one row exists, so an update that inserted instead of replacing is
     * caught; it returns columns 1 to 3 and skips column 0.
     */
    private String[] onlyBook() {
        Cursor cursor = db.getAllBooks();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String[] book = {cursor.getString(1), cursor.getString(2), cursor.getString(3)};
        cursor.close();
        return book;
    }

    /**
     * Rows appear in insertion order, so child 0 is Dune, whose last flag is "true", and child 1
     * is Emma, whose last flag is "false".
     */
    @Test
    public void listShowsEveryBookAndFavouritesDarker() {
        db.myInsertBook("Dune", "false", "true");
        db.myInsertBook("Emma", "true", "false");
        MainActivity main = openBooks().get();
        assertEquals(main.getString(R.string.book_title),
                ((TextView) main.findViewById(R.id.textView)).getText().toString());

        ListView list = list(main);
        assertEquals(2, list.getChildCount());
        View favourite = list.getChildAt(0);
        View plain = list.getChildAt(1);
        assertEquals("Dune", ((TextView) favourite.findViewById(R.id.textView)).getText().toString());
        assertEquals("Emma", ((TextView) plain.findViewById(R.id.textView)).getText().toString());
        assertTrue(favourite.findViewById(R.id.imageView).isShown());
        assertEquals(Color.parseColor("#26A694"), ((ColorDrawable) favourite.getBackground()).getColor());
        assertEquals(Color.parseColor("#80CBC4"), ((ColorDrawable) plain.getBackground()).getColor());
    }

    /**
     * The add action starts the screen with no extras, which puts it in add mode: the add title
     * and no delete action.
     */
    @Test
    public void addActionStoresANewBook() {
        MainActivity main = openBooks().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_add));
        shadowOf(main).clickMenuItem(R.id.action_add);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNull(intent.getExtras());

        BookAddActivity add = openAddScreen(intent).get();
        assertEquals(add.getString(R.string.book_add_title),
                ((TextView) add.findViewById(R.id.textView)).getText().toString());
        assertNull(actionBarMenu(add).findItem(R.id.action_delete));

        ((EditText) add.findViewById(R.id.editText1)).setText("Dune");
        ((CheckBox) add.findViewById(R.id.checkBox1)).setChecked(true);
        // With the name filled and only checkBox1 ticked, the click stores "Dune", "true", "false"
        // and closes the screen.
        add.findViewById(R.id.button).performClick();

        assertTrue(add.isFinishing());
        String[] book = onlyBook();
        assertEquals("Dune", book[0]);
        assertEquals("true", book[1]);
        assertEquals("false", book[2]);
    }

    /**
     * Built without an intent, so the screen is in add mode; clicking with an empty name shows the
     * toast, keeps the screen open and writes nothing.
     */
    @Test
    public void emptyNameKeepsTheAddScreenOpen() {
        BookAddActivity add = Robolectric.buildActivity(BookAddActivity.class).setup().get();
        add.findViewById(R.id.button).performClick();

        assertEquals("Item list empty.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, db.getAllBooks().getCount());
    }

    /**
     * The edit icon's intent carries the row, so the screen opens in update mode, filled with
     * "Dune", checkBox1 unticked and checkBox2 ticked.
     */
    @Test
    public void editIconUpdatesAndDeleteRemovesTheBook() {
        db.myInsertBook("Dune", "false", "true");
        ActivityController<MainActivity> main = openBooks();
        list(main.get()).getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();

        BookAddActivity update = openAddScreen(edit).get();
        assertEquals(update.getString(R.string.book_update_title),
                ((TextView) update.findViewById(R.id.textView)).getText().toString());
        assertEquals(update.getString(R.string.update),
                ((Button) update.findViewById(R.id.button)).getText().toString());
        EditText name = update.findViewById(R.id.editText1);
        assertEquals("Dune", name.getText().toString());
        assertFalse(((CheckBox) update.findViewById(R.id.checkBox1)).isChecked());
        CheckBox favourite = update.findViewById(R.id.checkBox2);
        assertTrue(favourite.isChecked());

        name.setText("Dune Messiah");
        favourite.setChecked(false);
        // Renaming and unticking checkBox2 changes the one row in place; onlyBook shows that no
        // second row was added.
        update.findViewById(R.id.button).performClick();
        assertTrue(update.isFinishing());
        String[] book = onlyBook();
        assertEquals("Dune Messiah", book[0]);
        assertEquals("false", book[2]);

        // The same intent opens a second screen on the renamed row, and in this mode the delete
        // action is offered.
        BookAddActivity delete = openAddScreen(edit).get();
        assertNotNull(actionBarMenu(delete).findItem(R.id.action_delete));
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        assertTrue(delete.isFinishing());
        assertEquals(0, db.getAllBooks().getCount());

        // The list is checked only after a pause and resume, and at that point it shows no rows.
        main.pause().resume();
        assertEquals(0, list(main.get()).getAdapter().getCount());
    }
}
