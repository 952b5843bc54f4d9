// Stand-in for the Baidu map SDK's MapView: a plain view that layouts inflate; it draws no map
// and holds the BaiduMap that keeps what is set on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The stand-in renders no map, so its lifecycle has nothing to resume, pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
