/*
 * Screen where the user enters an invite code. onCreate binds the views, widens the back button's
 * touch area and gives saveButton a Reg0Acticity$1 listener holding this activity. checkInviteCode
 * shows the loading indicator and sends the code to the server. Reg0Acticity$2 handles the reply
 * and opens the next registration screen.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

public class Reg0Acticity extends Activity {
    ImageView backButton;

    TextView titleView;

    RelativeLayout topLayout;

    EditText inviteCodeInput;

    Button saveButton;

    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);

        AutoUtils.autoSize(this);

        // Injection must come before backButton and saveButton are used below.
        ButterKnife.inject(this);

        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        saveButton.setOnClickListener(new Reg0Acticity$1(this));
    }

    // 验证邀请码
    public void checkInviteCode(String inviteCode) {
        // Both outcomes in Reg0Acticity$2, error and response, dismiss this indicator.
        AppLoading.show(this);
        HttpUtil.getInstance().verifyInviteCode(inviteCode, new Reg0Acticity$2(this));
    }
}
