package com.peltaren.uschool.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Keeps a share failure and its media together so InviteShareHelper.showShareError can handle
 * them whenever this runs.
 */
final class ShareErrorRunnable implements Runnable {

    private final Throwable throwable;
    private final SHARE_MEDIA media;

    private ShareErrorRunnable(Throwable throwable, SHARE_MEDIA media) {
        this.throwable = throwable;
        this.media = media;
    }

    public static Runnable create(Throwable throwable, SHARE_MEDIA media) {
        return new ShareErrorRunnable(throwable, media);
    }

    @Override
    public void run() {
        InviteShareHelper.showShareError(throwable, media);
    }
}
