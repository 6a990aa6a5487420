// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map of a TextureMapView. Keeps its markers
// and status and has its view redrawn when they change (no tiles: there is no map server here).
package com.baidu.mapapi.map;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final View canvas;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12);

    BaiduMap(View canvas) {
        this.canvas = canvas;
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        canvas.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        canvas.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
        canvas.invalidate();
    }
}
