/*
 * Shared helpers for the home-screen tests. login resets the server data and signs in as md01.
 * home builds the store home and waits for its list. cart reads the saved cart lines for the
 * current account. row, text, type and idle reach views and drain the main looper. login must run
 * first in each test, since server is set only there.
 */
package com.melnelio.activity.homepage2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.TestServer;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import scmserver.ScmServer;

/** The logged-in store md01 with an empty cart, its home loaded from the stand-in server. */
public final class Store {
    /**
     * Set by login to the reset server data; tests edit its records to shape the replies that
     * follow.
     */
    public static ScmServer server;

    public static void login() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    public static MainActivity11 home() throws Exception {
        final MainActivity11 a = Robolectric.buildActivity(MainActivity11.class).setup().get();
        TestServer.await(() -> a.sectionedAdapter != null);
        return a;
    }

    public static List<Product> cart() throws Exception {
        // Newest line first by id1, and only rows whose account equals HttpBase.account.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProductDao().queryBuilder()
                .orderBy("id1", false).where().eq("account", HttpBase.account).query();
    }

    public static String text(Object root, int id) {
        // The root may be an Activity or a View; any other object fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the home list at this position, scrolled into view. */
    public static View row(MainActivity11 a, int position) {
        a.pinnedListView.setSelection(position);
        idle();
        // A ListView holds views only for its visible rows, so the child index is position minus
        // the first visible position; for example, position 1 with first visible 0 is child 1.
        return a.pinnedListView.getChildAt(position - a.pinnedListView.getFirstVisiblePosition());
    }
}
