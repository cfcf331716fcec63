/*
 * Tests leaving a message and replying to one as md01. send fills in the content, optionally the
 * title, saves, waits for the screen to finish after the server accepts, checks the toast, and
 * returns the first entry of the server's leftMessages array as the one just stored.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class AddMsgActivityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    JsonObject send(Intent intent, String title, String toast) throws Exception {
        AddMsgActivity a = Robolectric.buildActivity(AddMsgActivity.class, intent).setup().get();
        // A null title keeps whatever title the screen set from its intent.
        if (title != null) a.titleEdit.setText(title);
        a.contentEdit.setText("请尽快安排");
        a.saveButton.performClick();
        // The screen finishes only after a successful reply, so this wait also covers the server
        // round trip.
        TestServer.await(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return server.db.getAsJsonArray("leftMessages").get(0).getAsJsonObject();
    }

    @Test
    public void leavesAMessage() throws Exception {
        AddMsgActivity a = Robolectric.buildActivity(AddMsgActivity.class).setup().get();
        a.saveButton.performClick();
        // An empty title is refused on click, before any request.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        JsonObject m = send(new Intent(), "到货时间", "留言成功");
        assertEquals("到货时间", m.get("title").getAsString());
        // A plain message is stored as type 1.
        assertEquals("1", m.get("type").getAsString());
    }

    @Test
    public void answersAMessage() throws Exception {
        Intent intent = new Intent().putExtra("mType", "1").putExtra("title", "发货通知");
        AddMsgActivity a = Robolectric.buildActivity(AddMsgActivity.class, intent).setup().get();
        // With mType 1 the screen becomes a reply: the title is prefixed and cannot be edited.
        assertEquals("回复:发货通知", a.titleEdit.getText().toString());
        assertFalse(a.titleEdit.isEnabled());
        JsonObject m = send(intent, null, "回复成功");
        // The reply is stored under the original title without the prefix, as type 2, and with the
        // logged-in account.
        assertEquals("发货通知", m.get("title").getAsString());
        assertEquals("2", m.get("type").getAsString());
        assertEquals("md01", m.get("account").getAsString());
    }
}
