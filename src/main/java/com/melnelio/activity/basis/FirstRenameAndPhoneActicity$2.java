/*
 * Click listener that checks the contact name and phone fields in order and, only when every check
 * passes, hands their trimmed values to the activity's saveContact. Each failed check shows a
 * toast and returns early.
 */
package com.melnelio.activity.basis;

import android.text.TextUtils;

import com.melnelio.http.HttpBase;
import com.melnelio.widget.ToasAlert;

class FirstRenameAndPhoneActicity$2 implements android.view.View.OnClickListener {
  final FirstRenameAndPhoneActicity activity;
  FirstRenameAndPhoneActicity$2(FirstRenameAndPhoneActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View v) {
                String name = activity.renameEt.getText().toString().trim();
                // An entry of only spaces is empty after trim, so it is rejected like a blank
                // field.
                if (TextUtils.isEmpty(name)) {
                    ToasAlert.show("请输入采购联系人姓名");
                    return;
                } else {
                    String phone = activity.phoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToasAlert.show("请输入采购联系人电话");
                        return;
                    } else if (phone.startsWith("0") && phone.length() != 11) {
                        // numbers starting with 0 must have exactly 11 digits
                        ToasAlert.show("请您输入正确号码！");
                        return;
                    } else if (!phone.startsWith("0")) {
                        if (!HttpBase.isMobileNumber(phone)) {
                            ToasAlert.show("请您输入正确号码！");
                            return;
                        }
                    }
                }
                // Reached only when no check returned early; both fields are read and trimmed
                // again to build the arguments.
                activity.saveContact(activity.renameEt.getText().toString().trim(), activity.phoneEt.getText().toString().trim());
            }
}
