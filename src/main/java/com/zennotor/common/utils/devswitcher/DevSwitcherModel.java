package com.zennotor.common.utils.devswitcher;

/**
 * Developer switches. The mock server is off in this build (ApiConfig), so its timeout stays 0.
 */
public class DevSwitcherModel {

    private static int currentMockTimeOut = 0;

    public static int getCurrentMockTimeOut() {
        return currentMockTimeOut;
    }
}
