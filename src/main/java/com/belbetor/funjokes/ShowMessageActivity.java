package com.belbetor.funjokes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a whole joke from the list it was tapped in, steps to the next or previous joke of that
 * list, and marks or unmarks the shown joke as favourite.
 */
public class ShowMessageActivity extends AppCompatActivity {

    Context context;
    DataBaseHelperClass dataBaseHelperClass;
    /**
     * The caller: "Fragment" or "Favourite".
     */
    String activity;
    /**
     * The list the caller showed, in its order. position is 0-based and j, the shown number,
     * 1-based.
     */
    ArrayList<HashMap<String, String>> array;
    int position;
    int j;
    String id;
    String category;
    String content;
    String fav;
    TextView txtNumber;
    TextView txtCategory;
    TextView txtMessage;
    Button btnPrevious;
    Button btnNext;
    Button btnFavourite;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_message);
        context = this;
        dataBaseHelperClass = new DataBaseHelperClass(context);
        activity = getIntent().getStringExtra("activity");
        position = getIntent().getIntExtra("position", 0);
        j = getIntent().getIntExtra("j", position + 1);
        array = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("array");
        id = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        content = getIntent().getStringExtra("content");
        fav = getIntent().getStringExtra("fav");

        txtNumber = (TextView) findViewById(R.id.txtNumber);
        txtCategory = (TextView) findViewById(R.id.txtCategory);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnFavourite = (Button) findViewById(R.id.btnFavourite);
        showMessage();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays on the last joke at the end of the list.
                if (position < array.size() - 1)
                    moveTo(position + 1);
            }
        });
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays on the first joke at the start of the list.
                if (position > 0)
                    moveTo(position - 1);
            }
        });
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fav = fav.equals("1") ? "0" : "1";
                dataBaseHelperClass.updateFavorite(fav, Integer.parseInt(id), dataBaseHelperClass);
                // Kept in the list too, so stepping back to this joke shows its new state.
                array.get(position).put("fav", fav);
                showMessage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The favourites load their list only when created: open them anew in place of the old
        // ones, so they show what the database holds now.
        if ("Favourite".equals(activity))
            startActivity(new Intent(context, FavouriteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        super.onBackPressed();
    }

    //show the joke at index i of the list
    void moveTo(int i) {
        j += i - position;
        position = i;
        id = array.get(i).get("id");
        category = array.get(i).get("category");
        content = array.get(i).get("content");
        fav = array.get(i).get("fav");
        showMessage();
    }

    void showMessage() {
        txtNumber.setText(j + ".");
        txtCategory.setText(category);
        txtMessage.setText(content);
        btnFavourite.setText(fav.equals("1") ? R.string.remove_favourite : R.string.add_favourite);
    }
}
