/*
 * Asks the server whether a newer build exists and, if one does, offers a dialog that opens the
 * download link. checkUpdate reads the installed versionCode and posts it with the same four form
 * fields HttpUtil.post sends. It calls showDialog only when the reply succeeds and carries a
 * larger versionCode. Network errors, unreadable package info and malformed replies end without
 * any message.
 */
package com.melnelio.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.melnelio.http.HttpBase;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 检查更新: 服务器上的版本号大于本机 versionCode 时提示下载
 */
public class AppUpdate {
    /**
     * Supplies the package info and is the dialog's context.
     */
    private final Activity activity;

    public AppUpdate(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        // final so that the anonymous callback can use it for the comparison.
        final int versionCode;
        JSONObject content = new JSONObject();
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            content.put("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            // Without the local version nothing is sent.
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content.toString());
        map.put("version", "1");
        map.put("login_token", HttpBase.loginToken);
        map.put("deviceOS", "android-" + Build.VERSION.RELEASE);
        // Sent as a plain form post with no files, outside HttpUtil, so its URL prefix is kept
        // here separately.
        OkHttpUtils.post().url("https://scm.shop.example/scm/appAccount/checkVersion.do?").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject res = json.optJSONObject("res");
                    // A reply without a "yes" flag or without res shows nothing. With a server
                    // code of 5 and a local code of 4 the dialog appears; equal codes do not show
                    // it.
                    if ("yes".equals(json.optString("optFlag")) && res != null && res.optInt("versionCode") > versionCode) {
                        showDialog(res);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDialog(JSONObject res) {
        // final so that the click listener can read it after showDialog returns.
        final String url = res.optString("url");
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + res.optString("versionName"))
                .setMessage(res.optString("desc"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW hands the URL to whichever installed app handles it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
