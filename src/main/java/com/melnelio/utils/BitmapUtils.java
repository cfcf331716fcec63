/*
 * Both public methods work in the compress folder that dir() creates under the cache directory.
 * init empties that folder. compressImage writes each result there as a new temp file, and falls
 * back to the original path when decoding or writing fails.
 */
package com.melnelio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnelio.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片: 长边不超过 1280, JPEG 不超过 200K, 存到缓存目录
 */
public class BitmapUtils {

    private static File dir() {
        File dir = new File(MyApplication.instance.getCacheDir(), "compress");
        dir.mkdirs();
        return dir;
    }

    /** 删除压缩过的图片 */
    public static void init() {
        // listFiles returns null if the folder can't be listed, hence the check.
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** 返回压缩后图片的路径, 不是图片时返回原路径 */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Only powers of two are tried. Example: for 4000×3000, 4000/1 and 4000/2 exceed 1280 and
        // 4000/4 = 1000 does not, so the image decodes at about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each pass lowers quality by 10 and stops at 10 even if still above 200 KB, so there are
        // at most eight re-encodings after the first at 90.
        while (out.size() > 200 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        try {
            File file = File.createTempFile("img", ".jpg", dir());
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file.getPath();
        } catch (IOException e) {
            // If writing fails, the uncompressed original is used.
            return path;
        }
    }
}
