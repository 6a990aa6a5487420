/*
 * Loads HTML into a WebView after wrapping it in the shared base style, and holds an
 * Html.ImageGetter that fetches each image by URL and sizes it to the screen. Fetched drawables go
 * through downloadDrawable and then scaleDrawable, which reads the static activity field for the
 * screen width and the static scale field as a size factor.
 */
package com.peltaren.uschool.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.webkit.WebView;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.widget.schooldetailwebview.SchoolDetailBaseStyle;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class HtmlImageUtils {

    private static Activity activity;

    private static Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {

           Drawable drawable = null;
            try {
                // Any failure while downloading or decoding is printed, and the getter returns
                // null for that image source.
                drawable = downloadDrawable(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
    };

    public static void loadContent(WebView webView, String content, Activity activity) {
        webView.loadDataWithBaseURL(null, SchoolDetailBaseStyle.wrapBaseStyle(content), "text/html", "utf-8", null);
    }
    private static Drawable downloadDrawable(String url) throws Exception {
        URL aURL = new URL(url);
        URLConnection conn = aURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        try {
            Drawable d = Drawable.createFromStream(is, "");
            if (d != null) {
                d = scaleDrawable(d);
            }
            return d;
        } finally {
            // The stream is closed even when decoding throws; a null drawable from an undecodable
            // stream is returned without scaling.
            is.close();
        }
    }

    private static float scale;

    // 图片宽度超过屏幕宽度的 4/5 时按比例缩小
    private static Drawable scaleDrawable(Drawable drawable) {
        float imgoriginwidth = drawable.getIntrinsicWidth() * scale * scale;
        float imgoriginheight = drawable.getIntrinsicHeight() * scale * scale;
        int width = ScreenUtils.getScreenWidth(activity);
        float height = drawable.getIntrinsicHeight() * scale * scale;
        // Example with screen width 1000 and a scaled image of 1600x800: bounds become 800 wide
        // and 800/(1600/1000)*4/5 = 400 high, keeping the 2:1 ratio.
        if (imgoriginwidth>(width*4/5)) {
            drawable.setBounds(0, 0, width*4/5, (int) (height/(imgoriginwidth/width)*4/5));
        } else {
            drawable.setBounds(0, 0, (int) imgoriginwidth, (int) imgoriginheight);
        }

        return drawable;
    }
}
