/*
 * Starts a one-shot location request as soon as it is constructed, in high-accuracy mode with GPS
 * and address lookup, since the city comes from the address. The first result stops the client and
 * is cached under "city", and citySucceed is then called if a listener is set.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位当前城市，保存到缓存"city"后回调citySucceed
 */
public class CityUtils {

    private final Activity activity;
    private final LocationClient locationClient;
    private CityResult cityResult;

    /**
     * @param tag 未使用（MainActivity传null）
     */
    public CityUtils(Activity activity, Object tag) {
        this.activity = activity;
        locationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping first makes the lookup one-shot, so later fixes are not delivered.
                locationClient.stop();
                // A missing location or city leaves the cache untouched and skips the callback.
                if (location != null && location.getCity() != null) {
                    CacheUtils.putString(CityUtils.this.activity, "city", location.getCity());
                    if (cityResult != null) {
                        cityResult.citySucceed();
                    }
                }
            }
        });
        locationClient.start();
    }

    /**
     * Set after the constructor has already started the request; a result that arrives before this
     * call is still cached, but no callback runs.
     */
    public void setCityResult(CityResult cityResult) {
        this.cityResult = cityResult;
    }

    public interface CityResult {
        void citySucceed();
    }
}
