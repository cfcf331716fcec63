/*
 * Shows the screen that follows a submitted order and offers three exits. The back icon only
 * closes it. The home and all-orders buttons choose where to go from the role code that HttpBase
 * returns: role "01" goes to MainActivity11Ywy or HomePageActivity, and any other role, null
 * included, goes to MainActivity11 or NewSearchOrderActivity. Every button path calls finish, so
 * this screen does not stay on the back stack.
 */
package com.melnelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.activity.homepage2.MainActivity11Ywy;
import com.melnelio.activity.order.NewSearchOrderActivity;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.http.HttpBase;
import com.melnelio.utils.AppUtils;

/**
 * 订单提交成功页面
 */
public class OrderSubmitAcitivity extends Activity {


    ImageView backButton;
    Button homeButton;//回到主页
    Button allOrdersButton;//查看订单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit_result);
        this.backButton = (ImageView) this.findViewById(R.id.btn_back);
        // Enlarges the back icon's touch area through AppUtils before its click listener is
        // attached.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homeButton = (Button) this.findViewById(R.id.btn_back_to_home);
        allOrdersButton = (Button) this.findViewById(R.id.btn_to_all_orders);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the literal first means a null role code falls to the else branch
                // instead of throwing.
                if ("01".equals(HttpBase.getRoleCode())) {
                    startActivity(new Intent(OrderSubmitAcitivity.this, MainActivity11Ywy.class));
                    finish();
                } else {
                    startActivity(new Intent(OrderSubmitAcitivity.this, MainActivity11.class));
                    finish();
                }
            }
        });
        allOrdersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("01".equals(HttpBase.getRoleCode())) {
                    startActivity(new Intent(OrderSubmitAcitivity.this, HomePageActivity.class));
                    finish();
                    // Posts the plain string "orderref" on the default EventBus after finishing,
                    // so any subscriber for String events gets it; other roles post nothing.
                    de.greenrobot.event.EventBus.getDefault().post("orderref");
                } else {
                    // Other roles open the order search screen with no extras.
                    Intent intent = new Intent(OrderSubmitAcitivity.this, NewSearchOrderActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
