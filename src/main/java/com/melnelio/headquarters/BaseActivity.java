/*
 * Base for screens that sets the status bar color, then calls the subclass's initView, registers
 * the activity with MyApplication.instance and calls initData; onDestroy unregisters it. initViews
 * fills the shared title-bar fields from the current layout, so it belongs after the layout is
 * set.
 */
package com.melnelio.headquarters;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.application.MyApplication;
import com.melnelio.utils.StatusBarUtil;

/**
 * 基Activity
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected LinearLayout titleBar;
    protected ImageView leftImage;
    protected TextView titleText;
    protected ImageView rightImage;

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();
    
    /**
     * Each field is null when the current layout has no view with that id.
     */
    public void initViews() {
        leftImage = (ImageView) findViewById(R.id.left);
        titleText = (TextView) findViewById(R.id.title);
        rightImage = (ImageView) findViewById(R.id.right);
        titleBar = (LinearLayout) findViewById(R.id.titlebar);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // fall back to a dark status bar when light mode is not supported
        if (StatusBarUtil.setLightStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
        }


        initView(savedInstanceState);

        // Registration comes after initView and is undone in onDestroy.
        MyApplication.instance.addActivity(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.instance.removeActivity(this);
    }
}
