/*
 * Adds a new book or edits or deletes an existing one, and the mode depends on whether the
 * launching intent carries a record ID. In edit mode, onCreate copies the extras into the fields
 * through displayData, and the options menu offers delete; in add mode the fields start empty. The
 * button runs addOrUpdateData, which turns the form into strings, asks the database helper to
 * insert or update, and then closes the screen so the list beneath reloads.
 */
package com.briroza.mytidylife;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BookAddActivity extends AppCompatActivity {

    private static String TAG = BookAddActivity.class.getSimpleName();

    private BriroZaDBHelper DBHelper;

    private TextView tvTitle;
    private EditText edItem;
    private CheckBox cbReadStatus, cbFavorite;
    private Button btAddItem;

    /**
     * Holds the record as strings; after addOrUpdateData runs, tmpStatus and tmpPriority hold only
     * "true" or "false", and tmpRecordID stays null in add mode.
     */
    private String tmpItem, tmpStatus, tmpPriority, tmpRecordID;

    String tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_add);
        Log.d(TAG, "----------> onCreate");

        DBHelper = new BriroZaDBHelper(this);
        DBHelper.getDatabase();

        // ----- initialize widgets
        tvTitle = findViewById(R.id.textView);
        edItem = findViewById(R.id.editText1);
        cbReadStatus = findViewById(R.id.checkBox1);
        cbFavorite = findViewById(R.id.checkBox2);
        btAddItem = findViewById(R.id.button);

        // ----- get data
        tableName = BriroZaDBHelper.TABLE_BOOKS;

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null for any key that was not sent. An intent from
            // BookFragment's add action therefore leaves every field null and the screen in add
            // mode, while one from BookAdapter fills every field except tableName.
            tableName = intent.getStringExtra("KEY_TABLE_NAME");
            tmpRecordID = intent.getStringExtra("KEY_RECORD_ID");
            tmpItem = intent.getStringExtra("KEY_ITEM");
            tmpStatus = intent.getStringExtra("KEY_STATUS");
            tmpPriority = intent.getStringExtra("KEY_PRIORITY");
            if (tmpRecordID != null) {
                displayData();
            }
        }

        // ----- the update title set by displayData must not be overwritten
        if (tmpRecordID == null) {
            setTitle();
        }

        // ----- interaction
        btAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrUpdateData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Log.d(TAG, "----------> onCreateOptionsMenu");

        // Delete is offered only for an existing record; with no record ID the menu stays empty.
        if (tmpRecordID != null)
            getMenuInflater().inflate(R.menu.menu_delete, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Log.d(TAG, "----------> onOptionsItemSelected: " + tableName + ", " + tmpRecordID);

        int id = item.getItemId();

        if (id == R.id.action_delete) {
            // Deletes by the stored ID and closes without asking; BookFragment.onResume then
            // reloads the list.
            DBHelper.myDeleteBook(tmpRecordID);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void displayData() {

        Log.d(TAG, "---------->displayData");
        Log.d(TAG, "----------> Record ID: " + tmpRecordID);
        Log.d(TAG, "----------> Item: " + tmpItem);
        Log.d(TAG, "----------> Status: " + tmpStatus);
        Log.d(TAG, "----------> Priority " + tmpPriority);

        tvTitle.setText(R.string.book_update_title);
        btAddItem.setText(R.string.update);

        edItem.setText(tmpItem);

        // Only the text "true", in any case, ticks a box; any other text leaves it clear.
        if (tmpStatus.equalsIgnoreCase("true"))
            cbReadStatus.setChecked(true);
        else
            cbReadStatus.setChecked(false);

        if (tmpPriority.equalsIgnoreCase("true"))
            cbFavorite.setChecked(true);
        else
            cbFavorite.setChecked(false);

    }

    private void addOrUpdateData() {
        Log.d(TAG, "---------->addOrUpdateData");
        Log.d(TAG, "----------> Table Name: " + tableName);

        tmpItem = edItem.getText().toString();
        // The boxes are stored as the text "true" or "false", the same values BookAdapter compares
        // against.
        tmpStatus = cbReadStatus.isChecked() ? "true" : "false";
        tmpPriority = cbFavorite.isChecked() ? "true" : "false";

        Log.d(TAG, "----------> Item: " + tmpItem + ", Status: " + tmpStatus + ", Priority: " + tmpPriority);

        // An empty name saves nothing and keeps the screen open with a toast, but a name made only
        // of spaces is not empty and is saved. With a name, a null record ID means insert and any
        // other value updates that row; finish then returns to the list.
        if (!TextUtils.isEmpty(tmpItem)) {
            if (tmpRecordID == null) {
                Log.d(TAG, "----------> insert");
                DBHelper.myInsertBook(tmpItem, tmpStatus, tmpPriority);
                Toast.makeText(this, "New Book Added.", Toast.LENGTH_LONG).show();
            } else {
                Log.d(TAG, "----------> update");
                DBHelper.myUpdateBook(tmpRecordID, tmpItem, tmpStatus, tmpPriority);
                Toast.makeText(this, "Item Updated.", Toast.LENGTH_LONG).show();
            }
            finish();
        } else {
            Log.d(TAG, "----------> Item is empty");
            Toast.makeText(this, "Item list empty.", Toast.LENGTH_LONG).show();
        }
    }

    void setTitle() {
        tvTitle.setText(getResources().getString(R.string.book_add_title));
    }
}
