/*
 * Robolectric tests of app start-up and local storage. They check that the running application is
 * MyApplication, that it sets its static instance and initialises Fresco, and that its activity
 * list finishes only activities still registered. They also check that cart products saved through
 * DatabaseHelper's product DAO can be read back filtered by account.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melnelio.application.MyApplication;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    @Test
    public void manifestStartsMyApplicationWhichKeepsTheActivityStack() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        assertTrue(Fresco.hasBeenInitialized());

        // Two real activities are built so the list holds more than one entry.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(first);
        app.addActivity(second);
        // second is removed before finishAllActivities, so only first may end up finishing.
        app.removeActivity(second);
        app.finishAllActivities();
        assertTrue(first.isFinishing());
        assertTrue(!second.isFinishing());
    }

    @Test
    public void cartProductIsStoredAndReadBackForItsAccount() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        Product mine = new Product();
        mine.setAccount("store01");
        mine.setName("可乐");
        mine.setNum("3");
        Product other = new Product();
        other.setAccount("store02");
        other.setName("雪碧");
        helper.getProductDao().create(mine);
        helper.getProductDao().create(other);

        // Two rows with different accounts are stored, so the account filter must return only
        // store01's row, with its name and number unchanged.
        List<Product> rows = helper.getProductDao().queryBuilder().orderBy("id1", false)
                .where().eq("account", "store01").query();
        assertEquals(1, rows.size());
        assertEquals("可乐", rows.get(0).getName());
        assertEquals("3", rows.get(0).getNum());
    }
}
