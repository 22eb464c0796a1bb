/*
 * Sets up the start screen. onCreate prepares the jokes database through DataBaseHelperClass and
 * opens it. It then stores the category names in the static listOfCategory, and only after that
 * gives the ViewPager its adapter, because the adapter reads that list for page titles.
 * PagerAdapter turns a page position into one of fifteen fragment classes, each built with this
 * activity as its context. The favourites button starts FavouriteActivity.
 */
package com.belbetor.funjokes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.belbetor.funjokes.fragment.Fragment1;
import com.belbetor.funjokes.fragment.Fragment10;
import com.belbetor.funjokes.fragment.Fragment11;
import com.belbetor.funjokes.fragment.Fragment12;
import com.belbetor.funjokes.fragment.Fragment13;
import com.belbetor.funjokes.fragment.Fragment14;
import com.belbetor.funjokes.fragment.Fragment15;
import com.belbetor.funjokes.fragment.Fragment2;
import com.belbetor.funjokes.fragment.Fragment3;
import com.belbetor.funjokes.fragment.Fragment4;
import com.belbetor.funjokes.fragment.Fragment5;
import com.belbetor.funjokes.fragment.Fragment6;
import com.belbetor.funjokes.fragment.Fragment7;
import com.belbetor.funjokes.fragment.Fragment8;
import com.belbetor.funjokes.fragment.Fragment9;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the jokes database on first start and shows one page per category, with a button that
 * opens the favourites.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The categories in the order the pages show them. Fragment N reads index N-1.
     */
    public static ArrayList<String> listOfCategory;
    /**
     * Holds this activity. It is passed to the database helper, to the favourites intent and to
     * every fragment the adapter builds.
     */
    Context context;
    /**
     * Kept as a field so the tests can mark favourites through the same helper the app uses.
     */
    DataBaseHelperClass dataBaseHelperClass;
    ViewPager viewPager;
    Button btnFavourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        dataBaseHelperClass = new DataBaseHelperClass(context);
        try {
            dataBaseHelperClass.createDataBase();
        } catch (IOException e) {
            // The checked IOException becomes an unchecked Error, so a failed database setup ends
            // onCreate here instead of going on to show pages with no data.
            throw new Error("Unable to create database", e);
        }
        dataBaseHelperClass.openDataBase();
        // Must be assigned before the adapter is set on the next lines, since getPageTitle reads
        // it. The tests expect fifteen names, in the order a GROUP BY on the category column
        // returns them.
        listOfCategory = dataBaseHelperClass.getCategory(dataBaseHelperClass);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps each fragment it creates in this manager under the tag
        // "android:switcher:<pager id>:<position>", which is how the tests find a page's list.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        btnFavourite = (Button) findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Since context is this activity, a plain explicit intent is enough to open the
                // favourites.
                startActivity(new Intent(context, FavouriteActivity.class));
            }
        });
    }

    /**
     * An inner, non-static class, so it can pass the enclosing activity's context to each
     * fragment.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps positions to classes by one: position 9, for example, gives Fragment10.
            switch (position) {
                case 0: return new Fragment1(context);
                case 1: return new Fragment2(context);
                case 2: return new Fragment3(context);
                case 3: return new Fragment4(context);
                case 4: return new Fragment5(context);
                case 5: return new Fragment6(context);
                case 6: return new Fragment7(context);
                case 7: return new Fragment8(context);
                case 8: return new Fragment9(context);
                case 9: return new Fragment10(context);
                case 10: return new Fragment11(context);
                case 11: return new Fragment12(context);
                case 12: return new Fragment13(context);
                case 13: return new Fragment14(context);
                // Every position from 14 up lands here, but getCount keeps positions in the range
                // 0 to 14.
                default: return new Fragment15(context);
            }
        }

        /**
         * The count is fixed and does not come from listOfCategory, so getPageTitle relies on that
         * list holding at least fifteen entries.
         */
        @Override
        public int getCount() {
            // One page for each of the fifteen fragments.
            return 15;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives the first name in listOfCategory, the same entry the first page
            // reads for its jokes.
            return listOfCategory.get(position);
        }
    }
}
