package com.bratavik.mobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. It holds the server's text tables (TEXT_TAB: the lists the screens
 * offer, by table id), copied in after login by WriteToDB and read by ReadFromDB.
 */
public class MyDBController {

    public static final String DB_NAME = "bratavik.db";
    private static MyDBController instance;

    protected MyDBController(Context context) {
        if (context != null) {
            DataBaseHelper.init(context.getApplicationContext());
        }
    }

    public static synchronized MyDBController getInstance(Context context) {
        if (instance == null) {
            instance = new MyDBController(context);
        }
        return instance;
    }

    /**
     * Opens the database on first use, or again after a reader closed it.
     */
    public static class DataBaseHelper extends SQLiteOpenHelper {

        private static DataBaseHelper helper;

        private DataBaseHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        static synchronized void init(Context context) {
            if (helper == null) {
                helper = new DataBaseHelper(context);
            }
        }

        public static SQLiteDatabase open() {
            return helper.getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE TEXT_TAB (ID INTEGER PRIMARY KEY AUTOINCREMENT, TAB_ID TEXT, TAB_ENT TEXT, "
                    + "DESC TEXT, CURRENCY_CODE TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS TEXT_TAB");
            onCreate(db);
        }
    }
}
