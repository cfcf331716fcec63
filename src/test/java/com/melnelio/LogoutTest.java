/*
 * Checks logout from the settings tab of the driver home and the VP home. For each role the server
 * is reset and the account logged in, then the home is built. Its settings fragment is found by
 * class among the attached fragments. Tapping exit must restart login in a cleared task, finish
 * the home, empty the token and still prefill the account.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.melnelio.driver.DirverVpSetingFragment;
import com.melnelio.driver.DriverHomePageActivity;
import com.melnelio.http.HttpBase;
import com.melnelio.vp.HomeVpActivity;
import com.melnelio.vp.VpSetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void driverAndVpLogOutFromTheirSettingsTab() throws Exception {
        Object[][] homes = {{"sj02", DriverHomePageActivity.class, DirverVpSetingFragment.class, "账号:sj02"},
                {"vp00", HomeVpActivity.class, VpSetingFragment.class, "王合伙"}};
        for (Object[] h : homes) {
            TestServer.reset();
            TestServer.login((String) h[0]);
            FragmentActivity home = Robolectric.buildActivity(((Class<?>) h[1]).asSubclass(FragmentActivity.class)).setup().get();
            View settings = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (h[2].equals(f.getClass())) settings = f.getView();
            // The driver tab labels the account itself, while the VP tab shows the display name
            // from the fixture data.
            assertEquals(h[3], ((TextView) settings.findViewById(R.id.name)).getText().toString());
            settings.findViewById(R.id.exit_ll).performClick();
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // Both flags together make login replace the whole back stack instead of sitting on
            // top of the home.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
            assertTrue(home.isFinishing() && HttpBase.loginToken.isEmpty());
            assertEquals(h[0], Ui.text(Ui.open(login), R.id.account_input));
        }
    }
}
