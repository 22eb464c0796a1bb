package com.belbetor.funjokes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves a prebuilt jokes database from the assets folder. createDataBase must run before any
 * query so that the file holding the jokes table exists at DB_PATH.
 */
public class DataBaseHelperClass extends SQLiteOpenHelper {

    // The folder of the app's databases; the constructor sets it to the one the helper opens.
    private static String DB_PATH = "/data/data/com.belbetor.funjokes/databases/";

    /**
     * The same name is used for the asset that is copied, for the helper's database, and for the
     * path that is checked and opened, so all three must stay equal.
     */
    private static final String DATABASE_NAME = "funnyjokestext.sqlite";
    /**
     * onCreate and onUpgrade do nothing, so raising this version creates and migrates nothing. The
     * schema comes only from the copied asset.
     */
    private static final int DATABASE_VERSION = 1;
    public Context context;
    static SQLiteDatabase sqliteDataBase;

    // Name of table.
    static final String TABLE_NAME = "jokes";
    static final String COL_ID = "_id";
    static final String COL_CATEGORY = "category";
    static final String COL_FAV = "fav";


    public DataBaseHelperClass(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // function will create the database.
    public void createDataBase() throws IOException {
        // Only the file's presence is checked. A file that already exists is kept as it is and
        // never recopied.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing
        } else {
            // Opening through the helper first lets the platform create the databases folder and
            // an empty file. The copy below then writes over that file.
            this.getWritableDatabase();
            //database does't exit copyDataBase
            copyDataBase();
        }
    }

    //check database in database Folder or not.
    public boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        return dbFile.exists();
    }

    //copy database file from assets folder to phone's system folder.
    private void copyDataBase() throws IOException {

        //open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of at most 1024 bytes until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    //open the database for use it
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // Kept in the static field so that close() can release it. This throws SQLException if the
        // file has not been copied yet.
        sqliteDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }


    //On close of database this function will called
    @Override
    public synchronized void close() {
        // The handle is null when openDataBase was never called.
        if (sqliteDataBase != null)
            sqliteDataBase.close();
        super.close();
    }

    //this function will return list of category
    public ArrayList<String> getCategory(DataBaseHelperClass dataBaseHelperClass) {
        // Replaces MainActivity's shared list on every call, so anything holding the old list no
        // longer sees updates.
        MainActivity.listOfCategory = new ArrayList<String>();
        SQLiteDatabase db = dataBaseHelperClass.getWritableDatabase();  //db obj created
        //Cursor is use to return data
        Cursor c = db.rawQuery("Select " + COL_CATEGORY + " from " + TABLE_NAME + " group by " + COL_CATEGORY, null);
        // On an empty table the cursor is already after the last row, so nothing is added and an
        // empty list is returned.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            MainActivity.listOfCategory.add(c.getString(c.getColumnIndexOrThrow(COL_CATEGORY)));
            c.moveToNext();
        }
        c.close();
        return MainActivity.listOfCategory;
    }


    //this function will return default data for particular category
    public ArrayList<HashMap<String, String>> getDefaultCategory(DataBaseHelperClass dataBaseHelperClass, String category) {
          /*
             to show the default message of all category
          */

        ArrayList<HashMap<String, String>> collectionOfMsg = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = dataBaseHelperClass.getWritableDatabase();  //db obj created
        //Cursor is use to return data
        Cursor c = db.rawQuery("Select * from " + TABLE_NAME + " where " + COL_CATEGORY + "=? ORDER BY RANDOM()", new String[]{String.valueOf(category)});
        c.moveToFirst();

        for (int i = 0; !c.isAfterLast(); i++) {
            HashMap<String, String> list = new HashMap<String, String>();
            // Each value is stored as a string under the keys id, category, content and fav, and
            // the list screens read them back by these names.
            list.put("id", c.getString(c.getColumnIndexOrThrow(COL_ID)));
            list.put("category", c.getString(c.getColumnIndexOrThrow(COL_CATEGORY)));
            list.put("content", c.getString(c.getColumnIndexOrThrow("content")));
            list.put("fav", c.getString(c.getColumnIndexOrThrow(COL_FAV)));
            collectionOfMsg.add(list);  //easy to get the list
            c.moveToNext();
        }
        c.close();
        return collectionOfMsg;
    }

    //get favourite arraylist to show in favourite activity
    public ArrayList<HashMap<String, String>> getFavourite(DataBaseHelperClass dataBaseHelperClass, String fav) {

        // Assigned straight to FavouriteActivity's static list, which its adapter reads.
        FavouriteActivity.collectionOfList = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = dataBaseHelperClass.getWritableDatabase();  //db obj created

        // updateFavorite writes fav as the text '1' or '0', so callers pass "1" to get the
        // favourites.
        Cursor c = db.rawQuery("Select * from " + TABLE_NAME + " where " + COL_FAV + "=?", new String[]{String.valueOf(fav)});//Cursor is use to return data
        c.moveToFirst();

        for (int i = 0; !c.isAfterLast(); i++) {
            HashMap<String, String> list = new HashMap<String, String>();
            list.put("id", c.getString(c.getColumnIndexOrThrow(COL_ID)));
            list.put("category", c.getString(c.getColumnIndexOrThrow(COL_CATEGORY)));
            list.put("content", c.getString(c.getColumnIndexOrThrow("content")));
            list.put("fav", c.getString(c.getColumnIndexOrThrow(COL_FAV)));
            FavouriteActivity.collectionOfList.add(list);  //easy to get the list
            c.moveToNext();
        }
        c.close();
        return FavouriteActivity.collectionOfList;
    }


    //this function will change the fav field of table
    public void updateFavorite(String fav, int id, DataBaseHelperClass dataBaseHelperClass) {

        SQLiteDatabase db = dataBaseHelperClass.getWritableDatabase();  //db obj created

        // Any value other than "1" clears the favourite. A null value throws NullPointerException.
        if (fav.equals("1"))  //mark the record as favourite so it is shown in FavouriteActivity
            db.execSQL("UPDATE " + TABLE_NAME + " SET fav= '1' WHERE _id='" + id + "'");
        else    //otherwise fav is set to 0 and the record will not be considered in FavouriteActivity
            db.execSQL("UPDATE " + TABLE_NAME + " SET fav= '0' WHERE _id='" + id + "'");

        db.close();
    }
}
