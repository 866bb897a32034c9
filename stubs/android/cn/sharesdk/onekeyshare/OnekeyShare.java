// Stand-in for ShareSDK's one-key share, which is not rebuilt: hands title, text, link and picture to the system share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private Bitmap imageData;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        if (imageData != null) {
            File file = new File(context.getCacheDir(), "share.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                imageData.compress(Bitmap.CompressFormat.JPEG, 90, out);
                send.setType("image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
            } catch (IOException e) {
                send.setType("text/plain");
            }
        }
        context.startActivity(Intent.createChooser(send, title));
    }
}
