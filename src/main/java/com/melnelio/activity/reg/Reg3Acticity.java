/*
 * Reads an account and password from the intent that started this screen. Its button opens
 * LoginActivity and carries both values on as extras.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melnelio.LoginActivity;
import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class Reg3Acticity extends Activity{
    String account;
    String pwd;
    Button saveButton;
    private void initView() {

    }
    /**
     * 加载数据
     */
    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged by onLoginClick.
        account = intent.getStringExtra("account");
        pwd = intent.getStringExtra("pwd");

    }

    /**
     * 跳转到登录页
     */
    void onLoginClick(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("account",account);
        intent.putExtra("pwd",pwd);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg3);
        AutoUtils.autoSize(this);
        // Injection must follow setContentView, because the views it looks up exist only once the
        // layout is set.
        ButterKnife.inject(this);
        initData();
        initView();
    }
}
