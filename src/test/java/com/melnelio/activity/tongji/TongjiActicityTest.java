/*
 * Checks that the statistics list screen shows ten rows, each numbered from 1 with a "、"
 * separator.
 */
package com.melnelio.activity.tongji;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TongjiActicityTest {
    @Test
    public void showsItsTenPlaceholderRows() {
        TongjiActicity a = Robolectric.buildActivity(TongjiActicity.class).setup().get();
        RecyclerView.Adapter adapter = a.recyclerView.getAdapter();
        assertEquals(10, adapter.getItemCount());
        // The holder is created and bound by hand because an unmeasured RecyclerView lays out no
        // rows in the test.
        RecyclerView.ViewHolder row = adapter.createViewHolder(a.recyclerView, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("1、", ((TextView) row.itemView.findViewById(R.id.posTv)).getText().toString());
    }
}
