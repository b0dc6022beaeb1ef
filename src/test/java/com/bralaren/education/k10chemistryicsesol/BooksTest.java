/*
 * Robolectric tests of the way from Home into a book and on to a chapter. openBook taps a Home
 * row, takes the intent MainActivity recorded, and builds SubCategoryActivity from it by hand,
 * because Robolectric records started activities without running them. openChapter taps a chapter
 * row and returns the recorded intent. The tests check list sizes, toolbar titles, chapter extras
 * and the book screen's menu.
 */
package com.bralaren.education.k10chemistryicsesol;

import static com.bralaren.education.k10chemistryicsesol.TestSupport.launchMain;
import static com.bralaren.education.k10chemistryicsesol.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.bralaren.education.k10chemistryicsesol.Activties.ShowPdfActivity;
import com.bralaren.education.k10chemistryicsesol.Activties.SubCategoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    /** The book's list, opened by a tap on Home's row. */
    static SubCategoryActivity openBook(int homeRow) {
        MainActivity main = launchMain();
        row(main.findViewById(R.id.frameLayout).findViewById(R.id.recycler_view), homeRow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        SubCategoryActivity book = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        // Runs the work posted to the main thread during setup, so the list is filled before the
        // tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return book;
    }

    /** The intent that a tap on a chapter's row starts. */
    static Intent openChapter(SubCategoryActivity book, int position) {
        row(book.findViewById(R.id.recycler_view), position).performClick();
        return shadowOf(book).getNextStartedActivity();
    }

    @Test
    public void homeOpensEachBookWithItsList() {
        SubCategoryActivity solutions = openBook(0);
        assertEquals("ICSE Class-10 Chemistry Solutions", solutions.getIntent().getStringExtra("Type"));
        assertEquals("Chem-Solutions", solutions.getSupportActionBar().getTitle());
        // The first book lists 13 chapters and the second lists 2.
        assertEquals(13, ((RecyclerView) solutions.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        SubCategoryActivity maps = openBook(1);
        assertEquals("Model Questions & Mind Maps", maps.getIntent().getStringExtra("Type"));
        assertEquals("Mind-Maps", maps.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) maps.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void rowsOpenTheirChapterAlsoThroughTheInterstitial() {
        SubCategoryActivity book = openBook(0);
        // Row p opens chapter p + 1. Position 3 gives "ch-4.pdf", subTitle "4" and a title
        // starting "CH 4:"; position 12 is the last of the 13 rows and gives "ch-13.pdf".
        for (int position : new int[]{3, 12}) {
            Intent intent = openChapter(book, position);
            assertEquals(ShowPdfActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("assets", intent.getStringExtra("Type"));
            assertEquals("ch-" + (position + 1) + ".pdf", intent.getStringExtra("pdfName"));
            assertEquals(String.valueOf(position + 1), intent.getStringExtra("subTitle"));
            assertTrue(intent.getStringExtra("title").startsWith("CH " + (position + 1) + ":"));
            assertEquals("ICSE Class-10 Chemistry Solutions", intent.getStringExtra("mainCat"));
        }
        // Row 1 of the second book opens map.pdf.
        assertEquals("map.pdf", openChapter(openBook(1), 1).getStringExtra("pdfName"));
    }

    @Test
    public void bookMenuAndUp() {
        SubCategoryActivity book = openBook(1);
        shadowOf(book).clickMenuItem(R.id.action_feedback);
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Submitting empty feedback leaves the dialog open; once it holds text, submit starts a
        // mail intent.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Thanks");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(book).getNextStartedActivity().getAction());
        shadowOf(book).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(book).getNextStartedActivity().getAction());
        shadowOf(book).clickMenuItem(R.id.action_rate);
        // With activity checking left off, Robolectric records the market intent even though
        // nothing resolves it, unlike the rate test in MainActivityTest.
        assertEquals("market", shadowOf(book).getNextStartedActivity().getData().getScheme());
        shadowOf(book).clickMenuItem(android.R.id.home);
        // Up finishes the book screen.
        assertTrue(book.isFinishing());
    }
}
