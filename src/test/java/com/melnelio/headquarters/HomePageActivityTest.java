/*
 * Tests the headquarters home screen for login "zb01": tab switching, the home tab's links to
 * pending and handled exceptions and its QR code dialog, the "orderref" event, exiting on a second
 * back press, and EventBus cleanup. close() is public and static so other tests can undo what this
 * screen leaves in static state, since tests share the process.
 */
package com.melnelio.headquarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.headquarters.homepage.activity.DaiAndYiFragmentActicity;
import com.melnelio.headquarters.homepage.widget.QrcodeDialog;
import com.melnelio.widget.AppLoading;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    /**
     * The controller is kept so a test can drive destroy on the same instance.
     */
    ActivityController<HomePageActivity> controller;
    HomePageActivity home;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("zb01");
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // Cleanup runs after every test, including ones that fail, so registrations do not leak
        // into later tests.
        close(home);
    }

    /** Ends what an HQ home leaves behind in static state: the loading dialog and its EventBus subscribers. */
    public static void close(HomePageActivity home) {
        // The loading dialog is dismissed before the null check, so it is cleared even when no
        // home was built.
        AppLoading.dismiss();
        if (home == null) return;
        EventBus.getDefault().unregister(home);
        // Fragments register separately from the activity, so each one still registered is
        // removed.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) EventBus.getDefault().unregister(f);
        }
    }

    @Test
    public void tabsSwitchPages() {
        home.customerRb.performClick();
        assertEquals(1, home.mainViewpage.getCurrentItem());
        home.orderRb.performClick();
        assertEquals(2, home.mainViewpage.getCurrentItem());
        home.homePageRb.performClick();
        assertEquals(0, home.mainViewpage.getCurrentItem());
    }

    @Test
    public void homeTabOpensPendingAndHandledExceptionsAndQrCode() {
        home.findViewById(R.id.dai_exception_tv).performClick();
        Intent pending = shadowOf(home).getNextStartedActivity();
        assertEquals(DaiAndYiFragmentActicity.class.getName(), pending.getComponent().getClassName());
        // Flag "0" opens pending exceptions and "1" opens handled ones.
        assertEquals("0", pending.getStringExtra("flag"));
        home.findViewById(R.id.yi_exception_tv).performClick();
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        home.findViewById(R.id.right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrcodeDialog);
    }

    @Test
    public void orderrefOpensAndRefreshesOrdersTab() throws Exception {
        // The orders fragment must reach status 0 first, so the change to 1 below is caused by the
        // event.
        TestServer.await(() -> home.orderFragment.status == 0);
        EventBus.getDefault().post("orderref");
        // The assertions follow the post directly, so the handlers must have run before post
        // returned.
        assertEquals(2, home.mainViewpage.getCurrentItem());
        assertTrue(home.orderRb.isChecked());
        assertEquals(1, home.orderFragment.status);
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The manager turns System.exit into an exception the test can catch. checkPermission is
        // empty so every other action stays allowed, including resetting the manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reaching this line means exit was not called.
            fail("the second back press must exit");
        } catch (SecurityException expected) {
        } finally {
            // Restoring runs in finally so other tests never keep the exit trap.
            System.setSecurityManager(null);
        }
        assertTrue(home.isFinishing());
        // The second press both finishes the activity and kills the process, which ShadowProcess
        // records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void destroyedHomeLeavesTheEventBus() {
        assertTrue(EventBus.getDefault().isRegistered(home));
        // The controller destroys the same instance that setUp registered.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }
}
