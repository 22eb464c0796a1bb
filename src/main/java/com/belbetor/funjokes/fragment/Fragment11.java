/*
 * Lists the jokes of the eleventh entry of MainActivity.listOfCategory in random order and opens
 * ShowMessageActivity for the tapped one. onCreateView builds only the helper and the list view;
 * setadapter, called from onResume, loads the rows and attaches a new adapter, so each return
 * reshuffles them since getDefaultCategory orders by RANDOM(). The adapter and click handler both
 * read collectionOfMsg, which stays null until the first onResume.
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

@SuppressLint("ValidFragment")
public class Fragment11 extends Fragment implements AdapterView.OnItemClickListener {
    View view;
    ArrayList<HashMap<String, String>> collectionOfMsg;
    ListView listView;
    HashMap<String, String> list;
    DataBaseHelperClass dataBaseHelperClass;
    int j;
    Context context;
    /**
     * Static, so shared by every Fragment11 instance; holds the last tapped index.
     */
    public static int position;


    /**
     * Leaves context null, and onCreateView then takes the fragment's activity.
     */
    public Fragment11() {
        // Required empty public constructor
    }


    /**
     * The given context is kept and then used in place of the activity in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public Fragment11(Context context) {
        this.context = context;

    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (context == null)
            context = getActivity();
        dataBaseHelperClass = new DataBaseHelperClass(context);
        j = 1;

        view = inflater.inflate(R.layout.fragment_first, container, false);
        listView = (ListView) view.findViewById(R.id.listview1);
        listView.setOnItemClickListener(this);
        return view;

    }

    /**
     * Relies on listView and dataBaseHelperClass from onCreateView, and on listOfCategory holding
     * at least eleven entries, else get(10) throws IndexOutOfBoundsException.
     */
    public void setadapter() {
        collectionOfMsg = dataBaseHelperClass.getDefaultCategory(dataBaseHelperClass, MainActivity.listOfCategory.get(10));
        listView.setAdapter(new CustomAdapter(context));

    }

    public void onResume() {
        super.onResume();
        // Reloading on each resume shows fav changes made in ShowMessageActivity, in a new random
        // order.
        setadapter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the list in its shown order as "array" with the tapped index, so the receiver
        // finds the same row; tapping row i = 2 sends position 2 and j 3.
        Intent intent = new Intent(context, ShowMessageActivity.class);
        position = i;
        j = i + 1;
        intent.putExtra("activity", "Fragment");
        intent.putExtra("position", position);
        intent.putExtra("j", j);
        intent.putExtra("array", collectionOfMsg);
        intent.putExtra("id", collectionOfMsg.get(i).get("id"));
        intent.putExtra("category", collectionOfMsg.get(i).get("category"));
        intent.putExtra("content", collectionOfMsg.get(i).get("content"));
        intent.putExtra("fav", collectionOfMsg.get(i).get("fav"));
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
            // Returns the position itself; row data is read from collectionOfMsg by index instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A fresh row is inflated on every call; the recycled view argument is not used.
            View v = layoutInflater.inflate(R.layout.listview_row, null);

            TextView number = (TextView) v.findViewById(R.id.txtnumber);
            TextView id = (TextView) v.findViewById(R.id.txtid);

            TextView category = (TextView) v.findViewById(R.id.txtcategory);
            TextView msgId = (TextView) v.findViewById(R.id.txtMsg);
            // The serial is one-based: row i = 9 reads "  10. ".
            number.setText("  " + String.valueOf(i + 1) + ". ");
            id.setText(collectionOfMsg.get(i).get("id"));
            category.setText(collectionOfMsg.get(i).get("category"));
            // Text is cut to at most the integer in the size string resource: with size 100, a
            // 250-character joke shows 100 characters and a 40-character one shows all 40.
            msgId.setText(collectionOfMsg.get(i).get("content").toString().substring(0, Math.min(collectionOfMsg.get(i).get("content").toString().length(), Integer.parseInt(getResources().getString(R.string.size)))));


            return v;
        }
    }
}
