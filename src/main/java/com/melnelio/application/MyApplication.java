/*
 * Sets up app-wide services when the process starts: the map SDK, a shared HTTP client, the image
 * loader, the logger and the push service. It then publishes itself through the static instance
 * and installs itself as the default handler for uncaught exceptions. Open activities are tracked
 * in a list that activities must fill and empty themselves through addActivity and removeActivity.
 * On a crash it logs the stack trace, finishes every tracked activity, may open a crash screen
 * carrying the trace, and then kills the process.
 */
package com.melnelio.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.melnelio.activity.order.ExceptionActicity;
import com.melnelio.model.RegDataModel;
import com.melnelio.utils.ImagePipelineConfigFactory;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.pgyersdk.crash.PgyCrashManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {
  public static MyApplication instance;
  public RegDataModel regDataModel;
  public boolean regFlag=false;
  private static int cacheSize = 8 * 1024 * 1024; // 8 MiB


  /** 记录打开的Activity */
  private List<Activity> activityStack = new LinkedList<Activity>();

  public MyApplication() {
    super();
  }

  /**
   * Prints the throwable and then each cause in its chain into one StringWriter, and returns the
   * collected text; closing the PrintWriter flushes it before the text is read.
   */
  public String stackTraceToString(Throwable throwable) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // Print the stack of the current throwable.
    throwable.printStackTrace(pw);
    // Iterate through the causes of this throwable.
    for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
      cause.printStackTrace(pw);
    }
    pw.close();
    return  sw.toString();
  }

  /**
   * 结束所有Activity
   */
  public void finishAllActivities() {
    // Each activity is only asked to finish; the list is then cleared so it holds no references to
    // finished activities.
    for (Activity activity : activityStack) {
      activity.finish();
    }
    activityStack.clear();
  }

  /**
   * 添加Activity到容器中
   */
  public void addActivity(Activity activity) {
    // The list keeps a strong reference, so a caller that adds an activity must remove it on
    // destroy; adding the same activity twice stores it twice.
    activityStack.add(activity);
  }

  /**
   * 从容器中移除Activity
   */
  public void removeActivity(Activity activity) {
    activityStack.remove(activity);
  }

  public void onCreate() {
    super.onCreate();
    SDKInitializer.initialize(this);
    // A single client with 15-second connect and read timeouts (15000 ms) is shared by every
    // request made through OkHttpUtils.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .build();
    OkHttpUtils.initClient(okHttpClient);
    Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));
    Logger.init().a(LogLevel.NONE);
    // The static instance is set only here, so reading it before onCreate returns gives null.
    instance = this;
    //个推
    PushManager.getInstance().initialize(this);
    //蒲公英
    Thread.setDefaultUncaughtExceptionHandler(this);
    PgyCrashManager.register(this);

  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    Logger.b("error",stackTraceToString(ex));
    finishAllActivities();
    // 服务器地址含 order 或 81 时显示崩溃信息页面
    if("http://scm.shop.example/scm".contains("order")||"http://scm.shop.example/scm".contains("81")) {
      // The trace goes to the crash screen as the "crash" extra; NEW_TASK is required because this
      // starts an activity from the application context rather than from an activity.
      Intent intent = new Intent(this, ExceptionActicity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("crash", stackTraceToString(ex));
      startActivity(intent);
    }
    // The process is ended after an uncaught exception so the app does not keep running in an
    // undefined state.
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
    System.gc();

  }
}
