/*
 * Helpers shared by the Robolectric tests. They start MainActivity as the launcher would, poll
 * until Room's background work reaches the main looper, lay out a RecyclerView so its rows exist,
 * search a view tree for shown text, and reset the PdfDatabase singleton between tests. Idling the
 * main looper is what makes posted results visible to assertions.
 */
package com.bralaren.education.k10chemistryicsesol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts screens as the app does and waits for the database's background work. */
final class TestSupport {
    private TestSupport() {
    }

    static Intent launcherIntent() {
        // The package manager's launch intent for this app, so MainActivity starts with the intent
        // the home screen would use.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** MainActivity, started with the launcher's intent. */
    static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        // Runs tasks already posted to the main looper during setup, so their effects are in place
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Room's writes and queries run on other threads, and their results reach the main looper. */
    static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about 5 seconds, checking the condition before each sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep delivers results that worker threads posted back, such as
            // LiveData updates.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check covers a condition that became true on the final idle.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** The row at a position of a list that is on screen. */
    static View row(RecyclerView list, int position) {
        // The list binds no rows until measured and laid out; a 480 by 4000 px area gives room for
        // the holder at the position, and a position that doesn't fit yields null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean showsText(View view, String text) {
        // A matching TextView counts only if it and its ancestors are visible; a hidden match
        // returns false and the parent's loop keeps searching its other children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Room's singleton outlives a test. */
    static void closeDatabase() throws Exception {
        // The singleton lives in PdfDatabase's private static field "instance", reached by
        // reflection.
        Field field = PdfDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        if (field.get(null) != null)
            ((PdfDatabase) field.get(null)).close();
        // Clearing the field keeps the closed database from staying in it.
        field.set(null, null);
    }
}
