/*
 * Shrinks an image into a JPEG in the app cache directory under a size limit in KB. One overload
 * first decodes at a power-of-two subsample to approach the target width and height. Both
 * overloads then pass the Bitmap to compress, which lowers JPEG quality until the data fits,
 * writes it to a timestamped file and returns that file, or null if writing fails.
 */
package com.yh.extra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yh.extra.LCApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：在工作线程调用，返回缓存目录中的 JPEG 文件
 */
public class ImageUtil {

    /** 压缩到不超过 maxSize KB */
    public static File compressImage(String path, int maxSize) {
        return compress(BitmapFactory.decodeFile(path), maxSize);
    }

    /** 缩小到 width x height 以内，再压缩到不超过 size KB */
    public static File compressImage(String path, int size, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample while the halved size still covers the target. For 4000x3000 to
        // 1000x750: 2 (2000 and 1500 fit), then 4 (1000 and 750 fit), then 8 fails (500), so 4 is
        // used and 1000x750 is decoded.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return compress(BitmapFactory.decodeFile(path, options), size);
    }

    private static File compress(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps 100, 90, ... down to 10 at the lowest. Integer division allows up to 1023 bytes
        // over the limit. At 10 the result is kept even if still too big.
        while (out.size() / 1024 > maxSize && quality > 10) {
            // Clears the buffer so each attempt measures only its own output.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The millisecond timestamp keeps file names distinct; two calls in the same millisecond
        // would share one file.
        File file = new File(LCApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
