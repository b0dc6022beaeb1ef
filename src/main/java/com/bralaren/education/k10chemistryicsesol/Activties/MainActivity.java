/*
 * Runs the app's main screen: a navigation drawer whose entries swap HomeFragment or
 * BookMarkedFragment into R.id.frameLayout, or start sharing, rating and feedback email. On
 * creation it shows the first drawer entry, shows a start notice at most once, and keeps a
 * bookmark count in the drawer live from the PdfDatabase DAO. When a connection is detected at
 * startup, it also mirrors the Realtime Database node "PDFSalt" into the "PDF" SharedPreferences
 * file. That file holds the showDialog and FirstTimeOpened flags that make each notice appear
 * once. The drawer toggle is synced in onPostCreate and told of configuration changes, and the
 * database listener added in onCreate is removed in onDestroy.
 */
package com.bralaren.education.k10chemistryicsesol.Activties;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;
import com.bralaren.education.k10chemistryicsesol.fragment.BookMarkedFragment;
import com.bralaren.education.k10chemistryicsesol.fragment.HomeFragment;
import com.bralaren.education.k10chemistryicsesol.widget.InternetConnection;

import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout;
    ArcNavigationView navigationView;
    ActionBarDrawerToggle toggle;
    Toolbar toolbar;
    /**
     * Created at the end of onCreate and reused by onBackPressed, which sets its content view
     * again on each use.
     */
    Dialog myDialog;
    CoordinatorLayout coordinatorLayout;
    /**
     * The "PDF" preferences file, holding the keys showDialog, FirstTimeOpened and PDFSalt.
     */
    SharedPreferences preferences;
    /**
     * Stays null when the app starts offline, so onDestroy has nothing to remove.
     */
    ValueEventListener saltListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loaded first because showStartDialog and the database listener below both write to it.
        preferences = getSharedPreferences("PDF", MODE_PRIVATE);

        toolbar = findViewById(R.id.toolbar);
        coordinatorLayout = findViewById(R.id.coordinator);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // Both accessibility descriptions (drawer open and drawer closed) use the app_name string.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
        // Calls the handler directly, before it is registered as the listener, so the first menu
        // item's screen is shown and the drawer is closed on every run of onCreate.
        onNavigationItemSelected(navigationView.getMenu().getItem(0));
        navigationView.setNavigationItemSelectedListener(this);

        /* One-time notice that an Internet connection is needed */
        if (preferences.getBoolean("showDialog", true)) {
            showStartDialog();
        }

        // The book_mark menu item must have an action view holding nav_menu_number, or this lookup
        // throws.
        MaterialTextView countView = navigationView.getMenu().findItem(R.id.book_mark).getActionView().findViewById(R.id.nav_menu_number);
        final ImageView iconView = navigationView.getMenu().findItem(R.id.book_mark).getActionView().findViewById(R.id.icon);
        final MaterialTextView nameView = navigationView.getMenu().findItem(R.id.book_mark).getActionView().findViewById(R.id.nav_menu_name);

        final PdfDatabase database = PdfDatabase.getInstance(this);
        // The observer is tied to this activity's lifecycle. A null or empty list shows "0"; three
        // bookmarks show "3".
        database.getBookMarkedDao().getAllBookMarked().observe(this, list -> {
            if (list != null && list.size() > 0)
                countView.setText(list.size() + "");
            else
                countView.setText("0");
        });

        // Check for Active Internet
        if (InternetConnection.checkConnection(this)) {
            // Firebase is initialised and queried only when a connection is detected at startup.
            // The listener stays attached until onDestroy and rewrites "PDFSalt" on every change to
            // that node.
            FirebaseApp.initializeApp(this);
            // The returned listener is kept so onDestroy can detach this same instance from the
            // same path.
            saltListener = FirebaseDatabase.getInstance().getReference("PDFSalt").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // getValue yields null when the node is absent, and putString with null
                    // removes the key from the editor.
                    String Salt = snapshot.getValue(String.class);
                    preferences.edit().putString("PDFSalt", Salt).apply();
                }

                // Errors are ignored, so the last stored value stays in preferences.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        } else {
            // Only the offline branch clears this flag, so the snackbar appears on the first
            // offline start, even if earlier starts were online.
            if (preferences.getBoolean("FirstTimeOpened", true)) {
                preferences.edit().putBoolean("FirstTimeOpened", false).apply();

                Snackbar snackbar = Snackbar.make(coordinatorLayout, "You need to turn on Internet! First Time!", Snackbar.LENGTH_SHORT)
                        .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
                snackbar.show();
            }
        }
        myDialog = new Dialog(this);
    }

    /**
     * The flag is cleared right after show(), not in the OK handler, so a dialog closed any other
     * way also counts as seen.
     */
    private void showStartDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Dear Students Please Note:")
                .setMessage(R.string.activation_notice)
                .setPositiveButton("ok", (dialogInterface, which) ->
                        dialogInterface.dismiss())
                .create().show();
        preferences.edit().putBoolean("showDialog", false).apply();
    }

    @Override
    protected void onDestroy() {
        // The null check covers starts where no listener was attached.
        if (saltListener != null)
            FirebaseDatabase.getInstance().getReference("PDFSalt").removeEventListener(saltListener);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called again after the state is restored, so the drawer icon matches whether the drawer
        // was reopened open or closed.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer and then still goes through the switch and the call to super.
        // Feedback returns true; share and rate break out and return whatever super returns.
        if (item.getItemId() == android.R.id.home)
            drawerLayout.openDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.action_feedback:
                showFeedbackDialog(MainActivity.this);
                return true;
            case R.id.action_share:
                shareAppLink();
                break;
            case R.id.action_rate:
                rating();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static, so it needs only the Activity passed in. The window animation and transparent
     * background are set after create() and before show(). An empty field shows a toast and keeps
     * the dialog open. TextUtils.isEmpty checks only for zero length, so text of spaces alone is
     * sent.
     */
    public static void showFeedbackDialog(Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View convertView = inflater.inflate(R.layout.dialog_feedback, null);
        alertDialog.setView(convertView);

        final EditText feedback = convertView.findViewById(R.id.edt_feedback);
        TextView submitBtn = convertView.findViewById(R.id.btn_submit);
        TextView cancelBtn = convertView.findViewById(R.id.btn_cancel);

        AlertDialog alert = alertDialog.create();
        Objects.requireNonNull(alert.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.show();
        cancelBtn.setOnClickListener(v -> alert.dismiss());
        submitBtn.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(feedback.getText().toString())) {
                alert.dismiss();
                sendFeedbackFromUser(activity, feedback.getText().toString());
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subject and body go through Uri.encode so spaces, '&' or '?' in the feedback don't split the
     * mailto query. If no mail app handles ACTION_SENDTO, a toast says so; the dialog is already
     * closed.
     */
    private static void sendFeedbackFromUser(Activity activity, String feedback) {
        // The cc parameter is left empty. For example, feedback "a&b" becomes body=a%26b.
        String uriText = "mailto:" + activity.getString(R.string.feedback_mail) +
                "?cc=" + "&subject=" + Uri.encode(activity.getString(R.string.app_name)) +
                "&body=" + Uri.encode(feedback);

        Uri uri = Uri.parse(uriText);

        Intent intent_mail = new Intent(Intent.ACTION_SENDTO);
        intent_mail.setData(uri);

        try {
            activity.startActivity(intent_mail);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareAppLink() {
        // The package name forms the Play Store id. The share intent is started directly, with no
        // chooser and no catch.
        String appLink = getApplicationContext().getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "k10-ICSE-Chemistry Solutions with Mind Maps: https://play.google.com/store/apps/details?id=" + appLink);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    public void rating() {
        // Tries the market: scheme first. NO_HISTORY keeps the store out of the back stack, and
        // MULTIPLE_TASK lets it open in its own task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent rating = new Intent(Intent.ACTION_VIEW, uri);

        rating.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rating);
        } catch (ActivityNotFoundException e) {
            // Fallback web link for devices with no market: handler. This second start is not
            // guarded.
            uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
            rating = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(rating);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it shows the popup and never calls super, so
        // back alone never leaves this screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {
            myDialog.setContentView(R.layout.custompopup);
            ImageView imageView = myDialog.findViewById(R.id.closeme);
            TextView cancel = myDialog.findViewById(R.id.btn_cancel);
            View okay = myDialog.findViewById(R.id.btn_okay);
            okay.setOnClickListener(v -> {
                myDialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                ActivityCompat.finishAffinity(this);
            });
            myDialog.show();
            imageView.setOnClickListener(view -> myDialog.dismiss());
            myDialog.show();
            cancel.setOnClickListener(view -> {
                // The popup's cancel button opens the app's Play Store page and then dismisses the
                // popup.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                myDialog.dismiss();
            });
            myDialog.show();
        }
    }

    /**
     * Every selection closes the drawer and returns true, so the item is shown as selected. Ids
     * not listed here only close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Athome) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new HomeFragment()).commit();
        } else if (item.getItemId() == R.id.book_mark) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new BookMarkedFragment()).commit();
        } else if (item.getItemId() == R.id.action_share) {
            shareAppLink();
        } else if (item.getItemId() == R.id.action_rate) {
            rating();
        } else if (item.getItemId() == R.id.action_feedback) {
            showFeedbackDialog(this);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Same replacement as the Athome entry, without adding to the back stack.
     */
    public void goToHome() {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new HomeFragment()).commit();
    }
}
