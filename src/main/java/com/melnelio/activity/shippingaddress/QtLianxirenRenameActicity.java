/*
 * Screen for entering a contact's name and phone. onCreate sets the layout, scales it, and binds
 * the views through the injector, then reads the intent extras. A "tjshr" flag switches the title
 * and hints to adding a receiver. The existing values of the second or third contact fill the
 * fields. The back button closes the screen, and the save listener receives both incoming contact
 * names.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

/**
 * 其他   联系人 姓名 电话页面
 */
public class QtLianxirenRenameActicity extends AppCompatActivity {

    ImageView backBt;
    EditText renameEt;
    EditText phoneEt;
    Button saveBtn;
    TextView textView;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_qt_lxr_rename_activity);
        // Scaling and injection come before any use of the view fields, which stay null until
        // inject runs.
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        // Uses backBt, so it must follow inject.
        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);

        intent = getIntent();
        String tjshr = intent.getStringExtra("tjshr");
        if ("tjshr".equals(tjshr)) {
            textView.setText("添加收货人");
            renameEt.setHint("请输入收货人姓名");
            phoneEt.setHint("请输入收货人联系电话");
        }
        final String contact_name2 = intent.getStringExtra("contact_name2");
        String contact_phone2 = intent.getStringExtra("contact_phone2");
        final String contact_name3 = intent.getStringExtra("contact_name3");
        String contact_phone3 = intent.getStringExtra("contact_phone3");
        // Fields are filled only when exactly one of the two names is present. For example, name2
        // "A" with name3 null shows "A" and phone2. If both names or neither arrive, the fields
        // keep their hints.
        if (!TextUtils.isEmpty(contact_name2) && TextUtils.isEmpty(contact_name3)) {
            renameEt.setText(contact_name2);
            phoneEt.setText(contact_phone2);
        } else if (TextUtils.isEmpty(contact_name2) && !TextUtils.isEmpty(contact_name3)) {
            renameEt.setText(contact_name3);
            phoneEt.setText(contact_phone3);
        }

        backBt.setOnClickListener(new QtLianxirenRenameActicity$1(this));
        // Either name may be null; the listener gets them as read from the intent.
        saveBtn.setOnClickListener(new QtLianxirenRenameActicity$2(this, contact_name2, contact_name3));
    }
}
