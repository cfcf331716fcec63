/*
 * Save button handler that checks the activity's state before uploading. With no group code it
 * only starts fetchGroupCode, and with no image in slot 1 it asks for a receipt photo. Otherwise
 * it sends slot 1 as the main file, and any filled slots 2 to 5 as extras, to uploadReceipt with
 * the order and group codes.
 */
package com.melnelio.activity.receipt;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.http.HttpUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LogisticsReceiptAddImgActivity$3 implements View.OnClickListener {
    LogisticsReceiptAddImgActivity$3(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap with no group code does not upload; the user must tap again after the query
        // callback has stored the code.
        if (TextUtils.isEmpty(this.activity.groupCode)) {
            this.activity.fetchGroupCode(this.activity.orderCode);
        } else if (TextUtils.isEmpty(this.activity.imgPath1)) {
            ToasAlert.show("请上传回执单图片");
        } else {
            // Empty slots are skipped, so the list holds 0 to 4 files in slot order; with slots 2
            // and 5 filled it is [imgPath2, imgPath5].
            List<File> files = new ArrayList<>();
            if (!TextUtils.isEmpty(this.activity.imgPath2)) {
                files.add(new File(this.activity.imgPath2));
            }

            if (!TextUtils.isEmpty(this.activity.imgPath3)) {
                files.add(new File(this.activity.imgPath3));
            }

            if (!TextUtils.isEmpty(this.activity.imgPath4)) {
                files.add(new File(this.activity.imgPath4));
            }

            if (!TextUtils.isEmpty(this.activity.imgPath5)) {
                files.add(new File(this.activity.imgPath5));
            }

            AppLoading.show(this.activity);
            HttpUtil.getInstance().uploadReceipt(new File(this.activity.imgPath1), files, this.activity.orderCode, this.activity.groupCode, new LogisticsReceiptAddImgActivity$3$1(this));
        }

    }

    final LogisticsReceiptAddImgActivity activity;
}
