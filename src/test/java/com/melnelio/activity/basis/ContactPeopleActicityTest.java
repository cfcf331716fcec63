/*
 * Robolectric tests for the shop contacts screen, run against a test server that is reset and
 * logged in as md01 before each test. ContactPeopleActicity loads shop S01's contacts. The tests
 * then drive three flows: adding an extra contact through RenameUpdateActicity, deleting one in
 * edit mode, and editing the main contact through FirstRenameAndPhoneActicity. Each save first
 * meets a non-JSON reply through notJson, so the failure toast is checked before the real save.
 * The tests finish by checking the toasts and the fields of the S01 record.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.model.ContactModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ContactPeopleActicityTest {
    ScmServer server;
    /**
     * Server record for shop S01, fetched again in every setUp after the reset. Tests seed it
     * before opening the screen and read its contactNameN and phone fields after a save.
     */
    JsonObject shop;

    @Before
    public void setUp() throws Exception {
        // The reset must come before login so that md01 signs in to freshly seeded data.
        server = TestServer.reset();
        TestServer.login("md01");
        shop = server.find("shops", "id", "S01");
    }

    /** A click on `button` whose reply from `endpoint` is not JSON shows the failure and keeps the screen. */
    static void notJson(String endpoint, View button) throws InterruptedException {
        TestServer.notJson.add(endpoint);
        button.performClick();
        TestServer.toast("连接服务器失败");
        // This clears every non-JSON endpoint, not only this one, so the caller's next click on
        // the same button gets a normal reply.
        TestServer.notJson.clear();
    }

    ContactPeopleActicity open() throws Exception {
        ContactPeopleActicity a = Robolectric.buildActivity(ContactPeopleActicity.class).setup().get();
        // The adapter is only assigned once the contact load has finished, so counts and rows are
        // read only after this wait.
        TestServer.await(() -> a.adapter != null);
        return a;
    }

    @Test
    public void addsAnExtraContactWithSmsCodeThenEditsIt() throws Exception {
        ContactPeopleActicity a = open();
        assertEquals("赵店长", a.headerNameText.getText().toString());
        // No extra contacts are seeded, so the list is empty and only the header carries the main
        // contact.
        assertEquals(0, a.adapter.getCount());
        a.addContactText.performClick();
        // The intent the screen tried to start is used to build the add screen by hand, which
        // stands in for real navigation.
        RenameUpdateActicity add = Robolectric.buildActivity(RenameUpdateActicity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("添加联系人", add.titleView.getText().toString());
        add.nameEdit.setText("钱店员");
        add.phoneEdit.setText("13800000005");
        add.findViewById(R.id.send).performClick();
        // The SMS request is asynchronous, so the test waits for its success toast before checking
        // that the server recorded a code for the number.
        TestServer.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.sms.containsKey("13800000005"));
        notJson("addContact.do", add.saveButton);
        add.saveButton.performClick();
        TestServer.await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen is opened so the list is reloaded from the server and now shows the saved
        // contact.
        ContactPeopleActicity b = open();
        assertEquals(1, b.adapter.getCount());
        shadowOf(b.listView).performItemClick(1);
        Intent edit = shadowOf(b).getNextStartedActivity();
        // The first extra contact gets id 2, matching the contactName2 field checked at the end.
        assertEquals("2", ((ContactModel) edit.getSerializableExtra("PERSON_INFO")).id);
        RenameUpdateActicity update = Robolectric.buildActivity(RenameUpdateActicity.class, edit).setup().get();
        assertEquals("钱店员", update.nameEdit.getText().toString());
        update.nameEdit.setText("钱采购");
        notJson("updateContact.do", update.saveButton);
        update.saveButton.performClick();
        TestServer.await(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钱采购", shop.get("contactName2").getAsString());
    }

    @Test
    public void editModeDeletesAnExtraContact() throws Exception {
        // Slot 3 is seeded before opening, so the list starts with one extra contact.
        shop.addProperty("contactName3", "吴会计");
        shop.addProperty("contactPhone3", "13800000008");
        ContactPeopleActicity a = open();
        View row = a.adapter.getView(0, null, a.listView);
        // The delete icon stays hidden until edit mode is switched on by rightText.
        assertEquals(View.GONE, row.findViewById(R.id.more_iv).getVisibility());
        a.rightText.performClick();
        assertEquals("取消", a.rightText.getText().toString());
        // The row is rendered again because the earlier view was built before edit mode changed
        // the icon's visibility.
        row = a.adapter.getView(0, null, a.listView);
        notJson("deleteContact.do", row.findViewById(R.id.more_iv));
        row.findViewById(R.id.more_iv).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting blanks the slot to an empty string rather than removing the field.
        assertEquals("", shop.get("contactName3").getAsString());
        // The add entry is visible again once a slot is free.
        assertEquals(View.VISIBLE, a.addContactText.getVisibility());
    }

    @Test
    public void editsTheMainContact() throws Exception {
        // The first start fails to load the shop info, which shows the connection toast; the
        // working screen is opened afterwards.
        TestServer.notJson.add("getShopInfo.do");
        Robolectric.buildActivity(ContactPeopleActicity.class).setup();
        TestServer.toast("连接服务器失败");
        TestServer.notJson.clear();
        ContactPeopleActicity a = open();
        a.headerLayout.performClick();
        FirstRenameAndPhoneActicity edit = Robolectric.buildActivity(FirstRenameAndPhoneActicity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("13800000004", edit.phoneEt.getText().toString());
        edit.phoneEt.setText("12345");
        edit.saveBtn.performClick();
        // An invalid number such as the five-digit 12345 is rejected at once, with no await
        // needed, before any save is attempted.
        assertEquals("请您输入正确号码！", ShadowToast.getTextOfLatestToast());
        edit.phoneEt.setText("13900000004");
        notJson("updateContact.do", edit.saveBtn);
        edit.saveBtn.performClick();
        TestServer.await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The main contact's number is stored in the shop's phone field, not in a numbered contact
        // slot.
        assertEquals("13900000004", shop.get("phone").getAsString());
    }
}
