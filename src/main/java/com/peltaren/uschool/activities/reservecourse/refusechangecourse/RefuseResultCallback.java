/*
 * Receives the HttpResult of a submitted refusal or complaint.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import com.hq.hqlib.types.HttpResult;

/**
 * 拒绝调课结果回调
 */

public interface RefuseResultCallback {
    void onResult(HttpResult result);
}
