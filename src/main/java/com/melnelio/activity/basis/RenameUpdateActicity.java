/*
 * Adds or edits a purchase contact. The "PERSON_INFO" intent extra decides the mode: when a
 * ContactModel is present its name and phone prefill the fields, otherwise the title switches to
 * the add text. The save button trims and validates both fields, then calls addContact when there
 * is no contact or updateContact when there is one. Both requests show the loading indicator,
 * dismiss it in either callback and judge success by the response field "struts" equal to "yes",
 * closing the screen on success. sendVerifyCode validates the raw phone text as a mobile number
 * and reports the server's optFlag in a toast.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.Intent;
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
import com.melnelio.model.ContactModel;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RenameUpdateActicity extends Activity {
    ImageView backButton;
    EditText nameEdit;
    EditText phoneEdit;
    Button saveButton;
    TextView titleView;
    /**
     * Null means add mode; this also selects the request made by the save button.
     */
    ContactModel contact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        Intent intent=getIntent();
        contact= (ContactModel) intent.getSerializableExtra("PERSON_INFO");
        if (contact!=null){
            nameEdit.setText(contact.contactName);
            phoneEdit.setText(contact.contactPhone);
            // Moves the cursor to the end of the prefilled name.
            nameEdit.setSelection(contact.contactName.length());
        }else{
            titleView.setText("添加联系人");
        }
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before checking, so surrounding spaces never reach
                // validation or the request.
                String name=nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToasAlert.show("请输入采购联系人姓名");
                }else{
                    String phone=phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)){
                        ToasAlert.show("请输入采购联系人电话");
                    }else if(phone.startsWith("0")&&phone.length()!=11){
                        ToasAlert.show("请您输入正确号码！");
                    }else if(!phone.startsWith("0")&&!HttpBase.isMobileNumber(phone)) {
                        ToasAlert.show("请您输入正确号码！");
                    }else{
                        // The add path receives the validated values, while updateContact reads
                        // the fields again.
                        if (contact==null){
                            addContact(name,phone);
                        }else{
                            updateContact();
                        }
                    }
                }
            }
        });
    }
    /**
     * Re-reads and trims both fields and sends them with contact.id, so it may only run when
     * contact is non-null, as the save button ensures.
     */
    public void updateContact(){
        AppLoading.show(this);
        String name=nameEdit.getText().toString().trim();
        String phone=phoneEdit.getText().toString().trim();
        HttpUtil.getInstance().updateContact(contact.id,name,phone,new StringCallback()
        {
            public void handleResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject respBody = null;
                try
                {
                    respBody = new JSONObject(response);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                // Success is read from "struts", not "optFlag"; a missing key gives an empty
                // string and the failure toast.
                String struts=respBody.optString("struts");
                JSONObject optDatas=respBody.optJSONObject("res");
                if ("yes".equals(struts))
                {
                    ToasAlert.show("修改成功");
                    finish();
                }else{
                    ToasAlert.show("修改失败");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }
        });
    }
    /**
     * Unlike the save check, the phone text is not trimmed here and only the mobile-number rule is
     * applied, so a number starting with "0" that the save button accepts can be rejected here.
     */
    void sendVerifyCode(View v){
        if (TextUtils.isEmpty(phoneEdit.getText().toString())){
            ToasAlert.show("请输入手机号");
        }else if(!HttpBase.isMobileNumber(phoneEdit.getText().toString())){
            ToasAlert.show("请输入正确的手机号");
        }else{
            HttpUtil.getInstance().sendVerifyCode(phoneEdit.getText().toString(),new StringCallback()
            {
                public void handleResponse(String response, int id) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // getString throws when optFlag is absent; the catch only prints the
                        // trace, so no toast appears.
                        if (json.getString("optFlag").equals("yes")) {
                            ToasAlert.show("获取验证码成功");
                        } else {
                            ToasAlert.show("获取验证码失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {

                }
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }
            });
        }
    }

    /**
     * Takes the already trimmed and validated values from the save button's handler.
     */
    public void addContact(String name, String phone){
        AppLoading.show(this);
        HttpUtil.getInstance().addContact(name, phone,new StringCallback()
        {
            public void handleResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject respBody = null;
                try
                {
                    respBody = new JSONObject(response);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                // Same outcome rule as updateContact: only "struts" equal to "yes" counts as
                // success and closes the screen.
                String struts=respBody.optString("struts");
                JSONObject optDatas=respBody.optJSONObject("res");
                if ("yes".equals(struts))
                {
                    ToasAlert.show("添加成功");
                    finish();
                }else{
                    ToasAlert.show("添加失败");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }
        });
    }

}
