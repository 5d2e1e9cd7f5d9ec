/*
 * Lists every stored book and opens the add screen from its options menu. onCreateView creates the
 * database helper and finds the list. onResume runs after that and again each time the user comes
 * back from BookAddActivity; it rebuilds the adapter from a fresh query so that adds, edits and
 * deletes appear.
 */
package com.briroza.mytidylife;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class BookFragment extends Fragment {

    private static String TAG = BookFragment.class.getSimpleName();

    private BriroZaDBHelper DBHelper;

    private TextView tvTitle;
    private ListView listView;

    static String tableName = BriroZaDBHelper.TABLE_BOOKS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------> onCreate");

        // Without this the fragment's onCreateOptionsMenu is never called, and the add action does
        // not appear.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ----- inflate the layout
        View layoutView = inflater.inflate(R.layout.fragment_book, container, false);

        DBHelper = new BriroZaDBHelper(getContext());
        DBHelper.getDatabase();

        // ----- initialize widgets
        listView = layoutView.findViewById(R.id.listview);
        tvTitle = layoutView.findViewById(R.id.textView);

        setTitle();
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    void loadData() {
        Log.d(TAG, "----------> loadData");
        Cursor cursor = DBHelper.getAllBooks();

        // A null cursor leaves the current list as it is.
        if (cursor != null) {
            BookAdapter customCursorAdapter = new BookAdapter(getContext(), cursor, DBHelper);
            customCursorAdapter.notifyDataSetChanged();
            // The old adapter is fetched before the swap and released only after the list holds
            // the new one, so the list is never bound to a closed cursor. On the first load there
            // is no old adapter.
            BookAdapter previous = (BookAdapter) listView.getAdapter();
            listView.setAdapter(customCursorAdapter);
            // The replaced adapter lets go of its cursor, which closes it.
            if (previous != null) {
                previous.changeCursor(null);
            }
        }
    }

    void setTitle() {
        tvTitle.setText(getResources().getString(R.string.book_title));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        Log.d(TAG, "-------> onCreateOptionsMenu");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "-------> onOptionsItemSelected");

        int id = item.getItemId();

        if (id == R.id.action_add) {

            // Starts BookAddActivity with no extras, which puts it in add mode.
            startActivity(new Intent(getContext(), BookAddActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
