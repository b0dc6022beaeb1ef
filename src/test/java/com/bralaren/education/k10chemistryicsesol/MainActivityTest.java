/*
 * Robolectric tests of MainActivity's start and menus. They cover the launcher entry, toolbar,
 * drawer and Home, the first-launch notice and snackbar, and storing the salt from a JSON file
 * named by a system property. They also cover feedback mail, share, rate with its web fallback,
 * the back sequence and the asset fonts. Each test launches through TestSupport.launchMain.
 * Calling it twice in one test gives a second start with the same preferences, which is how the
 * first-launch-only cases are checked.
 */
package com.bralaren.education.k10chemistryicsesol;

import static com.bralaren.education.k10chemistryicsesol.TestSupport.launchMain;
import static com.bralaren.education.k10chemistryicsesol.TestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.bralaren.education.k10chemistryicsesol.fragment.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The "PDF" file is the one ShowPdfActivity reads PDFSalt from, so a value stored here unlocks
     * the chapters.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("PDF", Context.MODE_PRIVATE);

    @After
    public void tearDown() throws Exception {
        // Cleared so the JSON file named by one test is not read by the next.
        System.clearProperty("firebase.database.file");
        TestSupport.closeDatabase();
    }

    @Test
    public void launcherShowsToolbarDrawerAndHome() {
        assertEquals(MainActivity.class.getName(), TestSupport.launcherIntent().getComponent().getClassName());
        MainActivity activity = launchMain();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(context.getString(R.string.app_name), toolbar.getTitle());
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Home must be the first drawer item.
        assertEquals(R.id.Athome, drawer.getMenu().getItem(0).getItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        RecyclerView home = activity.findViewById(R.id.frameLayout).findViewById(R.id.recycler_view);
        assertEquals(2, home.getAdapter().getItemCount());
    }

    @Test
    public void noticeShowsOnFirstLaunchOnly() {
        launchMain();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(showsText(notice.getWindow().getDecorView(), "Dear Students Please Note:"));

        launchMain();
        // The second launch makes no new dialog, so the latest dialog is still the first launch's
        // notice.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlineStartStoresTheSaltAndKeepsItOnAReadError() throws Exception {
        File data = File.createTempFile("firebase", ".json");
        // The stored salt comes from the PDFSalt key of this file; the assertions look at that key
        // only.
        Files.write(data.toPath(), "{\"PDFSalt\": \"s3\", \"other\": \"x\"}".getBytes());
        System.setProperty("firebase.database.file", data.getPath());
        launchMain();
        assertEquals("s3", preferences.getString("PDFSalt", null));

        // With the file gone the second start cannot read it, and the salt stored by the first
        // start stays.
        data.delete();
        launchMain();
        assertEquals("s3", preferences.getString("PDFSalt", null));
    }

    @Test
    public void offlineFirstStartShowsTheSnackbarOnce() {
        // A null active network makes InternetConnection.checkConnection return false, so the
        // launch runs offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String text = "You need to turn on Internet! First Time!";
        assertTrue(showsText(launchMain().findViewById(R.id.coordinator), text));
        // The second launch no longer counts as the first, so the snackbar text is not shown, and
        // neither start stored a salt.
        assertFalse(showsText(launchMain().findViewById(R.id.coordinator), text));
        assertNull(preferences.getString("PDFSalt", null));
    }

    @Test
    public void feedbackNeedsTextThenSendsMail() {
        MainActivity activity = launchMain();
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Empty text gives the empty_feedback toast and keeps the dialog open.
        assertEquals(context.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("Great & useful");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().startsWith("mailto:" + context.getString(R.string.feedback_mail) + "?"));
        assertEquals("Great & useful", Uri.parse(mail.getData().toString().replace("mailto:", "mailto://x/")).getQueryParameter("body"));

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_feedback, 0);
        Dialog fromDrawer = ShadowDialog.getLatestDialog();
        // The drawer's feedback item opens the dialog too, and cancel closes it without starting
        // mail.
        fromDrawer.findViewById(R.id.btn_cancel).performClick();
        assertFalse(fromDrawer.isShowing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = launchMain();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store's details link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rateOpensTheMarketElseTheWebPage() {
        MainActivity activity = launchMain();
        // With checkActivities on, starting an intent that nothing resolves throws. While only the
        // web page is registered, the market intent fails and the web page is what gets started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, resolver());
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_rate, 0);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Once the market intent also resolves, rate opens the market instead.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, resolver());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * A minimal ResolveInfo: an activity with a package and a name is enough for the package
     * manager to count the intent as handled.
     */
    private static ResolveInfo resolver() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        return info;
    }

    @Test
    public void backClosesTheDrawerElseTheExitPrompt() {
        MainActivity activity = launchMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        Dialog notice = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        // At most 3 rounds of one idle second each, stopping as soon as the drawer is shut.
        for (int frame = 0; frame < 3 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll(); // the closing slide advances as frames are drawn
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No new dialog appeared: with the drawer open, back only closed it.
        assertSame(notice, ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        // With the drawer shut, back shows the exit prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.closeme).performClick();
        assertFalse(prompt.isShowing());

        activity.onBackPressed();
        prompt.findViewById(R.id.btn_cancel).performClick();
        // Cancel opens the store page over https and closes the prompt.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());

        activity.onBackPressed();
        prompt.findViewById(R.id.btn_okay).performClick();
        // Okay finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void widgetsUseTheAssetFonts() {
        MainActivity activity = launchMain();
        RecyclerView home = activity.findViewById(R.id.frameLayout).findViewById(R.id.recycler_view);
        android.view.View row = TestSupport.row(home, 0);
        // The row's title uses the bold asset font and its number uses the regular one.
        assertEquals("fonts/rabold.ttf", fontOf(row.findViewById(R.id.ContentText)));
        assertEquals("fonts/rareg.ttf", fontOf(row.findViewById(R.id.num)));
        activity.onBackPressed();
        // The back press opens the exit prompt, whose okay button uses the regular font.
        assertEquals("fonts/rareg.ttf", fontOf(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay)));
    }

    private static String fontOf(TextView view) {
        Typeface typeface = view.getTypeface();
        // For a typeface made from an asset, Robolectric's shadow records the asset path as the
        // family name, so the path can be compared directly.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }
}
