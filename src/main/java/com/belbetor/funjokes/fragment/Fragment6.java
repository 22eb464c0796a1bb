/*
 * Displays the jokes of the sixth category from MainActivity.listOfCategory as a numbered list and
 * opens ShowMessageActivity for a tapped row. onCreateView prepares the database helper and the
 * ListView. Each onResume loads the category into collectionOfMsg and sets a new CustomAdapter,
 * which reads rows from that list by index. A tap puts the row's index, its fields and the full
 * list into Intent extras. All instances share the static position field.
 */
package com.belbetor.funjokes.fragment;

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

public class Fragment6 extends Fragment implements AdapterView.OnItemClickListener {
    Context context;
    View view;
    ListView listView;
    ArrayList<HashMap<String, String>> collectionOfMsg;
    HashMap<String, String> list;
    /**
     * Static index of the last tapped row, held once for the class.
     */
    public static int position;
    /**
     * One-based number of the tapped row, sent as the "j" extra.
     */
    int j;
    DataBaseHelperClass dataBaseHelperClass;


    /**
     * Saves the context that the helper and the adapter are built from.
     */
    public Fragment6(Context context) {
        this.context = context;
    }

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, which
     * leaves context unset; onCreateView then takes the fragment's activity.
     */
    public Fragment6() {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (context == null)
            context = getActivity();
        // setadapter needs both this helper and listView, so onCreateView must run before the
        // first onResume.
        dataBaseHelperClass = new DataBaseHelperClass(context);
        view = inflater.inflate(R.layout.fragment_first, container, false);
        listView = (ListView) view.findViewById(R.id.listview1);
        listView.setOnItemClickListener(this);

        return view;
    }

    public void setadapter() {
        // Index 5 picks the sixth category, so listOfCategory needs at least six entries. Each
        // returned map carries the keys id, category, content and fav.
        collectionOfMsg = dataBaseHelperClass.getDefaultCategory(dataBaseHelperClass, MainActivity.listOfCategory.get(5));
        listView.setAdapter(new CustomAdapter(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload on every resume keeps the list current with the database when the fragment is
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

            // Zero when the query returns nothing.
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

            // A new row view is inflated on every call, and convertView is not reused.
            View rowView = layoutInflater.inflate(R.layout.listview_row, null);
            TextView number = (TextView) rowView.findViewById(R.id.txtnumber);
            TextView txtId = (TextView) rowView.findViewById(R.id.txtid);
            TextView txtCategory = (TextView) rowView.findViewById(R.id.txtcategory);
            TextView txtMsg = (TextView) rowView.findViewById(R.id.txtMsg);

            // Labels count from one, so position 9 reads "  10. ".
            number.setText("  " + (position + 1) + ". ");
            txtId.setText(collectionOfMsg.get(position).get("id"));

            txtCategory.setText(collectionOfMsg.get(position).get("category"));
            // Shortens the content to the limit in the size string resource. With a limit of 120,
            // a 300-character joke shows 120 characters, and a 50-character joke shows all 50. The
            // resource must hold an int.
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
        // The second row gives position 1 and j 2, matching its label.
        j = position + 1;
        intent.putExtra("activity", "Fragment");
        intent.putExtra("position", this.position);
        intent.putExtra("j", j);
        // Passes the whole list along with the tapped row's four fields.
        intent.putExtra("array", collectionOfMsg);
        intent.putExtra("id", collectionOfMsg.get(position).get("id"));
        intent.putExtra("category", collectionOfMsg.get(position).get("category"));
        intent.putExtra("content", collectionOfMsg.get(position).get("content"));
        intent.putExtra("fav", collectionOfMsg.get(position).get("fav"));

        startActivity(intent);

    }
}
