// Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient (kept, not used:
// the stand-in has no radio to tune).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress, openGps, locationNotify, needDescribe, needPoiList, ignoreKillProcess = true,
            ignoreCacheException = true, simulateGps;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    /**
     * In the Baidu SDK this switch decides whether fixes carry an address; this stub's
     * LocationClient fills one in regardless.
     */
    public void setIsNeedAddress(boolean enabled) { needAddress = enabled; }

    public void setOpenGps(boolean enabled) { openGps = enabled; }

    public void setLocationNotify(boolean enabled) { locationNotify = enabled; }

    public void setIsNeedLocationDescribe(boolean enabled) { needDescribe = enabled; }

    public void setIsNeedLocationPoiList(boolean enabled) { needPoiList = enabled; }

    public void setIgnoreKillProcess(boolean enabled) { ignoreKillProcess = enabled; }

    public void SetIgnoreCacheException(boolean enabled) { ignoreCacheException = enabled; }

    public void setEnableSimulateGps(boolean enabled) { simulateGps = enabled; }
}
