/*
 * Lists the jokes of the eighth category in MainActivity.listOfCategory and opens
 * ShowMessageActivity for the row that is tapped. onCreateView sets up the database helper and the
 * ListView, and schedules one extra reload one second later. Every onResume also reloads
 * collectionOfMsg and installs a new CustomAdapter that indexes into it. So the list is loaded on
 * each resume and again once after the view is created. A tap writes the row's index, its fields
 * and the whole list into Intent extras, and all instances share the static position field.
 */
package com.belbetor.funjokes.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbetor.funjokes.DataBaseHelperClass;
import com.belbetor.funjokes.MainActivity;
import com.belbetor.funjokes.R;
import com.belbetor.funjokes.ShowMessageActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment8 extends Fragment implements AdapterView.OnItemClickListener {
    Context context;
    View view;
    ListView listView;
    ArrayList<HashMap<String, String>> collectionOfMsg;
    HashMap<String, String> list;
    /**
     * Static index of the last tapped row, common to all instances.
     */
    public static int position;
    /**
     * One-based number of the tapped row. It is reset to 1 in onCreateView.
     */
    int j;
    DataBaseHelperClass dataBaseHelperClass;


    /**
     * Keeps the context for the helper, the adapters and the delayed reload.
     */
    public Fragment8(Context context) {
        this.context = context;
    }

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, which
     * leaves context unset; onCreateView then takes the fragment's activity.
     */
    public Fragment8() {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (context == null)
            context = getActivity();
        // The helper and listView must be set before either the delayed task or onResume uses
        // them.
        dataBaseHelperClass = new DataBaseHelperClass(context);
        j = 1;
        view = inflater.inflate(R.layout.fragment_first, container, false);
        listView = (ListView) view.findViewById(R.id.listview1);
        listView.setOnItemClickListener(this);
        // Reload the list once more after a one second delay
        Handler handler = new Handler();
        // The Handler is bound to the thread that calls onCreateView, so the task runs on that
        // same thread and may touch the list view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Repeats the work of setadapter: it queries index 7 again and swaps in a new
                // adapter, so the rows are replaced one second after the view is created.
                collectionOfMsg = dataBaseHelperClass.getDefaultCategory(dataBaseHelperClass, MainActivity.listOfCategory.get(7));
                listView.deferNotifyDataSetChanged();
                listView.setAdapter(new CustomAdapter(context));

            }
        }, 1000);


        return view;
    }

    public void setadapter() {
        // Index 7 is the eighth category, so listOfCategory needs at least eight entries. The rows
        // are maps read through the keys id, category, content and fav.
        collectionOfMsg = dataBaseHelperClass.getDefaultCategory(dataBaseHelperClass, MainActivity.listOfCategory.get(7));
        listView.setAdapter(new CustomAdapter(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload on each resume keeps the list in step with the database when the fragment is
        // shown again.
        setadapter();
    }

    class CustomAdapter extends BaseAdapter {

        LayoutInflater layoutInflater;

        public CustomAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // An empty query gives zero rows.
            return collectionOfMsg.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated per call, and convertView is left unused.
            View rowView = layoutInflater.inflate(R.layout.listview_row, null);
            TextView number = (TextView) rowView.findViewById(R.id.txtnumber);
            TextView txtId = (TextView) rowView.findViewById(R.id.txtid);
            TextView txtCategory = (TextView) rowView.findViewById(R.id.txtcategory);
            TextView txtMsg = (TextView) rowView.findViewById(R.id.txtMsg);

            // Numbering is one-based, so position 0 shows "  1. ".
            number.setText("  " + (position + 1) + ". ");
            txtId.setText(collectionOfMsg.get(position).get("id"));

            txtCategory.setText(collectionOfMsg.get(position).get("category"));
            // Limits the content to the value in the size string resource. With 90 there, a
            // 200-character joke shows 90 characters, and a 35-character joke shows all of it. The
            // resource must parse as an int.
            txtMsg.setText(collectionOfMsg.get(position).get("content").toString().substring(0, Math.min(collectionOfMsg.get(position).get("content").toString().length(), Integer.parseInt(getResources().getString(R.string.size)))));


            return rowView;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, final int position,
                            long id) {
        Intent intent = new Intent(context,
                ShowMessageActivity.class);

        this.position = position;
        // The fifth row gives position 4 and j 5, matching the number shown on it.
        j = position + 1;
        intent.putExtra("activity", "Fragment");
        intent.putExtra("position", this.position);
        intent.putExtra("j", j);
        // Sends the whole list together with the tapped row's id, category, content and fav
        // values.
        intent.putExtra("array", collectionOfMsg);
        intent.putExtra("id", collectionOfMsg.get(position).get("id"));
        intent.putExtra("category", collectionOfMsg.get(position).get("category"));
        intent.putExtra("content", collectionOfMsg.get(position).get("content"));
        intent.putExtra("fav", collectionOfMsg.get(position).get("fav"));

        startActivity(intent);

    }
}
