/*
 * Shows the QR-code layout in a dialog using the loading_dialog style; a tap outside closes it.
 */
package com.melnelio.headquarters.homepage.widget;

import android.app.Dialog;
import android.content.Context;

import com.melnelio.R;

/**
 * 下载APP的二维码
 */
public class QrcodeDialog extends Dialog {

    public QrcodeDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_qrcode);
        setCanceledOnTouchOutside(true);
    }
}
