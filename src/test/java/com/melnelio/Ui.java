package com.melnelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Drives screens as a user and the system do: type, click, open what was started, hand results back. */
final class Ui {
    /**
     * The view must be a TextView or a subclass of it.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for the activity `a` starts next (after a server reply) and returns its intent. */
    static Intent next(Activity a) throws InterruptedException {
        Intent[] i = new Intent[1];
        // getNextStartedActivity consumes what it returns, so the first non-null intent is kept in
        // the array.
        TestServer.await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws ClassNotFoundException {
        // The intent must name its component. An implicit intent has none to load.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Waits for row `row` of the screen's list and clicks it. */
    static void pick(Activity a, int row) throws InterruptedException {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        // getChildAt(row) exists only for rows laid out within 480×1600. A lower row gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).performClick();
    }

    /** Opens the picker `from` started for result, clicks row `row` and hands its result back to `from`. */
    static Activity result(Activity from, Intent started, int row) throws Exception {
        Activity picker = open(started);
        pick(picker, row);
        // This hands the result back as onActivityResult would, using the same intent that started
        // the picker.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }
}
