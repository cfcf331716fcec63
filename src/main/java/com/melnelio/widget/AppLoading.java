/*
 * Shows and hides a loading dialog built from layout_loading with the loading_dialog style. It has
 * two independent paths: static methods that share one static Dialog, and a lazily created
 * singleton that holds its own Dialog field. The two dialogs are tracked separately, so dismiss()
 * does not close one opened by showInstance, and dismissInstance does not close one opened by
 * show.
 */
package com.melnelio.widget;

import android.app.Dialog;
import android.content.Context;

import com.melnelio.R;

public class AppLoading {
    static AppLoading instance;
    private static Dialog sharedDialog;
    Dialog dialog;

    public static void dismiss() {
        if (sharedDialog != null) {
            sharedDialog.dismiss();
        }
    }

    public static void show(Context context) {
        // A dialog that is still showing is closed before the field is replaced, because
        // afterwards no reference would be left to close it.
        if ((sharedDialog != null) && (sharedDialog.isShowing())) {
            sharedDialog.dismiss();
        }
        sharedDialog = new Dialog(context, R.style.loading_dialog);
        sharedDialog.setContentView(R.layout.layout_loading);
        sharedDialog.show();
    }

    public static void showNotCancelable(Context context) {
        if ((sharedDialog != null) && (sharedDialog.isShowing())) {
            sharedDialog.dismiss();
        }
        sharedDialog = new Dialog(context, R.style.loading_dialog);
        sharedDialog.setContentView(R.layout.layout_loading);
        // Unlike show, the back key cannot cancel this dialog, so only dismiss() closes it.
        sharedDialog.setCancelable(false);
        sharedDialog.show();
    }

    public static AppLoading getInstance() {
        // The singleton is created on the first call, and later calls return the same object.
        if (instance == null) {
            instance = new AppLoading();
        }
        return instance;
    }

    public void dismissInstance() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void showInstance(Context context) {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
        }
        this.dialog = new Dialog(context, R.style.loading_dialog);
        this.dialog.setContentView(R.layout.layout_loading);
        this.dialog.show();
    }
}
