package com.bralaren.education.k10chemistryicsesol;

import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): the host's part only. It starts the app as the launcher does and prints
 * what the first screen shows. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = TestSupport.launchMain();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++)
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        System.out.println("Bookmarks: " + ((TextView) drawer.findItem(R.id.book_mark).getActionView().findViewById(R.id.nav_menu_number)).getText());
        RecyclerView home = activity.findViewById(R.id.frameLayout).findViewById(R.id.recycler_view);
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            android.view.View row = TestSupport.row(home, i);
            System.out.println("Home: " + ((TextView) row.findViewById(R.id.ContentText)).getText() + " - " + ((TextView) row.findViewById(R.id.num)).getText());
        }
        System.out.println("PDFSalt stored: " + (activity.getSharedPreferences("PDF", 0).getString("PDFSalt", null) != null));
    }
}
