/*
 * Turns a picked image Uri into a file path. A file Uri gives its path directly; any other Uri is
 * streamed through the content resolver into a new temp file in the cache directory. Any failure
 * returns null.
 */
package com.melnelio.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    /** 相册返回的 Uri 转成文件路径; content Uri 先复制到缓存目录 */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("pick", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

}
