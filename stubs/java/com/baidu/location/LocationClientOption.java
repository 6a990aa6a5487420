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

    public void setIsNeedAddress(boolean b) { needAddress = b; }

    public void setOpenGps(boolean b) { openGps = b; }

    public void setLocationNotify(boolean b) { locationNotify = b; }

    public void setIsNeedLocationDescribe(boolean b) { needDescribe = b; }

    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }

    public void setIgnoreKillProcess(boolean b) { ignoreKillProcess = b; }

    public void SetIgnoreCacheException(boolean b) { ignoreCacheException = b; }

    public void setEnableSimulateGps(boolean b) { simulateGps = b; }
}
