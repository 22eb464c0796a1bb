/*
 * Robolectric tests of the favourites screen. Each test first builds MainActivity so the database
 * file exists, marks jokes as favourites through that activity's helper, and then builds
 * FavouriteActivity and reads its list with the Screens helpers. The first test goes in through
 * the start screen's button. It checks the single row's number, id, category and cut text against
 * the database, taps the row to open the joke screen, and leaves with the back button. The second
 * test unmarks a joke from the joke screen and checks that going back reopens the favourites
 * without it. The third covers a list with no favourites.
 */
package com.belbetor.funjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    @Test
    public void mainOpensFavouritesThatListNumberedCutJokesOpenThemAndGoBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> longest = Screens.query(main,
                "select _id from jokes order by length(content) desc limit 1");
        // The id comes back from the query as a string and is parsed, since updateFavorite takes
        // an int.
        main.dataBaseHelperClass.updateFavorite("1", Integer.parseInt(longest.get(0)), main.dataBaseHelperClass);

        main.findViewById(R.id.btnFavourite).performClick();
        // Robolectric records the intent the click started without running it, so the test builds
        // the favourites itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();

        // The cut length is a string resource, parsed here to an int.
        int size = Integer.parseInt(activity.getString(R.string.size));
        List<String> rows = Screens.rows(activity.listView);
        String content = Screens.query(main, "select content from jokes where _id = ?", longest.get(0)).get(0);
        assertTrue(content.length() > size);
        assertEquals(1, rows.size());
        String category = Screens.query(main, "select category from jokes where _id = ?", longest.get(0)).get(0);
        // The expected row is pipe-joined: the number as two spaces then "1.", the id, the
        // category, and the first size characters of the text. If size were 50, a 120-character
        // joke would show characters 0 to 49.
        assertEquals("  1. |" + longest.get(0) + "|" + category + "|" + content.substring(0, size), rows.get(0));
        // The row is on screen too, not only in the adapter.
        assertEquals(1, activity.listView.getChildCount());
        // Reads the message from the laid-out child view rather than through the adapter.
        assertEquals(content.substring(0, size), Screens.text(activity.listView.getChildAt(0), R.id.txtMsg));

        // Taps position 0 with no view and id 0.
        activity.listView.performItemClick(null, 0, 0);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), show.getComponent().getClassName());
        // "Favourite" is the caller name that ShowMessageActivity checks when back is pressed.
        assertEquals("Favourite", show.getStringExtra("activity"));
        assertEquals(longest.get(0), show.getStringExtra("id"));
        // The joke screen gets the full text, not the cut text the row shows.
        assertEquals(content, show.getStringExtra("content"));
        assertEquals("1", show.getStringExtra("fav"));

        activity.findViewById(R.id.btnBackFavourite).performClick();
        // The back button only finishes the favourites screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unmarkMadeFromFavouritesIsGoneFromThemAfterBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Marks the two jokes with the lowest ids, so after one is unmarked exactly one row should
        // remain.
        for (String id : Screens.query(main, "select _id from jokes order by _id limit 2"))
            main.dataBaseHelperClass.updateFavorite("1", Integer.parseInt(id), main.dataBaseHelperClass);
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        favourites.listView.performItemClick(null, 0, 0);
        ShowMessageActivity show = Robolectric.buildActivity(ShowMessageActivity.class,
                shadowOf(favourites).getNextStartedActivity()).setup().get();
        // Reads the opened joke's id from the intent instead of assuming which of the two was
        // listed first.
        String unmarked = show.getIntent().getStringExtra("id");
        // Turns fav from "1" to "0" in the database.
        show.findViewById(R.id.btnFavourite).performClick();

        // A key down followed by a key up makes the activity run onBackPressed, as a real back
        // press does.
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(show.isFinishing());
        Intent back = shadowOf(show).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), back.getComponent().getClassName());
        // In place of the old favourites, which hold the list as it was.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A new instance loads the list from the database again, so the unmarked joke is gone.
        favourites = Robolectric.buildActivity(FavouriteActivity.class, back).setup().get();
        List<String> rows = Screens.rows(favourites.listView);
        assertEquals(1, rows.size());
        // The split takes a regex, so the pipe is escaped; column 1 is the id.
        assertFalse(rows.get(0).split("\\|")[1].equals(unmarked));
        assertEquals(1, favourites.listView.getChildCount());
    }

    @Test
    public void emptyFavouritesOpenWithoutRows() {
        // Built only so the database file exists; nothing is marked.
        Robolectric.buildActivity(MainActivity.class).setup();
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(0, activity.listView.getAdapter().getCount());
    }
}
