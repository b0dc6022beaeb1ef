/*
 * Robolectric tests of the bookmark flow in MainActivity: the drawer's count, the bookmarks
 * screen, a row's open intent, deletion and the empty state. Rows are written through the app's
 * own database singleton and disk executor. Because those writes are asynchronous, every check
 * after a write polls with waitFor instead of reading at once.
 */
package com.bralaren.education.k10chemistryicsesol;

import static com.bralaren.education.k10chemistryicsesol.TestSupport.launchMain;
import static com.bralaren.education.k10chemistryicsesol.TestSupport.row;
import static com.bralaren.education.k10chemistryicsesol.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.bralaren.education.k10chemistryicsesol.Activties.ShowPdfActivity;
import com.bralaren.education.k10chemistryicsesol.database.AppExecutors;
import com.bralaren.education.k10chemistryicsesol.database.BookMarked;
import com.bralaren.education.k10chemistryicsesol.database.BookMarkedDao;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;
import com.bralaren.education.k10chemistryicsesol.fragment.BookMarkedFragment;
import com.bralaren.education.k10chemistryicsesol.fragment.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookMarksTest {
    /**
     * The same singleton the app uses, so rows saved here reach the drawer count and the list.
     */
    private final BookMarkedDao dao = PdfDatabase.getInstance(RuntimeEnvironment.getApplication()).getBookMarkedDao();

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    /**
     * Room refuses writes on the main thread, so inserts go through the app's single disk thread,
     * which also runs saves in the order they were called.
     */
    private void save(BookMarked bookMarked) {
        AppExecutors.getInstance().diskIO().execute(() -> dao.insertBookMark(bookMarked));
    }

    private static TextView count(MainActivity activity) {
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        return drawer.getMenu().findItem(R.id.book_mark).getActionView().findViewById(R.id.nav_menu_number);
    }

    /**
     * Picks the drawer's bookmark item as a tap would, then waits for the fragment swap before
     * looking up the list inside frameLayout. Without the wait, the Home list, which has the same
     * id, could be found instead.
     */
    private static RecyclerView openBookmarks(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.book_mark, 0);
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof BookMarkedFragment);
        return activity.findViewById(R.id.frameLayout).findViewById(R.id.recycler_view);
    }

    @Test
    public void drawerCountFollowsTheTable() {
        MainActivity activity = launchMain();
        // With no rows saved, the count reads "0".
        assertEquals("0", count(activity).getText().toString());
        save(new BookMarked("CH 2: Chemical Bonding", "ICSE Class-10 Chemistry Solutions", "ch-2.pdf", 1));
        save(new BookMarked("Mind-Maps", "Model Questions & Mind Maps", "map.pdf", 3));
        // Two saves give "2" once both inserts have run and the observer has updated the count.
        waitFor(() -> "2".contentEquals(count(activity).getText()));

        RecyclerView list = openBookmarks(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Deleting the first row, the older one by id, drops the count from 2 to 1.
        row(list, 0).findViewById(R.id.delete_row).performClick();
        waitFor(() -> "1".contentEquals(count(activity).getText()));
    }

    @Test
    public void bookmarksScreenListsOpensAndDeletes() {
        // Saved before the launch, so the list's first load may already hold the row; waitFor
        // still covers an insert that finishes late.
        save(new BookMarked("CH 6: Electrolysis", "ICSE Class-10 Chemistry Solutions", "ch-6.pdf", 2));
        MainActivity activity = launchMain();
        RecyclerView list = openBookmarks(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("CH 6: Electrolysis", ((TextView) row.findViewById(R.id.chapter_name)).getText().toString());
        assertEquals("ICSE Class-10 Chemistry Solutions", ((TextView) row.findViewById(R.id.subject_name)).getText().toString());
        // The row shows the page as "Page No: " followed by the stored number.
        assertEquals("Page No: 2", ((TextView) row.findViewById(R.id.page_number)).getText().toString());

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ch-6.pdf", intent.getStringExtra("pdfName"));
        // getIntExtra falls back to 0 here, so a missing page extra fails instead of passing.
        assertEquals(2, intent.getIntExtra("page", 0));

        row.findViewById(R.id.delete_row).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // isShown is true only when the view and all of its parents are visible.
        assertTrue(activity.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void withNoBookmarksTheWayBackShowsHome() {
        MainActivity activity = launchMain();
        openBookmarks(activity);
        waitFor(() -> activity.findViewById(R.id.empty_view).isShown());
        // The empty view's Home button puts HomeFragment back into frameLayout.
        activity.findViewById(R.id.btn_home).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }
}
