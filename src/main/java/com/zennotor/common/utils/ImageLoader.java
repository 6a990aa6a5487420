package com.zennotor.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.zennotor.common.R;

/**
 * Loads images from their URLs with Glide. load, loadImage and displayImage are the same call;
 * loadAvatar shows the default portrait while loading and when the image fails.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).dontAnimate().into(view);
    }

    public static void load(Context context, String url, Target<GlideDrawable> target) {
        Glide.with(context).load(url).into(target);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url).dontAnimate()
                .placeholder(R.drawable.ic_teacher_default_icon)
                .error(R.drawable.ic_teacher_default_icon)
                .into(view);
    }

    /** The image URL asking for a copy of width x height dp, in pixels of this screen. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) return url;
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("w", String.valueOf(ScreenUtils.dpToPx(width, context)))
                .appendQueryParameter("h", String.valueOf(ScreenUtils.dpToPx(height, context)))
                .build().toString();
    }
}
