package com.belbetor.funjokes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: reads what a list shows and what the copied database holds.
 */
class Screens {

    static ListView pageList(MainActivity activity, int page) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        return (ListView) fragment.getView().findViewById(R.id.listview1);
    }

    /** Each row as "number|id|category|message", in the order shown. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.txtnumber) + "|" + text(row, R.id.txtid) + "|"
                    + text(row, R.id.txtcategory) + "|" + text(row, R.id.txtMsg));
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs a query on the database file the app copied and returns its first column. */
    static List<String> query(Context context, String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("funnyjokestext.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        List<String> values = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext())
            values.add(c.getString(0));
        c.close();
        db.close();
        return values;
    }
}
