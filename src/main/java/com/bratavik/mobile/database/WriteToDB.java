/*
 * The server's rows go into TEXT_TAB inside one transaction. If delete or an insert throws before
 * the transaction is marked successful, the transaction is rolled back and the old rows stay.
 */
package com.bratavik.mobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

/**
 * Replaces the local text tables with the ones the server sent.
 */
public class WriteToDB extends MyDBController implements AutoCloseable {

    public WriteToDB(Context context) {
        super(context);
    }

    /**
     * response must not be null. A null row list still clears the table and leaves it empty.
     */
    public void textTabList(TextTabAllParamsRespDT response) {
        SQLiteDatabase db = DataBaseHelper.open();
        db.beginTransaction();
        try {
            // All old rows go first, so entries the server left out do not survive.
            db.delete("TEXT_TAB", null, null);
            if (response.getTextTabAllParamsDt() != null) {
                for (TextTabAllParamsDT row : response.getTextTabAllParamsDt()) {
                    ContentValues values = new ContentValues();
                    values.put("TAB_ID", row.getTabId());
                    values.put("TAB_ENT", row.getTabEnt());
                    values.put("DESC", row.getDescription());
                    values.put("CURRENCY_CODE", row.getCurrencyCode());
                    db.insert("TEXT_TAB", null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void close() {
        // This closes the database the helper shares; the next open call opens it again.
        DataBaseHelper.open().close();
    }
}
