/*
 * Second step of password recovery: the user requests an SMS verification code and then sets a new
 * password of 6 to 12 characters. FindWord1$3 supplies the phone through the intent, and the
 * account comes from the static HttpBase.account. sendCode and resetPassword each post one
 * request. FindWord2$6 and FindWord2$9 build the form bodies, FindWord2$4 and FindWord2$7 handle
 * the replies, and FindWord2$5 and FindWord2$8 handle network errors. The listener classes share
 * the package-visible view fields and phone, so initViews must run before any of them.
 */
package com.melnelio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnelio.utils.AppUtils;

public class FindWord2 extends Activity {
    Button sendButton;
    TextView errorText;
    EditText codeInput;
    EditText passwordInput;
    FindWord2$TimeCount timer;
    String phone;

    private void initViews() {
        this.errorText = (TextView) findViewById(R.id.error_text);
        // Read before the phone field is filled, because the check below depends on it.
        this.phone = getIntent().getStringExtra("phone");
        findViewById(R.id.back_btn).setOnClickListener(new FindWord2$1(this));
        AppUtils.expandTouchArea(findViewById(R.id.back_btn), 30, 30, 50, 50);
        findViewById(R.id.commit_btn).setOnClickListener(new FindWord2$2(this));
        EditText editText = (EditText) findViewById(R.id.phone_input);
        // When the extra is the literal text "null", the phone field is left empty.
        if (!this.phone.equals("null")) {
            editText.setText(this.phone);
        }
        this.codeInput = (EditText) findViewById(R.id.code_input);
        this.passwordInput = (EditText) findViewById(R.id.password_input);
        // Built once here and kept in a field, so it is available to the other classes in the
        // package.
        this.timer = new FindWord2$TimeCount(this, 60000, 1000);
        this.sendButton = (Button) findViewById(R.id.send_btn);
        this.sendButton.setOnClickListener(new FindWord2$3(this));
    }

    /**
     * The number comes from the caller, whereas resetPassword always sends the phone taken from
     * the intent.
     */
    final void sendCode(String phoneNumber) {
        // A new queue is made for each request, as in FindWord1.checkAccount.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest verificationRequest = new FindWord2$6(this, Request.Method.POST,
                "https://supply.shop.example/scm/appAccount/sendYzm.do?",
                new FindWord2$4(this), new FindWord2$5(this), phoneNumber);
        // This gives three attempts with timeouts of 10 s, 20 s and 40 s, since a multiplier of
        // 1.0 doubles the timeout each retry.
        verificationRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));
        requestQueue.add(verificationRequest);
    }

    final void resetPassword(String verificationCode, String password) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new FindWord2$9(this, Request.Method.POST,
                "https://supply.shop.example/scm/appAccount/saveResetPwd.do?",
                new FindWord2$7(this), new FindWord2$8(this), password, verificationCode);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));
        requestQueue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findword2);
        initViews();
    }
}
