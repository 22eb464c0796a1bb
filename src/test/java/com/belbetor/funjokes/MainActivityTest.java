/*
 * Robolectric tests of the start screen. They compare what the pager and its pages show with what
 * the copied database file holds. The file is read through Screens.query, independently of the
 * app's own query code. Together the tests cover the page titles, keeping the existing copy on a
 * second start, the row format, each page showing only its own category, and pages still listing
 * and opening jokes after the activity is recreated.
 */
package com.belbetor.funjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOnePageTitledByEachCategoryOfTheCopiedDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Lists each category once, in the order this GROUP BY returns them; the page titles must
        // match that order exactly.
        List<String> categories = Screens.query(activity,
                "select category from jokes group by category");
        // Fifteen categories, the same number as the adapter's fixed page count.
        assertEquals(15, categories.size());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        assertEquals(categories, titles);
    }

    @Test
    public void secondStartKeepsTheExistingCopy() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Edits the copied file directly; the second start's onCreate must then read this edited
        // file.
        Screens.query(first, "update jokes set category = ? where category = ?", "Aardvarks", "Animals");

        Robolectric.buildActivity(MainActivity.class).setup();

        // listOfCategory is static and is set again by the second activity's onCreate, so the
        // renamed category at index 0 shows the file was kept.
        assertEquals("Aardvarks", MainActivity.listOfCategory.get(0));
    }

    @Test
    public void firstPageListsItsCategoryNumberedAndCut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cut length, stored as a string resource.
        int size = Integer.parseInt(activity.getString(R.string.size));
        String category = MainActivity.listOfCategory.get(0);

        // Finds the first page's fragment through the pager's fragment tag and reads its list.
        List<String> rows = Screens.rows(Screens.pageList(activity, 0));

        List<String> ids = Screens.query(activity, "select _id from jokes where category = ?", category);
        // Every joke of the category is listed once and no other joke is listed.
        assertEquals(ids.size(), rows.size());
        boolean cut = false;
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i).split("\\|");
            // The number column is two spaces, the 1-based index and ". "; for example, the third
            // row is "  3. ".
            assertEquals("  " + (i + 1) + ". ", row[0]);
            assertTrue(ids.contains(row[1]));
            assertEquals(category, row[2]);
            String content = Screens.query(activity, "select content from jokes where _id = ?", row[1]).get(0);
            // The text is cut to min(length, size): jokes shorter than size are shown whole.
            assertEquals(content.substring(0, Math.min(content.length(), size)), row[3]);
            cut |= content.length() > size;
        }
        // At least one joke must be longer than size, so the cutting is actually tested.
        assertTrue(cut);
    }

    @Test
    public void everyPageListsItsOwnCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);

        for (int page = 0; page < 15; page++) {
            // Jumps without smooth scrolling, so the pager creates the page at once.
            pager.setCurrentItem(page, false);
            // Fragment8 loads its list again one second after it is created.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListView list = Screens.pageList(activity, page);
            assertTrue(list.getAdapter().getCount() > 0);
            for (String row : Screens.rows(list))
                assertEquals(MainActivity.listOfCategory.get(page), row.split("\\|")[2]);
        }
    }

    @Test
    public void everyPageStillListsAndOpensItsJokesAfterARotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewPager);
        // Visits every page, so each fragment exists and is saved before the activity is
        // recreated.
        for (int page = 0; page < 15; page++)
            pager.setCurrentItem(page, false);

        // The framework brings every page back through its no-argument constructor.
        MainActivity activity = controller.recreate().get();
        pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // Goes from the last page back to the first, the opposite order to the first pass.
        for (int page = 14; page >= 0; page--) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListView list = Screens.pageList(activity, page);
            List<String> rows = Screens.rows(list);
            assertTrue(rows.size() > 0);
            for (String row : rows)
                assertEquals(MainActivity.listOfCategory.get(page), row.split("\\|")[2]);
            list.performItemClick(null, 0, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowMessageActivity.class.getName(), intent.getComponent().getClassName());
            // The tapped row's id column must be the id sent to the joke screen.
            assertEquals(rows.get(0).split("\\|")[1], intent.getStringExtra("id"));
        }
    }
}
