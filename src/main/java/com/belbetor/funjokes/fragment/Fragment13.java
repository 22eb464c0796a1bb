/*
 * Lists the messages of one category from the local database as numbered rows and opens
 * ShowMessageActivity for the tapped row. onCreateView prepares the context, the database helper
 * and the list view, and onResume then calls setadapter. setadapter loads the rows for index 12 of
 * MainActivity.listOfCategory and binds a new CustomAdapter. The adapter and onItemClick both read
 * collectionOfMsg, so a tapped position maps onto the rows loaded last.
 */
package com.belbetor.funjokes.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class Fragment13 extends Fragment implements AdapterView.OnItemClickListener{
    ListView listView;
    View view;
    DataBaseHelperClass dataBaseHelperClass;
    /**
     * Row i of the list view is element i here, and each resume replaces the whole list.
     */
    ArrayList<HashMap<String, String>> collectionOfMsg;
    HashMap<String, String> list;
    int j;
    /**
     * Static, so the last tapped index is shared by all instances of this class rather than kept
     * per fragment.
     */
    public static int position;
    Context context;

    public Fragment13() {
    }
    /**
     * Only this constructor sets context. The no-arg one, which the framework calls when it
     * recreates a fragment, leaves it null, and onCreateView then takes the fragment's activity.
     */
    @SuppressLint("ValidFragment")
    public Fragment13(Context c) {
        this.context = c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This must come before the helper below, which is built with whatever context ends up
        // here.
        if (context == null)
            context = getActivity();
        dataBaseHelperClass = new DataBaseHelperClass(context);
        j = 1;
        view = inflater.inflate(R.layout.fragment_first, container, false);
        listView = (ListView) view.findViewById(R.id.listview1);
        listView.setOnItemClickListener(this);
        return view;

    }
    public void setadapter()
    {
        // Relies on listView and dataBaseHelperClass from onCreateView, so it cannot run before
        // it. Index 12 is the thirteenth name in MainActivity.listOfCategory, and setting a new
        // adapter makes the view redraw from the freshly queried rows.
        collectionOfMsg = dataBaseHelperClass.getDefaultCategory(dataBaseHelperClass, MainActivity.listOfCategory.get(12));
        CustomAdapter customAdapter = new CustomAdapter(context);
        listView.setAdapter(customAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here re-reads the database each time the fragment comes back to the foreground.
        setadapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int pos, long rowId) {
        Intent intent = new Intent(context,ShowMessageActivity.class);
        position = pos;
        // This is the 1-based row number: tapping position 0 sends j = 1, the same label getView
        // shows for that row.
        j = position+1;
        intent.putExtra("activity", "Fragment");
        intent.putExtra("position", position);
        intent.putExtra("j", j);
        // An ArrayList of HashMaps of Strings is Serializable, which lets the whole list travel
        // along with the tapped index.
        intent.putExtra("array", collectionOfMsg);

        intent.putExtra("id", collectionOfMsg.get(position).get("id"));
        intent.putExtra("category", collectionOfMsg.get(position).get("category"));
        intent.putExtra("content", collectionOfMsg.get(position).get("content"));
        intent.putExtra("fav", collectionOfMsg.get(position).get("fav"));

        startActivity(intent);
    }

    class CustomAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;
        public CustomAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup container) {
            String txtNum,msg,id,category;
            convertView = layoutInflater.inflate(R.layout.listview_row, null);
            TextView txtnumber = (TextView) convertView.findViewById(R.id.txtnumber);
            TextView txtid = (TextView) convertView.findViewById(R.id.txtid);
            TextView txtcategory = (TextView) convertView.findViewById(R.id.txtcategory);
            TextView txtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
            txtNum = "  " + (position+1) + ". ";
            id = collectionOfMsg.get(position).get("id");
            category = collectionOfMsg.get(position).get("category");
            // Caps content at the length held in the string resource size. With a limit of 50, a
            // 120-character message shows its first 50 characters and a 30-character one shows in
            // full, because Math.min keeps substring within the text.
            msg =collectionOfMsg.get(position).get("content").toString().substring(0,Math.min(collectionOfMsg.get(position).get("content").toString().length(),Integer.parseInt(getResources().getString(R.string.size))));
            txtnumber.setText(txtNum); txtid.setText(id); txtcategory.setText(category); txtMsg.setText(msg);
            return convertView;
        }
    }
}
