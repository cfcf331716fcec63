/*
 * Lets the user change the contact name: onCreate fills the edit box from the "rename" intent
 * extra and wires the back and save buttons. Saving a non-empty name sends it with
 * HttpBase.account through updateContactName. When the server answers with optFlag "yes", the name
 * is written to HttpBase.contactName and to the default shared preferences before the screen
 * closes. Any other answer puts the server's optDesc into the hint text.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RenameActicity extends Activity {
    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    EditText renameEdit;
    Button saveButton;
    TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_rename);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        Intent intent = getIntent();
        String name = intent.getStringExtra("rename");
        renameEdit.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Places the cursor after the last character, e.g. position 5 for a five-letter name;
            // the guard skips this when the extra is null or empty.
            renameEdit.setSelection(name.length());
        }
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a name made only of spaces passes this check and is
                // sent as is.
                if (TextUtils.isEmpty(renameEdit.getText().toString()))
                {
                    hintText.setText("请输入收货人姓名");
                    hintText.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    JSONObject param = new JSONObject();
                    try {
                        param.put("contactName", renameEdit.getText().toString());
                        // The account comes from the shared HttpBase state, not from the intent.
                        param.put("account", HttpBase.account);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpUtil.getInstance().updateContactName( param.toString(), new StringCallback() {
                        public void handleResponse(String response, int id) {
                            try {
                                JSONObject respBody = new JSONObject(response);
                                // The static HttpBase field is updated first so other screens read
                                // the new name right away, then it is persisted for later
                                // launches.
                                if (respBody.optString("optFlag").equals("yes")) {
                                    HttpBase.contactName = renameEdit.getText().toString();
                                    SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(RenameActicity.this).edit();
                                    sp.putString("contactName", HttpBase.contactName);
                                    // commit writes synchronously before finish; its boolean
                                    // result is ignored.
                                    sp.commit();
                                    RenameActicity.this.finish();
                                } else {
                                    // getString throws when optDesc is absent; the catch below
                                    // only prints the trace, so the hint stays unchanged.
                                    hintText.setText(respBody.getString("optDesc"));
                                    hintText.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only prints the stack trace; the screen stays open
                            // with no message.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }
                    });
                }
            }
        });
    }
}
