/*
 * Shows the jokes whose fav column is "1" as a numbered list and opens ShowMessageActivity for the
 * tapped one. onCreate sets up the banner and full-screen ads, then calls getFavourite, which
 * assigns the static collectionOfList itself and returns it. The inner adapter and the click
 * handler both read that static list, so the rows drawn and the extras sent come from the same
 * snapshot. The list is loaded only in onCreate, so a favourite changed elsewhere shows here only
 * after the activity is created again.
 */
package com.belbetor.funjokes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class FavouriteActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    Context context;
    ListView listView;
    DataBaseHelperClass dataBaseHelperClass;
    /**
     * Static so getFavourite can fill it directly; every instance of this activity shares it, and
     * the latest load wins.
     */
    public static ArrayList<HashMap<String, String>> collectionOfList;
    int j;
    ImageButton btnBackFavourite;
    /**
     * Index of the last tapped row, kept static and also sent as the "position" extra.
     */
    public static int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        context = this;
        getSupportActionBar().hide();
        AdView adview = (AdView) findViewById(R.id.adView);
        Utils.initAdd(context, adview);
        //Initializing Full Screen Add
        Utils.initFullAdd(context);
        Utils.showFullAdd(context);
        //storing value in j variable for showing serial numbers in listView
        j = 1;
        //initializing dataBaseHelper object
        dataBaseHelperClass = new DataBaseHelperClass(context);
        //initializing listView
        listView = (ListView) findViewById(R.id.listviewFavourite);
        //geting value of fav=1 records from database and storing in collectionOfList ArrayList
        collectionOfList = dataBaseHelperClass.getFavourite(dataBaseHelperClass, "1");
        //setting adapter to listView
        listView.setAdapter(new ListViewAdapter(context));
        //OnClick method for listView
        listView.setOnItemClickListener(this);
        //initializing back button
        btnBackFavourite = (ImageButton) findViewById(R.id.btnBackFavourite);
        // Back only finishes this activity, returning to whatever screen started it.
        btnBackFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the whole list as "array" plus the tapped row's four fields, tagged "Favourite" as
        // the caller; j is the one-based serial, so tapping the third row (i = 2) sends position 2
        // and j 3.
        Intent intent = new Intent(FavouriteActivity.this, ShowMessageActivity.class);
        position = i;
        j = i + 1;
        intent.putExtra("activity", "Favourite");
        intent.putExtra("position", position);
        intent.putExtra("j", j);
        intent.putExtra("array", collectionOfList);
        intent.putExtra("id", collectionOfList.get(i).get("id"));
        intent.putExtra("category", collectionOfList.get(i).get("category"));
        intent.putExtra("content", collectionOfList.get(i).get("content"));
        intent.putExtra("fav", collectionOfList.get(i).get("fav"));
        startActivity(intent);
    }


    class ListViewAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;

        public ListViewAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return collectionOfList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return the position itself, not the row map, so row data is
            // always read from collectionOfList by index.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the recycled view argument is not used.
            View v = layoutInflater.inflate(R.layout.listview_row, null);
            TextView number = (TextView) v.findViewById(R.id.txtnumber);
            TextView id = (TextView) v.findViewById(R.id.txtid);

            TextView category = (TextView) v.findViewById(R.id.txtcategory);
            TextView msgId = (TextView) v.findViewById(R.id.txtMsg);
            // The serial is one-based: row i = 4 reads "  5. ".
            number.setText("  " + String.valueOf(i + 1) + ". ");
            id.setText(collectionOfList.get(i).get("id"));
            category.setText(collectionOfList.get(i).get("category"));
            // Joke text is cut to at most the count parsed from the size string resource: with
            // size 100, a 250-character joke shows its first 100 characters and a 40-character one
            // shows whole; a size string that is not an integer makes parseInt throw.
            msgId.setText(collectionOfList.get(i).get("content").toString().substring(0, Math.min(collectionOfList.get(i).get("content").toString().length(), Integer.parseInt(getResources().getString(R.string.size)))));
            j++;
            return v;
        }
    }
}
