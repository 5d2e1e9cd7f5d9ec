/*
 * Turns rows of a book cursor into list rows and sends taps to the book editor. newView builds a
 * row once and caches its two child views in a ViewHolder tag. bindView runs again each time a row
 * is reused for another record: it reads that record's columns, paints the row, and replaces the
 * edit image's listener so the listener carries the current record's values to BookAddActivity as
 * extras.
 */
package com.briroza.mytidylife;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class BookAdapter extends CursorAdapter {
    static String TAG = BookAdapter.class.getSimpleName();

    Context context;
    BriroZaDBHelper DBHelper;

    public BookAdapter(Context context, Cursor cursor, BriroZaDBHelper DBMain) {
        super(context, cursor);
        Log.d(TAG, "----------> TravelPlanAdapter");
        DBHelper = DBMain;
        this.context = context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater LI = LayoutInflater.from(context);
        View view = LI.inflate(R.layout.book_singlerow, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.tvItem = view.findViewById(R.id.textView);
        holder.imgDetailsUpdate = view.findViewById(R.id.imageView);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // ----- get data
        final String tmpRecordID = cursor.getString(cursor.getColumnIndex(BriroZaDBHelper.colID));
        // Every column is read as a string, so the flags arrive as the text values that
        // BookAddActivity writes, "true" or "false".
        final String tmpBookName = cursor.getString(cursor.getColumnIndex(BriroZaDBHelper.colBookName));
        final String tmpStatus = cursor.getString(cursor.getColumnIndex(BriroZaDBHelper.colStatus));
        final String tmpPriority = cursor.getString(cursor.getColumnIndex(BriroZaDBHelper.colPriority));

        Log.d(TAG, "----------> Record ID: " + tmpRecordID);
        Log.d(TAG, "----------> Book Name: " + tmpBookName);
        Log.d(TAG, "----------> Status: " + tmpStatus);
        Log.d(TAG, "----------> Priority " + tmpPriority);

        // ----- display data
        holder.tvItem.setText(tmpBookName);

        // A favourite row gets #26A694 and any other row gets #80CBC4. The test ignores case, so
        // "TRUE" also counts, and any other text falls to the else branch.
        if (tmpPriority.equalsIgnoreCase("true")) {
            view.setBackgroundColor(Color.parseColor("#26A694"));
        } else {
            view.setBackgroundColor(Color.parseColor("#80CBC4"));
        }

        // ----- interaction
        holder.imgDetailsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "----------> Update  - AddUpdateTravelPlanActivity ");

                // ----- update record
                Intent intent = new Intent(context, BookAddActivity.class);
                // These keys must match the ones BookAddActivity.onCreate reads; a non-null
                // KEY_RECORD_ID is what puts that screen into update mode, and KEY_TABLE_NAME is
                // not sent.
                intent.putExtra("KEY_RECORD_ID", tmpRecordID);
                intent.putExtra("KEY_ITEM", tmpBookName);
                intent.putExtra("KEY_STATUS", tmpStatus);
                intent.putExtra("KEY_PRIORITY", tmpPriority);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Caches the row's views so that bindView does not call findViewById each time a row is
     * reused.
     */
    class ViewHolder {
        TextView tvItem;
        ImageView imgDetailsUpdate;
    }
}
