/*
 * Runs a store registration form. onCreate inflates the layout and calls ButterKnife.inject. It
 * then reads the company and salesman extras, which later calls depend on through companyId, and
 * requests the company's warehouse list, preselecting the first entry. When the account field
 * loses focus, or when save is pressed before the account is confirmed, checkAccount asks the
 * server and sets accountAvailable. onSaveClick only posts the registration JSON once every field
 * check passes and that flag is true; on success it opens LoginActivity. Requesting a verification
 * code starts a TimeCount that blocks re-sending until it finishes.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melnelio.LoginActivity;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegVpActicity extends Activity{
    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    TextView sendSecCodeView;
    Button saveButton;
    TextView companyNameView;
    TextView salesmanView;
    TextView accountMsgView;
    LinearLayout warehouseLayout;
    TextView warehouseView;
    EditText shopNameEdit;
    EditText accountEdit;
    EditText passwordEdit;
    EditText passwordConfirmEdit;
    EditText contactNameEdit;
    EditText contactPhoneEdit;
    EditText secCodeEdit;

    TimeCount countDownTimer;

    String companyName;
    String companyId;
    String companyType;
    String realName;
    String realId;
    /**
     * Filled from the first entry of the warehouse list reply or from the picker result in
     * onActivityResult, and sent as wmCode at registration.
     */
    String warehouseCode;
    /**
     * Set true only by a successful checkAccount reply. onSaveClick will not submit while it is
     * false.
     */
    boolean accountAvailable=false;

    private void setup() {
    }

    /**
     * Must run after the view fields are assigned, because it writes the company and salesman
     * names into them straight away.
     */
    private void readIntent() {
        Intent intent = getIntent();
        companyName = intent.getStringExtra("nm");
        companyNameView.setText(companyName);
        companyId = intent.getStringExtra("company_id");
        companyType = intent.getStringExtra("company_type");
        realName = intent.getStringExtra("realName");
        salesmanView.setText(realName);
        realId = intent.getStringExtra("realid");

        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Acts only when focus is lost, so the server check runs once the user leaves the
                // field. An emptied field just clears the earlier message.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(accountEdit.getText().toString())) {
                        String account=accountEdit.getText().toString();
                        checkAccount(account);

                    } else {
                        accountMsgView.setText("");

                    }
                }
            }
        });
    }



    /**
     * On a malformed or non-"yes" reply, warehouseView keeps its current text. If that text is
     * empty, onSaveClick calls this method again.
     */
    private void loadWarehouses(){
        AppLoading.show(this);
        HttpUtil.getInstance().getWarehouseList(companyId, new StringCallback(){
            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0",response);
                JSONObject jo=null;
                try{
                    jo=new JSONObject(response);
                }catch(JSONException x){
                    x.printStackTrace();
                    ToasAlert.show("获取仓库列表失败");
                    return;
                }
                // The reply wraps its payload: optFlag "yes" marks success, and res holds a JSON
                // string that Gson maps onto ck. For example, a res whose wm list has two entries
                // shows the first entry's wm_nm and stores its wm_code.
                String flag=jo.optString("optFlag");
                String resJson=jo.optString("res");
                if(flag.equals("yes")){
                    Gson gson=new Gson();
                    ck warehouses=gson.fromJson(resJson,ck.class);
                    // Guards against a null result, a missing list and an empty list; in each case
                    // nothing is preselected.
                    if(warehouses!=null && warehouses.wm!=null && warehouses.wm.size()>0){
                        warehouseView.setText(warehouses.wm.get(0).wm_nm);
                        warehouseCode=warehouses.wm.get(0).wm_code;
                    }
                }else{
                    ToasAlert.show("获取仓库列表失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();

            }
        });
    }

    void onBackClick(View view){
        finish();
    }

    /**
     * Only reports the outcome by toast. The resend countdown is started by the caller before this
     * request, so it runs whether or not sending succeeds.
     */
    public void sendSecCode(String phone) {
        HttpUtil.getInstance().sendSecCode(phone, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.a("app2.0", response);
                JSONObject jo = null;
                try {
                    jo = new JSONObject(response);
                } catch (JSONException x) {
                    x.printStackTrace();
                    ToasAlert.show("发送验证码失败");
                    return;
                }
                final String optFlag = jo.optString("optFlag");
                if (optFlag.equals("yes")) {
                    ToasAlert.show("发送验证码成功");
                }else{
                    ToasAlert.show("发送验证码失败");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");

                ToasAlert.show("发送验证码失败");

            }
        });

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. Only the
     * warehouse and shop name checks trim, so, for example, a password of spaces counts as filled.
     */
    void onSaveClick(View view) {
        // A missing warehouse also triggers a fresh load of the list, so the next save can pass
        // this check.
        if(TextUtils.isEmpty(warehouseView.getText().toString().trim())){
            ToasAlert.show("请选择仓库");
            loadWarehouses();
            return;
        }
        if(TextUtils.isEmpty(shopNameEdit.getText().toString().trim())){
            ToasAlert.show("请填写门店名称");
            return;
        }
        if(TextUtils.isEmpty(accountEdit.getText().toString())){
            ToasAlert.show("请填写登录帐号");
            return;
        }
        if(TextUtils.isEmpty(passwordEdit.getText().toString())){
            ToasAlert.show("请填写登录帐号密码");
            return;
        }
        if (TextUtils.isEmpty(passwordConfirmEdit.getText().toString())){
            ToasAlert.show("请填写登录帐号密码");
            return;
        }
        // Compares the two password entries exactly, without trimming.
        if (!passwordConfirmEdit.getText().toString().equals(passwordEdit.getText().toString())){
            ToasAlert.show("2次密码不一致");
            return;
        }
        if(TextUtils.isEmpty(contactNameEdit.getText().toString())){
            ToasAlert.show("请填写联系人");
            return;
        }
        if(TextUtils.isEmpty(contactPhoneEdit.getText().toString())){
            ToasAlert.show("请填写联系人电话");
            return;
        }
        if(TextUtils.isEmpty(secCodeEdit.getText().toString())){
            ToasAlert.show("请填写验证码");
            return;
        }
        // Starts the account check and returns. Even a "yes" reply does not resubmit, so the user
        // must press save again.
        if(!accountAvailable){
            checkAccount(accountEdit.getText().toString());
            return;
        }

        AppLoading.show(this);
        // The account and shop name are trimmed in the body, while the password and the other
        // fields are sent as typed. A JSONException here is only printed, and the request still
        // goes out with whatever keys were already added.
        final JSONObject jo = new JSONObject();
        try {
            jo.put("companyID", companyId);
            jo.put("account",accountEdit.getText().toString().trim());
            jo.put("pwd", passwordEdit.getText().toString());
            jo.put("contactName", contactNameEdit.getText().toString());
            jo.put("contactPhone", contactPhoneEdit.getText().toString());
            jo.put("secCode", secCodeEdit.getText().toString());
            jo.put("realid", realId);
            jo.put("wmCode", warehouseCode);
            jo.put("shopname", shopNameEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLoading.show(this);
        HttpUtil.getInstance().register(jo.toString(), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0",response);
                JSONObject jo=null;
                try{
                    jo=new JSONObject(response);
                }catch(JSONException x){
                    x.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                String flag=jo.optString("optFlag");
                // On success, the login screen receives the same account and password as extras.
                // On failure, the server's optDesc text is shown.
                if("yes".equals(flag)){
                    Intent intent = new Intent(RegVpActicity.this, LoginActivity.class);

                    intent.putExtra("account", accountEdit.getText().toString().trim());
                    intent.putExtra("pwd", passwordEdit.getText().toString());
                    startActivity(intent);
                }else{
                    ToasAlert.show(jo.optString("optDesc"));
                }
            }
            // A connection failure only removes the loading overlay.
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
            }
        });
    }

    /**
     * Shows the loading overlay while the server checks the name. A reply other than "yes" puts
     * optDesc under the field and leaves accountAvailable as it was.
     */
    public void checkAccount(String account) {
        AppLoading.show(this);

        HttpUtil.getInstance().checkAccount(account, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();

                JSONObject jo=null;
                try{
                    jo = new JSONObject(response);
                }catch(JSONException x){
                    x.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                if(jo.optString("optFlag").equals("yes")){
                    accountMsgView.setText("提示:用户名可用");
                    accountAvailable=true;
                }else{
                    accountMsgView.setText(jo.optString("optDesc"));
                    
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
            }
        });
    }

    /* 获取验证码*/
    void onSendSecCodeClick(View view){
        // The phone must be non-empty and pass HttpBase.isMobileNumber before the countdown starts
        // and the code is requested.
        if(TextUtils.isEmpty(contactPhoneEdit.getText().toString())){
            ToasAlert.show("请输入手机号");
            return;
        }
        if(!HttpBase.isMobileNumber(contactPhoneEdit.getText().toString())){
            ToasAlert.show("请输入正确手机号");
            return;
        }
        // A 60000 ms timer with 1000 ms ticks disables the send view for about a minute.
        countDownTimer=new TimeCount(this,60000,1000);
        countDownTimer.start();
        sendSecCode(contactPhoneEdit.getText().toString());
    }

    /**
     * Opens the warehouse picker for the current company, using request code 203.
     */
    void onWarehouseClick(View view){
        Intent intent = new Intent(this, PeiSongVpCangKuActicity.class);
        intent.putExtra("company_id", companyId);
        startActivityForResult(intent, 203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode, against 203. The picker must therefore return 203 as
        // its result code, with the name in ck and the code in ckcode.
        if(resultCode==203){
            String ck=data.getStringExtra("ck");
            String ckcode=data.getStringExtra("ckcode");
            warehouseView.setText(ck);
            warehouseCode=ckcode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_regvp);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);

        // Enlarges the back button's touch area.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        // readIntent must come before loadWarehouses, because the warehouse request uses the
        // companyId it sets.
        readIntent();
        setup();
        loadWarehouses();
    }

    /**
     * Keeps a reference to the activity so that ticks can update sendSecCodeView. Each tick
     * disables the view and shows the whole seconds left: 59999 ms gives 59999 / 1000 = 59, shown
     * as "59s后重发". onFinish restores the original text and clickability.
     */
    static class TimeCount extends CountDownTimer{
        int activeColor=Color.rgb(255,120,55);
        int inactiveColor=Color.rgb(168,168,168);
        final RegVpActicity activity;

        public TimeCount(RegVpActicity activity, long millisInFuture, long countDownInterval){
            super(millisInFuture,countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            activity.sendSecCodeView.setText("获取验证码");
            activity.sendSecCodeView.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            activity.sendSecCodeView.setClickable(false);
            activity.sendSecCodeView.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
}
