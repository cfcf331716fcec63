/*
 * Login screen. initViews binds the inputs and click handlers and pre-fills the account saved in
 * default shared preferences. login queues a Volley POST: LoginActivity$8 builds its body and
 * LoginActivity$6 handles the reply. onNewIntent refills both inputs from intent extras, and back
 * simply finishes the activity.
 */
package com.melnelio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.igexin.sdk.PushManager;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;

public class LoginActivity extends Activity {
    // 用户名输入框
    EditText accountInput;
    // 密码输入框
    EditText passwordInput;
    // 错误提示框
    TextView errorView;
    // 忘记密码
    TextView forgotPwdView;

    /**
     * 初始化布局
     */
    private void initViews() {

        accountInput = (EditText) findViewById(R.id.account_input);

        TextView qrCodeButton = (TextView) findViewById(R.id.qr_code);
        qrCodeButton.setOnClickListener(new LoginActivity$1(this));

        TextView appscoreButton = (TextView) findViewById(R.id.app_score);
        appscoreButton.setOnClickListener(new LoginActivity$2(this));

        passwordInput = (EditText) findViewById(R.id.password_input);
        TextView loginButton = (TextView) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginActivity$3(this));
        // The account is read under the "account" key. When one is found, focus moves to the
        // password field so only the password needs typing.
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(this);
        String account = spf.getString("account", "");

        if(!TextUtils.isEmpty(account)){
            accountInput.setText(account);
            passwordInput.requestFocus();
        }
        // errorView must be bound here because LoginActivity$4 and the login listener write to it;
        // they run only after initViews has returned.
        errorView = (TextView) findViewById(R.id.login_fail_tv);
        View btnLogin = findViewById(R.id.login_tv);
        btnLogin.setOnClickListener(new LoginActivity$4(this));

        // 跳转到忘记密码
        forgotPwdView = (TextView) findViewById(R.id.forget_lb);
        forgotPwdView.setOnClickListener(new LoginActivity$5(this));
    }


    /**
     * 用户登陆功能实现
     *
     * @param account 用户名
     * @param pwd     密码
     */
    public void login(final String account, final String pwd) {


        // 弹出程序加载
        AppLoading.show(this);
        // Each call creates its own new request queue, so repeated login taps each start a
        // separate queue.
        RequestQueue mQueue = Volley.newRequestQueue(this);

        // 获取推送的个推id cid

        String cid = PushManager.getInstance().getClientid(this);
        // Without a push client id, "1" is stored instead, so the request's "cid" field is never
        // empty.
        if(TextUtils.isEmpty(cid)){
            HttpBase.clientId = "1";
        }else{
            HttpBase.clientId = cid;
        }
        StringRequest stringRequest = new LoginActivity$8(this, Request.Method.POST,
                "https://scm.shop.example/scm/appAccount/login.do?",
                new LoginActivity$6(this), new LoginActivity$7(this), pwd, account);

        // Timeout 10000 ms with up to 2 retries, three attempts in all. With multiplier 1.0,
        // Volley doubles the timeout on each retry: 10 s, 20 s, then 40 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));

        mQueue.add(stringRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    public void onBackPressed() {
        Logger.b("tag", "onBackPressed");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra gives null, and setText(null) leaves that field empty.
        String account = intent.getStringExtra("account");
        String pwd = intent.getStringExtra("pwd");

        accountInput.setText(account);
        passwordInput.setText(pwd);
    }
}
