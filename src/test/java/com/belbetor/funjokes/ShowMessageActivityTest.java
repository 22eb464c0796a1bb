/*
 * Tests of the joke screen as it is opened from the first page of the start screen. tapRow builds
 * MainActivity, taps a row on page 0 and builds ShowMessageActivity from the intent that tap
 * started. array reads the list the tap sent, and shown joins the number, category and text on
 * screen. The tests step through the whole list, check that stepping stops at both ends, and check
 * that toggling the favourite changes the database, the button label and what the favourites
 * screen lists.
 */
package com.belbetor.funjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {

    /**
     * Set by tapRow, so a test can read the first page after the tap.
     */
    MainActivity main;

    /** Taps a row of the first page and opens the joke screen with what the row sent. */
    ShowMessageActivity tapRow(int row) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = Screens.pageList(main, 0);
        // Passes row as both the position and the id.
        list.performItemClick(null, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs onCreate, which shows the tapped joke at once.
        return Robolectric.buildActivity(ShowMessageActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static ArrayList<HashMap<String, String>> array(ShowMessageActivity activity) {
        // Returns the list as it was sent in the intent extra.
        return (ArrayList<HashMap<String, String>>) activity.getIntent().getSerializableExtra("array");
    }

    static String shown(ShowMessageActivity activity) {
        // Joins the three views with single spaces; number 3, for example, reads "3. <category>
        // <text>".
        return Screens.text(activity.getWindow().getDecorView(), R.id.txtNumber) + " "
                + Screens.text(activity.getWindow().getDecorView(), R.id.txtCategory) + " "
                + Screens.text(activity.getWindow().getDecorView(), R.id.txtMessage);
    }

    @Test
    public void tapShowsTheWholeJokeAndStepsThroughThatList() {
        ShowMessageActivity activity = tapRow(0);
        List<String> rows = Screens.rows(Screens.pageList(main, 0));
        ArrayList<HashMap<String, String>> array = array(activity);
        assertEquals(rows.size(), array.size());
        for (int i = 0; i < rows.size(); i++)
            assertEquals(rows.get(i).split("\\|")[1], array.get(i).get("id"));

        // Row i must show number i + 1 with the full database text. On the last pass the next
        // click finds no later joke and changes nothing.
        for (int i = 0; i < array.size(); i++) {
            String content = Screens.query(activity, "select content from jokes where _id = ?",
                    array.get(i).get("id")).get(0);
            assertEquals((i + 1) + ". " + array.get(i).get("category") + " " + content, shown(activity));
            activity.findViewById(R.id.btnNext).performClick();
        }
        // After the loop the screen is still on the last joke. Previous moves to index size - 2,
        // shown as number size - 1: with 20 jokes, it goes from "20." to "19.", which is index 18.
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals((array.size() - 1) + ". " + array.get(array.size() - 2).get("category") + " "
                + array.get(array.size() - 2).get("content"), shown(activity));

        // Opened from a page, going back opens nothing: the page reloads itself on resume.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Nothing is started, unlike a back press from the favourites.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void stepsStopAtEitherEndOfTheList() {
        ShowMessageActivity activity = tapRow(0);
        String first = shown(activity);
        // From the first row, previous leaves the same number, category and text on screen.
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals(first, shown(activity));

        int last = array(activity).size() - 1;
        // tapRow builds a fresh MainActivity and taps the last row.
        activity = tapRow(last);
        String end = shown(activity);
        // Numbers are 1-based, so index last is shown as last + 1.
        assertTrue(end.startsWith((last + 1) + ". "));
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(end, shown(activity));
    }

    @Test
    public void favouriteButtonMarksAndUnmarksTheShownJoke() {
        // The second row is expected to start unmarked, as the next assertion checks.
        ShowMessageActivity activity = tapRow(1);
        String id = activity.getIntent().getStringExtra("id");
        String favourite = activity.getString(R.string.remove_favourite);
        String notFavourite = activity.getString(R.string.add_favourite);
        assertEquals(notFavourite, Screens.text(activity.getWindow().getDecorView(), R.id.btnFavourite));

        activity.findViewById(R.id.btnFavourite).performClick();
        // The click wrote "1" to the fav column of that joke.
        assertEquals("1", Screens.query(activity, "select fav from jokes where _id = ?", id).get(0));
        assertEquals(favourite, Screens.text(activity.getWindow().getDecorView(), R.id.btnFavourite));
        // A new favourites screen reads the database as it is now: one row, with this id, in the
        // static collectionOfList.
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(1, favourites.listView.getAdapter().getCount());
        assertEquals(id, FavouriteActivity.collectionOfList.get(0).get("id"));

        // The state follows the joke on screen: the next one is not a favourite, and stepping
        // back shows the mark again.
        activity.findViewById(R.id.btnNext).performClick();
        // The next joke's label comes from that joke's own fav entry.
        assertEquals(notFavourite, Screens.text(activity.getWindow().getDecorView(), R.id.btnFavourite));
        activity.findViewById(R.id.btnPrevious).performClick();
        // Stepping back reads the list entry the click updated, so the mark shows again.
        assertEquals(favourite, Screens.text(activity.getWindow().getDecorView(), R.id.btnFavourite));

        activity.findViewById(R.id.btnFavourite).performClick();
        assertEquals("0", Screens.query(activity, "select fav from jokes where _id = ?", id).get(0));
        favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        // After unmarking, a new favourites screen has no rows.
        assertEquals(0, favourites.listView.getAdapter().getCount());
    }
}
