// Stand-in for the Baidu location SDK's LocationClient, as a device stand-in: it reports the
// position given by the system property teamgo.location ("lat,lng" or "lat,lng,address";
// default DEFAULT_LOCATION) to its listeners on the main thread, once after start() and then
// every scan span (when it is 1000 ms or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String DEFAULT_LOCATION = "39.9042,116.4074";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            String[] parts = System.getProperty("teamgo.location", DEFAULT_LOCATION).split(",", 3);
            String address = null;
            if ("all".equals(option.addrType)) {
                address = parts.length > 2 ? parts[2] : parts[0] + "," + parts[1];
            }
            BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), address);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
