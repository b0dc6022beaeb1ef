/*
 * Robolectric tests of ShowPdfActivity, the screen that shows a chapter's PDF one page at a time.
 * The tests cover paging with the next and previous buttons, saving a bookmark to the Room
 * database and reopening at a saved page, and finishing with a toast when the PDF can't open. Each
 * test builds the activity through show with an intent from the BooksTest helpers, after activate
 * writes the preference that lets the activity open a PDF.
 */
package com.bralaren.education.k10chemistryicsesol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.bralaren.education.k10chemistryicsesol.Activties.ShowPdfActivity;
import com.bralaren.education.k10chemistryicsesol.database.BookMarked;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowPdfActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Without this, the database singleton and its rows would carry into the next test.
        TestSupport.closeDatabase();
    }

    /** The books are activated: the salt that MainActivity stores is there. */
    private void activate() {
        // commit, not apply, so the value is written before the activity is built and reads it.
        context.getSharedPreferences("PDF", Context.MODE_PRIVATE).edit().putString("PDFSalt", "salt").commit();
    }

    private static ShowPdfActivity show(Intent intent) {
        // setup takes the activity through create, start and resume, so its views and first page
        // exist on return.
        return Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
    }

    private static String pageShown(ShowPdfActivity activity) {
        return ((TextView) activity.findViewById(R.id.page_number)).getText().toString();
    }

    @Test
    public void chapterShowsItsPagesOneAtATime() {
        activate();
        // Book 0, chapter 1; the assertions below expect a 3-page PDF.
        Intent intent = BooksTest.openChapter(BooksTest.openBook(0), 1);
        ShowPdfActivity activity = show(intent);
        assertEquals(intent.getStringExtra("title"), activity.getSupportActionBar().getTitle());
        assertEquals("Page 1 of 3", pageShown(activity));
        assertNotNull(((ImageView) activity.findViewById(R.id.pdf_page)).getDrawable());

        // Previous on page 1 leaves it at page 1 rather than wrapping.
        activity.findViewById(R.id.btn_previous).performClick();
        assertEquals("Page 1 of 3", pageShown(activity));
        // Three clicks from page 1 would pass page 3, yet the label stays at 3, so next stops at
        // the last page.
        for (int i = 0; i < 3; i++)
            activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Page 3 of 3", pageShown(activity));
        activity.findViewById(R.id.btn_previous).performClick();
        assertEquals("Page 2 of 3", pageShown(activity));
    }

    @Test
    public void bookmarkSavesTheShownPageAndReopensAtIt() {
        activate();
        Intent intent = BooksTest.openChapter(BooksTest.openBook(1), 0);
        ShowPdfActivity activity = show(intent);
        // Moves to page 2 so the bookmark is shown to record the current page, not the first.
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_bookmark).performClick();
        assertEquals("Page 2 bookmarked", ShadowToast.getTextOfLatestToast());

        LiveData<List<BookMarked>> saved = PdfDatabase.getInstance(context).getBookMarkedDao().getAllBookMarked();
        // Room's LiveData runs its query only while observed; the empty observer lets getValue
        // fill.
        saved.observeForever(list -> { });
        // The insert and the query run off the main thread, so this polls until the one row
        // appears.
        TestSupport.waitFor(() -> saved.getValue() != null && saved.getValue().size() == 1);
        BookMarked bookMarked = saved.getValue().get(0);
        assertEquals("Solved-Model Papers", bookMarked.getTitle());
        assertEquals("Model Questions & Mind Maps", bookMarked.getMainCat());
        assertEquals("model.pdf", bookMarked.getPdfName());
        assertEquals(2, bookMarked.getPageNumber());

        // The same intent with a "page" extra of 3 opens at the third page, as a bookmark would.
        assertEquals("Page 3 of 3", pageShown(show(new Intent(intent).putExtra("page", 3))));
    }

    @Test
    public void aPdfThatCannotOpenTellsTheUserAndCloses() {
        // activate has not run yet, so the stored preference is absent.
        Intent intent = new Intent(context, ShowPdfActivity.class).putExtra("pdfName", "ch-1.pdf");
        ShowPdfActivity notActivated = show(intent);
        assertTrue(notActivated.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("RESTART the APP with Internet"));

        activate();
        // Clears the first toast so the next check sees only the second activity's.
        ShadowToast.reset();
        // After activation, an unknown file name takes the same path: finish plus toast.
        ShowPdfActivity missing = show(intent.putExtra("pdfName", "missing.pdf"));
        assertTrue(missing.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("RESTART the APP with Internet"));
    }
}
