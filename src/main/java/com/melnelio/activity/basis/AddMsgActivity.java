/*
 * Form for writing a message with a title and content, sent through HttpUtil.submitMessage. A
 * non-empty "title" extra prefills the title field as "回复:"+title and locks it. A non-empty
 * "mType" extra sends the submission as type "2" with the raw extra title, and otherwise it goes
 * as type "1" with the typed title. Both paths show a loading indicator, dismiss it on any result,
 * and close only when the response JSON has optFlag "yes".
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMsgActivity extends Activity {

	/**
	 * Original title from the launching intent, sent unchanged on the type "2" path.
	 */
	String title;
	String mType;

	/**
	 * 返回
	 * 
	 */
	void back_bt(View view) {
		finish();
	}
	/**
	 * 提交数据
	 */
	void save_btn(View view) {
		final String titleText = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		
		// Only null or zero length is rejected, so a title of "  " passes.
		if(TextUtils.isEmpty(titleText)){
			ToasAlert.show("请输入标题");
			return;
		}
		if(TextUtils.isEmpty(content)){
			ToasAlert.show("请输入内容");
			return;
		}
		
		// The branch depends only on mType, while the field prefill depends only on title, so the
		// two extras act independently.
		if(!TextUtils.isEmpty(mType)){
			AppLoading.show(AddMsgActivity.this);
			// Sends the extra title, not the field text. For title "A" the field shows "回复:A" but
			// "A" is submitted.
			HttpUtil.getInstance().submitMessage(title, content,"2", new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					AppLoading.dismiss();
					ToasAlert.show("连接服务器失败");
				}
				@Override
				public void onResponse(String response, int id) {
					Logger.b("app2.0", response);
					AppLoading.dismiss();
					JSONObject js = null;
					try {
						// Unparsable text leaves js null, and the check below treats that like a
						// failed submission.
						js = new JSONObject(response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Any other optFlag, or no JSON at all, ends silently with the form still open
					// so the user can resubmit.
					if (js != null && js.optString("optFlag").equals("yes")) {
						ToasAlert.show("回复成功");
						finish();
					}
				}
			});
		}else{
			AppLoading.show(AddMsgActivity.this);
			HttpUtil.getInstance().submitMessage(titleText, content,"1", new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					AppLoading.dismiss();
					ToasAlert.show("连接服务器失败");
				}
				@Override
				public void onResponse(String response, int id) {
					Logger.b("app2.0", response);
					AppLoading.dismiss();
					JSONObject js = null;
					try {
						js = new JSONObject(response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (js != null && js.optString("optFlag").equals("yes")) {
						ToasAlert.show("留言成功");
						finish();
					}
				}
			});
		}
	}

	// 返回
	ImageView backButton;
	// 标题
	EditText titleEdit;
	// 内容
	EditText contentEdit;
	// 提交按钮
	Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_msg_activity);
		AutoUtils.autoSize(this);
		ButterKnife.inject(this);
		// Runs after inject because it reads backButton.
		AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		mType = intent.getStringExtra("mType");
		// With no title extra the field stays editable for a new message.
		if(!TextUtils.isEmpty(title)){
			titleEdit.setText("回复:"+title);
			titleEdit.setEnabled(false);
		}
	}
}
