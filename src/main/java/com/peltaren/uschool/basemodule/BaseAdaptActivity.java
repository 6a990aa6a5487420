/*
 * Deprecated layer that keeps older loading, error and back-button helpers working by forwarding
 * them to the inherited vHelper. It also counts nested show and dismiss calls, so overlapping
 * tasks share one loading window.
 */
package com.peltaren.uschool.basemodule;

import android.util.Log;
import android.view.View;

import com.hq.hqlib.exception.BusinessException;
import com.peltaren.uschool.R;

/**
 * @deprecated 使用 {@link BaseActivity} 弹框处理
 */
@Deprecated
public class BaseAdaptActivity extends BaseActivity {
    /**
     * Number of show calls not yet matched by a dismiss. Both methods that change it are
     * synchronized on the activity.
     */
    private int safelyCalledCount = 0;

    @Override
    protected int getContentView() {
        // Defaults for subclasses: content layout 0, no standard toolbar, and a null title.
        return 0;
    }

    @Override
    protected boolean showStandardToolBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * @deprecated 直接调用 vHelper.showError(e.getMessage());
     */
    @Deprecated
    public void dealTaskError(Exception e) {
        // A null exception is ignored and leaves the loading window as it is. Otherwise loading is
        // dismissed, a BusinessException shows its own message, and any other exception shows the
        // default error.
        if (e != null) {
            vHelper.dismissLoading();
            if (e instanceof BusinessException) {
                vHelper.showError(e.getMessage());
            } else {
                vHelper.showDefaultError();
            }
        }
    }

    /**
     * @deprecated 使用 vHelper.showLoading(); 替代
     */
    @Deprecated
    public synchronized void safelyShowLoadingWindow() {
        // Only the first of several nested calls shows the window. For example, show, show,
        // dismiss leaves the count at 1 with the window still up, and the next dismiss hides it.
        if (safelyCalledCount == 0) {
            vHelper.showLoading();
        }
        safelyCalledCount++;
    }

    /**
     * @deprecated 使用 vHelper.dismissLoading(); 替代
     */
    @Deprecated
    public synchronized void safelyDismissLoadingWindow() {
        safelyCalledCount--;
        if (safelyCalledCount == 0) {
            vHelper.dismissLoading();
        }
        // A count below zero means there were more dismisses than shows. This is only logged, and
        // the count stays negative.
        if (safelyCalledCount < 0) {
            Log.e(BaseActivity.class.getSimpleName(), "显示与隐藏的次数应该一致");
        }
    }

    /**
     * @deprecated 设置返回按钮
     */
    @Deprecated
    public void initCommonLeftButton() {
        View backButton = findViewById(R.id.image_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Looked up through the activity field, which BaseActivity sets to this activity in
        // onCreate.
        View closeButton = activity.findViewById(R.id.close_icon);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Runs after finish to give the close button a slide-down exit animation with
                    // no enter animation.
                    BaseAdaptActivity.this.overridePendingTransition(0, R.anim.push_out_down);
                }
            });
        }
    }


    /**
     * @deprecated 直接调用 vHelper.dismissLoading();
     */
    @Deprecated
    public void dismissWindow() {
        vHelper.dismissLoading();
    }


    /**
     * @deprecated 直接调用 vHelper.showLoading();
     */
    @Deprecated
    public void showTextWithMask(String text) {
        vHelper.showLoading();
    }

    /**
     * 显示 loading 框
     *
     * @deprecated 直接调用 vHelper.showLoading();
     */
    @Deprecated
    public void showWithMask() {
        vHelper.showLoading();
    }

    /**
     * 显示错误框
     *
     * @deprecated 直接调用 vHelper.showError(text);
     */
    @Deprecated
    public void showWithErrorText(String text) {
        vHelper.showError(text);
    }
}
