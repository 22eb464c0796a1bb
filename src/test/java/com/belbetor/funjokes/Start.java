package com.belbetor.funjokes;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's Start: runs MainActivity under Robolectric and prints its first screen, the page
 * titles and the first page's rows. Not a test; run with mvn test-compile exec:exec.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showFirstScreen() {
        // The app's queries leave their cursors open; keep the leak warnings out of this output.
        dalvik.system.CloseGuard.setEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        System.out.println("Pages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            System.out.println("  " + (i + 1) + ". " + pager.getAdapter().getPageTitle(i));
        System.out.println("Page 1, " + pager.getAdapter().getPageTitle(0) + ":");
        for (String row : Screens.rows(Screens.pageList(activity, 0))) {
            String[] cells = row.split("\\|", 4);
            System.out.println(cells[0] + cells[3]);
        }
    }
}
