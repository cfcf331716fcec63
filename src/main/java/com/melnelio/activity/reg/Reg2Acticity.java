/*
 * Runs the second registration step: it collects the account, password, contact and SMS code, has
 * the server check the account name, then registers and moves on to Reg3Acticity. Partial
 * registration data arrives as a RequestRegPam in the launching intent, and onSaveClick fills in
 * the rest only after every local check passes. Saving chains two requests: checkAccount, and then
 * register, but only when checkAccount's optFlag is "yes". Separately, leaving the account field
 * runs the same check just to show a hint, and requesting a code starts a 60-second resend
 * countdown.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.RequestRegPam;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Reg2Acticity extends Activity{
    ImageView backButton;
    TextView titleText;
    RelativeLayout topLayout;
    /**
     * 登录名
     */
    EditText accountEt;
    /**
     * 登录名重复信息
     */
    TextView accountMsg;
    /**
     * 密码
     */
    EditText passwordEt;

    /**
     * 确认密码
     */
    EditText confirmPasswordEt;

    /**
     * 联系人
     */
    EditText contactNameEt;

    /**
     * 联系电话
     */
    EditText contactPhoneEt;
    /**
     * 验证码
     */
    EditText secCodeEt;
    /**
     * 验证码发送
     */
    TextView sendSecCodeView;
    /**
     * 保存
     */
    Button saveButton;
    /**
     * Replaced by a new countdown on each send-code click that passes the phone checks.
     */
    Reg2Acticity$TimeCount timeCount;
    /**
     * Read from the launching intent under the key mRequestRegPam; onSaveClick writes the step-two
     * fields into it before passing it to register.
     */
    RequestRegPam regParams;
    /**
     * Starts false and is set true only by checkUsername when the server's optFlag is "yes".
     */
    boolean accountAvailable =false;

    private void initView() {

    }

    /**
     * Must run after ButterKnife.inject in onCreate, because it attaches a listener to accountEt.
     */
    private void initData() {
        regParams = (RequestRegPam)getIntent().getSerializableExtra("mRequestRegPam");

        accountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Checks only when focus leaves a non-empty field, so moving past an empty account
                // field sends no request.
                if (!hasFocus && !TextUtils.isEmpty(accountEt.getText().toString()))
                {
                    String username = accountEt.getText().toString();
                    checkUsername(username);
                }
            }
        });
    }

    void onBackClick(View view){finish();}

    /**
     * 请求验证码
     */
    public void requestSecCode(String phone) {
        // The result is reported only by toast, and the countdown started by the caller keeps
        // running whether the send succeeds or fails.
        HttpUtil.getInstance().sendSecCode(phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToasAlert.show("连接服务器失败");
                ToasAlert.show("发送验证码失败");
            }

            @Override
            public void onResponse(String s, int i) {
                handleSecCodeResult(s,i);
            }

            public void handleSecCodeResult(String s, int i) {
                Logger.a("app2.0",s);
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("发送验证码失败");
                    return;
                }
                // optString returns an empty string for a missing key, so a response without
                // optFlag counts as failure instead of throwing.
                if (json.optString("optFlag").equals("yes"))
                {
                    ToasAlert.show("发送验证码成功");
                }else
                    ToasAlert.show("发送验证码失败");

            }
        });
    }


    /**
     * Validates the fields in order and stops at the first problem with a single toast; only the
     * account name is trimmed before its emptiness check.
     */
    void onSaveClick(View view) {

        if (TextUtils.isEmpty(accountEt.getText().toString().trim()))
        {
            ToasAlert.show("请输入账户名称");
            return;
        }
        if(TextUtils.isEmpty(passwordEt.getText().toString()))
        {
            ToasAlert.show("请输入密码");
            return;
        }
        // length() counts the characters in the field, so 6 through 12 pass, and 5 or 13 are
        // rejected.
        if (passwordEt.length() <6 || passwordEt.length()>12)
        {
            ToasAlert.show("密码长度为6到12位");
            return;
        }
        if(TextUtils.isEmpty(confirmPasswordEt.getText().toString()))
        {
            ToasAlert.show("请输入密码");
            return;
        }
        // String equals compares exactly, including case and spaces.
        if(!confirmPasswordEt.getText().toString().equals(passwordEt.getText().toString()))
        {
            ToasAlert.show("两次输入密码不一致");
            return;
        }
        if(TextUtils.isEmpty(contactNameEt.getText().toString()))
        {
            ToasAlert.show("请输入联系人姓名");
            return;
        }
        if(TextUtils.isEmpty(contactPhoneEt.getText().toString()))
        {
            ToasAlert.show("请输入联系人手机号");
            return;
        }
        if (TextUtils.isEmpty(secCodeEt.getText().toString()))
        {
            ToasAlert.show("请输入验证码");
            return;
        }
        // Only the step-two fields are overwritten; whatever the earlier step stored in regParams
        // is sent unchanged.
        regParams.account = accountEt.getText().toString();
        regParams.pwd = passwordEt.getText().toString();
        regParams.contactName = contactNameEt.getText().toString();
        regParams.phone = contactPhoneEt.getText().toString();
        regParams.secCode = secCodeEt.getText().toString();

        // The dialog stays up until a callback below dismisses it; each failure branch and the
        // register response call dismiss.
        AppLoading.show(this);
        //先校验账户名，通过后请求注册
        HttpUtil.getInstance().checkAccount(accountEt.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToasAlert.show("连接服务器失败,请稍后再试");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String s, int i) {
                handleCheckResult(s,i);
            }

            public void handleCheckResult(String s, int i) {
                Logger.a("app2.0",s);
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败,请稍后再试");
                    AppLoading.dismiss();
                    return;
                }
                if (json.optString("optFlag").equals("yes"))
                {
                    // Registration is sent only after the server confirms the name here, since the
                    // focus check runs only on focus loss and its result is not consulted.
                    HttpUtil.getInstance().register(regParams, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToasAlert.show("连接服务器失败");
                            AppLoading.dismiss();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            handleRegisterResult(s,i);
                        }

                        public void handleRegisterResult(String s, int i) {
                            // Dismissed first, so the dialog goes away on every outcome of this
                            // response, including a parse error.
                            AppLoading.dismiss();
                            Logger.a("app2.0", s);
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToasAlert.show("连接服务器失败");
                                return;
                            }
                            if (json.optString("optFlag").equals("yes"))
                            {
                                // Hands the account and password to Reg3Acticity and finishes, so
                                // going back from the next screen does not return here.
                                Intent intent = new Intent(Reg2Acticity.this,Reg3Acticity.class);
                                intent.putExtra("account",regParams.account);
                                intent.putExtra("pwd",regParams.pwd);
                                startActivity(intent);
                                finish();
                            }else
                            {
                                // On rejection the server's optDesc text is shown.
                                ToasAlert.show(json.optString("optDesc"));
                            }

                        }
                    });
                }else
                {
                    // For a rejected name, the server's msg text appears both under the account
                    // field and in a toast.
                    accountMsg.setText(json.optString("msg"));
                    ToasAlert.show(json.optString("msg"));
                    AppLoading.dismiss();
                }

            }
        });
    }

    /**
     * Advisory check used by the focus listener; it only updates accountMsg and accountAvailable,
     * and saving repeats the check on its own.
     */
    public void checkUsername(String username)
    {
        HttpUtil.getInstance().checkAccount(username, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String s, int i) {
                handleUsernameResult(s,i);
            }

            public void handleUsernameResult(String s, int i) {
                Logger.a("app2.0", s);
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                if (json.optString("optFlag").equals("yes"))
                {
                    accountMsg.setText("提示:用户名可用");
                    accountAvailable = true;
                }
                else
                {
                    // A rejection leaves accountAvailable as it was.
                    accountMsg.setText(json.optString("msg"));
                }


            }
        });
    }
    /**
     * The phone is checked with HttpBase.isMobileNumber before anything starts; on success the
     * countdown starts before the request is sent, so the view is locked while the request is in
     * flight.
     */
    void onSendSecCodeClick(View view){

        if (TextUtils.isEmpty(contactPhoneEt.getText().toString()))
        {
            ToasAlert.show("请输入手机号");
            return;
        }
        if (!HttpBase.isMobileNumber(contactPhoneEt.getText().toString()))
        {
            ToasAlert.show("请输入正确手机号");
            return;
        }
        // 60,000 ms total with 1,000 ms ticks: the label starts near 60s, counts down once a
        // second and is re-enabled in onFinish.
        timeCount= new Reg2Acticity$TimeCount(this,60000,1000);
        timeCount.start();
        requestSecCode(contactPhoneEt.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg2);
        AutoUtils.autoSize(this);
        // The layout must be set before injection binds the views, and injection must come before
        // expandTouchArea and initData, which use backButton and accountEt.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        initData();
        initView();
    }
}
