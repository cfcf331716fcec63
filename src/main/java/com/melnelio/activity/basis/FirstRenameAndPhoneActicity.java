/*
 * Screen for editing a shop's contact name and phone number. onCreate fills both fields from the
 * JSON passed in the tShop intent extra and sets click listeners on the back and save buttons.
 * saveContact shows a loading indicator and sends the update, and FirstRenameAndPhoneActicity$3
 * handles the reply, closing the screen on success. send checks the phone field before requesting
 * a verification code.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺修改联系人信息的页面
 */
public class FirstRenameAndPhoneActicity extends Activity {

    ImageView backBt;
    EditText renameEt;
    EditText phoneEt;
    Button saveBtn;
    TextView textView;

    // Requests a verification code for the entered phone number
    void send(View v) {


        // The phone must be non-empty and pass HttpBase.isMobileNumber; each failing case shows
        // its own toast and sends no request.
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToasAlert.show("请输入手机号");
        } else if (!HttpBase.isMobileNumber(phoneEt.getText().toString())) {
            ToasAlert.show("请输入正确的手机号");
        } else {

            HttpUtil.getInstance().getVerifyCode(phoneEt.getText().toString(), new FirstRenameAndPhoneActicity$4(this));

        }
    }

    JSONObject shopInfo;

    public void saveContact(String name, String phone) {
        AppLoading.show(this);
        HttpUtil.getInstance().updateContact("1", name, phone, new FirstRenameAndPhoneActicity$3(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_and_phone);
        AutoUtils.autoSize(this);
        // ButterKnife.inject binds the view fields, so it must run after setContentView and before
        // backBt or the text fields are used.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);

        String shopJson = getIntent().getStringExtra("tShop");
        try {
            this.shopInfo = new JSONObject(shopJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(shopJson)) {
            renameEt.setText(shopInfo.optString("contactName"));
            phoneEt.setText(shopInfo.optString("contactPhone"));
            renameEt.setSelection(shopInfo.optString("contactName").length());
        }


        backBt.setOnClickListener(new FirstRenameAndPhoneActicity$1(this));

        saveBtn.setOnClickListener(new FirstRenameAndPhoneActicity$2(this));

    }
}
