/*
 * Opens an asset PDF with the stored salt as its password and shows one rendered page at a time,
 * with previous, next and bookmark buttons. onCreate loads the document and its renderer once.
 * showPage is the one place that draws a page and moves the shared page field, which the buttons
 * and bookMark both read. Bookmarks are written to the Room table on the disk executor, and
 * onDestroy closes the document when one was loaded.
 */
package com.bralaren.education.k10chemistryicsesol.Activties;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.database.AppExecutors;
import com.bralaren.education.k10chemistryicsesol.database.BookMarked;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the chapter's PDF from the assets a page at a time. The PDF opens only with the "PDFSalt"
 * that MainActivity stored to activate the books; an optional "page" extra (from a bookmark) gives
 * the first page shown, counted from 1.
 */
public class ShowPdfActivity extends AppCompatActivity {
    /**
     * Stays null until a load succeeds; onDestroy checks for that because onCreate can finish
     * early.
     */
    PDDocument document;
    PDFRenderer renderer;
    ImageView pageView;
    TextView pageNumber;
    String title, mainCat, pdfName;
    /**
     * Current page, counted from 1; it stays 0 until a page in range has been asked for, and next
     * from 0 asks for page 1.
     */
    int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title = getIntent().getStringExtra("title");
        mainCat = getIntent().getStringExtra("mainCat");
        pdfName = getIntent().getStringExtra("pdfName");
        getSupportActionBar().setTitle(title);

        // PDFBox-Android needs its resources loaded before any document is opened.
        PDFBoxResourceLoader.init(getApplicationContext());
        String salt = getSharedPreferences("PDF", MODE_PRIVATE).getString("PDFSalt", null);
        try (InputStream pdf = getAssets().open(pdfName)) {
            // A missing salt is thrown as an IOException so it takes the same path as a wrong
            // password or an unreadable asset: a notice, finish, and a return so nothing below
            // runs on a null document.
            if (salt == null)
                throw new IOException("The books are not activated yet");
            document = PDDocument.load(pdf, salt);
        } catch (IOException e) {
            Toast.makeText(this, R.string.activation_notice, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        renderer = new PDFRenderer(document);
        pageView = findViewById(R.id.pdf_page);
        pageNumber = findViewById(R.id.page_number);
        findViewById(R.id.btn_previous).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> showPage(page + 1));
        findViewById(R.id.btn_bookmark).setOnClickListener(v -> bookMark());
        // Without the extra the view starts at page 1; a bookmarked page past the end is ignored
        // by showPage, so no page is drawn.
        showPage(getIntent().getIntExtra("page", 1));
    }

    /**
     * Pages outside 1..N are ignored, so previous and next stop at the ends.
     */
    private void showPage(int number) {
        if (number < 1 || number > document.getNumberOfPages())
            return;
        try {
            // The renderer counts pages from 0, so page 3 renders index 2.
            pageView.setImageBitmap(renderer.renderImage(number - 1));
        } catch (IOException e) {
            Toast.makeText(this, "This page can't be shown", Toast.LENGTH_SHORT).show();
        }
        // The field and the counter move even when rendering failed, so previous and next keep
        // stepping from the page that was asked for.
        page = number;
        pageNumber.setText("Page " + page + " of " + document.getNumberOfPages());
    }

    private void bookMark() {
        // Each tap inserts a new row with a freshly generated id, so bookmarking the same page
        // twice stores it twice.
        final BookMarked bookMarked = new BookMarked(title, mainCat, pdfName, page);
        AppExecutors.getInstance().diskIO().execute(() -> PdfDatabase.getInstance(getApplicationContext()).getBookMarkedDao().insertBookMark(bookMarked));
        // The toast shows at once, before the background insert has run.
        Toast.makeText(this, "Page " + page + " bookmarked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
    }
}
