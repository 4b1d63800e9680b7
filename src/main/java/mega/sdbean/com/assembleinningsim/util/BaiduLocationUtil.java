package mega.sdbean.com.assembleinningsim.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashSet;
import java.util.Set;

import mega.sdbean.com.assembleinningsim.application.AIIMApplication;

/**
 * The app's one location client. It runs while any listener is registered, with a fix (address and
 * nearby places included) every few seconds, and stops when the last one leaves.
 */
public class BaiduLocationUtil {

    private static final int SCAN_SPAN = 3000;

    private static BaiduLocationUtil instance;

    private final LocationClient mClient;
    private final Set<BDAbstractLocationListener> mListeners = new HashSet<>();

    private BaiduLocationUtil() {
        mClient = new LocationClient(AIIMApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        mClient.setLocOption(option);
    }

    public static synchronized BaiduLocationUtil getInstance() {
        if (instance == null) {
            instance = new BaiduLocationUtil();
        }
        return instance;
    }

    public synchronized void register(BDAbstractLocationListener listener) {
        if (mListeners.add(listener)) {
            mClient.registerLocationListener(listener);
        }
        if (!mClient.isStarted()) {
            mClient.start();
        } else {
            mClient.requestLocation();
        }
    }

    /**
     * Safe to call for a listener not registered (or already gone).
     */
    public synchronized void unregister(BDAbstractLocationListener listener) {
        if (mListeners.remove(listener)) {
            mClient.unRegisterLocationListener(listener);
        }
        if (mListeners.isEmpty() && mClient.isStarted()) {
            mClient.stop();
        }
    }
}
