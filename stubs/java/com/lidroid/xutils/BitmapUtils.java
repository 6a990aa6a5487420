// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils): loads an image from a URL or a file path
// on a background thread and shows it in an ImageView.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "xutils-bitmap");
        t.setDaemon(true);
        return t;
    });

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String uri) {
        if (view == null || uri == null || uri.isEmpty()) {
            return;
        }
        view.setTag(uri);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        c.disconnect();
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(uri);
                }
            } catch (Exception ignored) {
                // the view keeps what it shows
            }
            final Bitmap result = bitmap;
            if (result != null) {
                main().post(() -> {
                    // The view may have been given another image meanwhile.
                    if (uri.equals(view.getTag())) {
                        view.setImageBitmap(result);
                    }
                });
            }
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
