/*
 * Handles an item pick from the PeiSongCkVpAdapter list by copying the item's wm_nm and wm_code
 * into a result Intent under "ck" and "ckcode". The activity then returns that Intent with result
 * code 203 and finishes.
 */
package com.melnelio.activity.reg;

import android.content.Intent;

import com.melnelio.adapter.PeiSongCkVpAdapter;

class PeiSongVpCangKuActicity$2 implements PeiSongCkVpAdapter.OnItemListener {
    final PeiSongVpCangKuActicity activity;

    PeiSongVpCangKuActicity$2(PeiSongVpCangKuActicity peisongvpcangkuacticity) {
        activity = peisongvpcangkuacticity;
		
    }

    @Override
    public void onCkItemClick(ck.CkItem ckItem) {
        Intent intent = new Intent();
        intent.putExtra("ck", ckItem.wm_nm);
        intent.putExtra("ckcode", ckItem.wm_code);
        // setResult has to run before finish, or the caller gets no data back.
        activity.setResult(203, intent);
        activity.finish();
    }
}
