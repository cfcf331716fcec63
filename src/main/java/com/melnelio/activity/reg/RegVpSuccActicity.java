/*
 * Shows a screen whose save button passes three strings from the launching intent on to
 * regVpZbActicity and then closes this screen. onCreate sets the layout, binds the views, and
 * reads the extras that onSaveClick forwards.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class RegVpSuccActicity extends Activity{
    Button saveButton;

    String promoterName;
    String promoterCode;
    String companyId;

    private void setup() {
    }


    /**
     * getStringExtra returns null for an absent key, so a missing extra is forwarded as null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        promoterName=intent.getStringExtra("promoter_name");
        promoterCode=intent.getStringExtra("promoter_code");
        companyId=intent.getStringExtra("company_id");
    }

    void onSaveClick(View view){
        Intent intent=new Intent(this, regVpZbActicity.class);
        intent.putExtra("company_id",companyId);
        intent.putExtra("promoter_name",promoterName);
        intent.putExtra("promoter_code",promoterCode);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_regvpsucc);
        AutoUtils.autoSize(this);
        // Binding must follow setContentView, since the views are looked up in that content.
        ButterKnife.inject(this);
        readIntent();
        setup();
    }
}
