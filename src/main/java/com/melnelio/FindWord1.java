/*
 * First step of password recovery: the user types an account and checkAccount posts it to the
 * server. FindWord1$5 supplies the form body, FindWord1$3 handles the reply, and FindWord1$4 is
 * the error listener. The views are looked up once in initViews, and errorText and accountInput
 * stay package-visible so these listener classes can read and update them.
 */
package com.melnelio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnelio.utils.AppUtils;

public class FindWord1 extends Activity {
    TextView errorText;
    EditText accountInput;

    private void initViews() {
        this.errorText = (TextView) findViewById(R.id.error_text);
        this.accountInput = (EditText) findViewById(R.id.account_input);
        findViewById(R.id.back_btn).setOnClickListener(new FindWord1$1(this));
        AppUtils.expandTouchArea(findViewById(R.id.back_btn), 30, 30, 50, 50);
        // The next button's handler validates the input and then calls checkAccount.
        findViewById(R.id.next_btn).setOnClickListener(new FindWord1$2(this));
    }

    final void checkAccount(String account) {
        // A new queue is created on every call, so each tap builds its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new FindWord1$5(this, Request.Method.POST,
                "https://supply.shop.example/scm/appAccount/selectIsAccount.do?",
                new FindWord1$3(this, account), new FindWord1$4(this), account);
        // Volley grows the timeout by the multiplier on each retry, so the three attempts wait 10
        // s, 20 s and 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));
        requestQueue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findword1);
        initViews();
    }
}
