/*
 * Downloads an image from a URL on a background thread, writes it as a JPEG into the camera folder
 * of external storage and reports the outcome in a toast. saveImage stores the context and URL in
 * static fields, shows a progress dialog and starts downloadTask. That task decodes the stream,
 * calls saveBitmap, sets resultMessage and messages resultHandler, which closes the dialog and
 * shows the message. The static fields hold the state of one save at a time between these steps.
 */
package com.yh.moduleamateur.activity.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.yh.extra.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class ImageSaver {

    private static Context context;

    /**
     * 需要下载保存图片的地址
     */
    private static String imageUrl;
    /**
     * 需要保存的Bitmap
     */
    private static Bitmap bitmap;

    private static String resultMessage = "失败";

    private static ProgressDialog progressDialog;

    /**
     * 开启下载
     */
    public static void saveImage(Context context, String url) {
        ImageSaver.context = context;
        imageUrl = url;
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        // A new thread per call keeps the network read off the calling thread.
        new Thread(downloadTask).start();
    }

    /**
     * 下载网络图片
     */
    private static Runnable downloadTask = new Runnable() {

        @Override
        public void run() {


            try {
                // 下载
                if (!TextUtils.isEmpty(imageUrl)) {
                    URL u = new URL(imageUrl);
                    InputStream is = u.openStream();
                    // 对下载的图片进行转换
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                }
                // 保存图片
                saveBitmap(bitmap);
                resultMessage = "图片保存成功！";
            } catch (IOException e) {
                resultMessage = "图片保存失败！";
                Log.d("DownloadSaveImgUtil", "run: "+e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                resultMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // 由于是线程外部不能使用Toast方法，所以使用handler更新数据
            resultHandler.sendMessage(resultHandler.obtainMessage());
        }

    };

    /**
     * 在主线程中关闭进度框并提示保存结果
     */
    private static Handler resultHandler = new Handler() {

        // The no-argument Handler binds to the Looper of the thread that first loads ImageSaver,
        // so that thread must have one; messages are handled there, where closing the dialog and
        // showing a toast are allowed.
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            Log.d("DownloadSaveImgUtil", resultMessage);
            ToastUtil.showShortToast(resultMessage);
        }

    };

    public static void saveBitmap(Bitmap bitmap) throws IOException {
        File filePic;
        File sdk = new File(Environment.getExternalStorageDirectory().getPath());
        //注意这里创建目录使用mkdir,不是mkdirs，因为mkdirs是创建多级目录，而mkdir是创建单级目录
        if (!sdk.exists()) {
            sdk.mkdir();
        }
        // A random UUID name keeps each save from overwriting an earlier file.
        String uuid = UUID.randomUUID().toString();
        String str = uuid + ".jpg";
        Log.d("DownloadSaveImgUtil", "saveFile: " + str+Environment.getExternalStorageDirectory().getPath());
        filePic = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + str);
        // Creates DCIM/Camera and any missing parents before the file is opened.
        filePic.getParentFile().mkdirs();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        // The media scanner broadcast makes the new file show up in gallery apps without waiting
        // for a rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(filePic));
        context.sendBroadcast(intent);
    }
}
