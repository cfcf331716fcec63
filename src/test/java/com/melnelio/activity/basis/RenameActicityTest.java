/*
 * One test covers the consignee rename screen. An empty name shows an inline hint and keeps the
 * screen open. A valid name is then saved to HttpBase.contactName, to the contactName key in
 * default SharedPreferences and to md01's server account.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.melnelio.TestServer;
import com.melnelio.http.HttpBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class RenameActicityTest {
    @Test
    public void renamesTheConsignee() throws Exception {
        ScmServer server = TestServer.reset();
        TestServer.login("md01");
        RenameActicity a = Robolectric.buildActivity(RenameActicity.class, new Intent().putExtra("rename", "赵店长")).setup().get();
        // The screen starts prefilled from the rename extra, so the field is cleared to reach the
        // empty-name check.
        a.renameEdit.setText("");
        a.saveButton.performClick();
        // The empty-name message goes to hintText rather than to a toast.
        assertEquals("请输入收货人姓名", a.hintText.getText().toString());
        a.renameEdit.setText("赵经理");
        a.saveButton.performClick();
        TestServer.await(a::isFinishing);
        assertEquals("赵经理", HttpBase.contactName);
        assertEquals("赵经理", PreferenceManager.getDefaultSharedPreferences(a).getString("contactName", ""));
        assertEquals("赵经理", server.find("accounts", "account", "md01").get("contactName").getAsString());
    }
}
