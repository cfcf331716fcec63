/*
 * Tests the message list: expanding a message and marking it read, deleting a selection in edit
 * mode, and an account with no messages. open logs in and then waits for the adapter, and row
 * inflates a fresh view for a position. The server's messages table is read back to confirm that
 * reads and deletes reached it.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
    }

    /**
     * Logs in before building the activity, so its load runs as the given account.
     */
    MessageActivity open(String account) throws Exception {
        TestServer.login(account);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestServer.await(() -> a.adapter != null);
        return a;
    }

    View row(MessageActivity a, int i) {
        ListView list = a.listView;
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void tapExpandsAMessageAndMarksItRead() throws Exception {
        TestServer.httpsOnly();
        MessageActivity a = open("md01");
        assertEquals(2, a.messages.size());
        assertEquals("发货通知", ((android.widget.TextView) row(a, 0).findViewById(R.id.title)).getText().toString());
        View tapped = row(a, 0);
        tapped.performClick();
        assertTrue(a.messages.get(0).isOpen());
        // the detail opens as tall as an open row's detail, so the message text shows
        assertEquals(a.getResources().getDimensionPixelSize(R.dimen.song_details_height), tapped.findViewById(R.id.details).getLayoutParams().height);
        // Marking read happens on the server and is confirmed by the message's isRead changing to
        // Y.
        TestServer.await(() -> "Y".equals(server.find("messages", "id", "1").get("isRead").getAsString()));
    }

    @Test
    public void editModeDeletesTheSelection() throws Exception {
        TestServer.httpsOnly();
        MessageActivity a = open("md01");
        a.editButton.performClick();
        assertEquals(View.VISIBLE, a.editBar.getVisibility());
        row(a, 1).findViewById(R.id.check).performClick();
        // Tapping the check box puts the second message in the selected state, operate 2.
        assertEquals(2, a.messages.get(1).getOperate());
        a.deleteButton.performClick();
        TestServer.await(() -> a.messages.size() == 1);
        // Deleting the selected second message leaves only message 1, both on screen and in the
        // server's table.
        assertEquals(1, a.messages.get(0).getId());
        assertEquals(1, server.db.getAsJsonArray("messages").size());

        a.selectAllButton.performClick();
        // Select all then marks the one remaining message with operate 2 as well.
        assertEquals(2, a.messages.get(0).getOperate());
    }

    @Test
    public void emptyListHasNoRowsAndNothingToDelete() throws Exception {
        // zb01 has none of the stored messages, so the list is empty.
        MessageActivity a = open("zb01");
        assertEquals(0, a.listView.getCount());
        a.editButton.performClick();
        a.deleteButton.performClick();
        // Deleting with nothing selected leaves both messages on the server.
        assertEquals(2, server.db.getAsJsonArray("messages").size());
    }
}
