/*
 * Contract for one kind of refusal or complaint: it supplies the prompt texts and submits the
 * entered content, reporting through a callback.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import com.peltaren.uschool.basemodule.BaseActivity;

/**
 * 拒绝调课接口
 */

public interface Refusable{
    /**
     * 提交操作结果
     */
    void submit(RefuseResultCallback callback, String content, boolean needProxy, final BaseActivity activity);

    String getHint();

    String getNotice();

}
