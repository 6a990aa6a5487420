// Stand-in for the maker's banner widget (package banner), written from its callers: loads banner images
// into their views (with Glide) and tells when it is done.
package banner;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerLoader {
    public void displayImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Runs onLoaded on the main thread once the loads asked for so far have been started. */
    public void load(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }
}
