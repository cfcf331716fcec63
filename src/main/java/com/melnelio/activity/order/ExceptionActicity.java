/*
 * Builds its screen in code, with no layout resource: one selectable TextView inside a ScrollView,
 * so long stack text can be scrolled and copied.
 */
package com.melnelio.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 崩溃信息页面：显示 MyApplication 捕获到的异常堆栈（extra "crash"）
 */
public class ExceptionActicity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView crashText = new TextView(this);
        crashText.setTextIsSelectable(true);
        crashText.setText(getIntent().getStringExtra("crash"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(crashText);
        setContentView(scrollView);
    }
}
