// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a plain map view. Its one child draws the
// markers of its BaiduMap around the centre of the map status.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map;
    private boolean zoomControls = true;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View canvas = new MapCanvas(context);
        addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(canvas);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only stored: no zoom buttons are drawn here, while the Baidu SDK shows or hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }


    /**
     * onResume, onPause and onDestroy are empty here. In the Baidu SDK they resume, pause and
     * release the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private class MapCanvas extends View {
        MapCanvas(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xee, 0xea, 0xe2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            MapStatus status = map.getMapStatus();
            // 2^zoom pixels per degree is a rough Mercator-free scale, enough to place nearby markers.
            double scale = Math.pow(2, status.zoom);
            for (MarkerOptions m : map.getMarkers()) {
                if (m.position == null || m.icon == null) continue;
                Drawable icon = getResources().getDrawable(m.icon.resourceId);
                double dx = 0, dy = 0;
                if (status.target != null) {
                    dx = (m.position.longitude - status.target.longitude) * scale;
                    dy = (status.target.latitude - m.position.latitude) * scale;
                }
                int x = (int) (getWidth() / 2 + dx), y = (int) (getHeight() / 2 + dy);
                int iconWidth = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 40;
                int iconHeight = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 40;
                icon.setBounds(x - iconWidth / 2, y - iconHeight, x + iconWidth / 2, y);
                icon.draw(canvas);
            }
        }
    }
}
