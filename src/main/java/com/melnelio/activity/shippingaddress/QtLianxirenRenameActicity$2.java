/*
 * Validates the contact name and phone typed into the activity's two fields when clicked, then
 * returns them with two fixed contact names as result 201 and closes the activity.
 */
package com.melnelio.activity.shippingaddress;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.http.HttpBase;
import com.melnelio.widget.ToasAlert;

class QtLianxirenRenameActicity$2 implements View.OnClickListener {

    final QtLianxirenRenameActicity activity;
    /**
     * Set at construction and copied unchanged into the result extras.
     */
    final String contactName2;
    final String contactName3;

    QtLianxirenRenameActicity$2(QtLianxirenRenameActicity activity, String contactName2, String contactName3) {
        this.activity = activity;
        this.contactName2 = contactName2;
        this.contactName3 = contactName3;
    }

    public void onClick(View view) {
        // Trimming makes whitespace-only input count as empty.
        String renameEtVal = activity.renameEt.getText().toString().trim();
        if (TextUtils.isEmpty(renameEtVal)) {
            ToasAlert.show("请输入采购联系人姓名");
            return;
        }
        String phoneEtVal = activity.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneEtVal)) {
            ToasAlert.show("请输入采购联系人电话");
            return;
        }
        // A number starting with 0 is checked only for length; "0101234567" has 10 characters and
        // is rejected.
        if (phoneEtVal.startsWith("0") && phoneEtVal.length()!=11){
            ToasAlert.show("请您输入正确号码！");
            return;
        }
        // Any other number must pass HttpBase.isMobileNumber.
        if (!phoneEtVal.startsWith("0")&&!HttpBase.isMobileNumber(phoneEtVal)){
            ToasAlert.show("请您输入正确号码！");
            return;
        }
        activity.intent.putExtra("renameEtVal", renameEtVal);
        activity.intent.putExtra("phoneEtVal", phoneEtVal);
        activity.intent.putExtra("contact_name2",contactName2);
        activity.intent.putExtra("contact_name3",contactName3);
        // The extras must be added before this call, since the same intent is returned to the
        // caller.
        activity.setResult(201, activity.intent);
        activity.finish();
    }
}
