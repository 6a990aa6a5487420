package com.peltaren.uschool.utils.push;

/**
 * deviceToken更新的接口
 */
public interface PushDeviceUpdateResultHanderInterface {

    /**
     * deviceToken更新到服务器成功时自动回调
     */
    void onUpdateToServerSuccess(String newDeviceToken);

}
