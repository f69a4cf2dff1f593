/*
 * Revenue hook for one loaded interstitial. On each paid event it first logs the value through
 * AdRevenueLogger with format "INTERSTITIAL". It then builds an impression record from the
 * AdInstance, the loaded ad's unit id, the network resolved from the AdValue and two stored IP
 * strings, and queues it with Tba. The adapter label, instance and target are fixed at
 * construction.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.OnPaidEventListener;
import app.analytics.SendAdImpressionLambda;
import app.analytics.Tba;
import state.AppState;
import com.tencent.mmkv.MMKV;
import ads.revenue.AdRevenueLogger;

/**
 * Paid-event handler for interstitial ads. $target must be the loaded InterstitialAd, or the cast below
 * throws ClassCastException.
 */
public final class InterstitialAdReporter implements OnPaidEventListener {
    public final String $adapter;
    public final AdInstance $ad;
    public final Object $target;
    public final AdNetworkResolver $platform;

    public InterstitialAdReporter(String adapter, AdInstance adInstance, Object target) {
        this.$adapter = adapter;
        this.$ad = adInstance;
        this.$target = target;
        // The resolver is not a constructor argument, so every reporter uses the shared
        // AdNetworkResolver singleton.
        this.$platform = AdNetworkResolver.INSTANCE;
    }

    // Logs the paid impression locally and sends it to the tracking backend.
    @Override
    public final void onPaidEvent(AdValue adValue) {
        String $adapter = this.$adapter;
        AdInstance $ad = this.$ad;
        Object $target = this.$target;
        AdNetworkResolver this$0 = this.$platform;
        Intrinsics.checkNotNullParameter($adapter, "$adapter");
        Intrinsics.checkNotNullParameter($ad, "$ad");
        // These checks reject a null adapter, instance or resolver before anything is logged, so a
        // failed check produces neither the local log nor the request.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AdRevenueLogger.logImpressionRevenue(adValue, $adapter, "INTERSTITIAL");
        long trackRevenueValue = adValue.valueMicros;
        // trackAdUnitId is the configured id from AdId, while trackRealId is read from the loaded
        // ad object.
        String trackAdUnitId = $ad.adId.id;
        String trackPosition = $ad.adType.name();
        String trackRealId = ((InterstitialAd) $target).getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(trackRealId, "target.adUnitId");
        String trackNetwork = this$0.resolveNetwork(adValue);
        MMKV mmkv = AppState.mmkv;
        MMKV checkedMmkv = null;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        // Both IP values are decoded from the same "app_device_ip" entry and may be null when
        // nothing is stored. Any null is passed on to the request as is.
        String externalIp = mmkv.decodeString("app_device_ip");
        MMKV secondMmkv = AppState.mmkv;
        if (secondMmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
        } else {
            checkedMmkv = secondMmkv;
        }
        String internalIp = checkedMmkv.decodeString("app_device_ip");
        Intrinsics.checkNotNullParameter(trackAdUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(trackPosition, "position");
        // The source is always "admob" and the format "interstitial". adValue.valueMicros goes through
        // unconverted as the revenue value.
        Tba.INSTANCE.request(new SendAdImpressionLambda(trackRevenueValue, $adapter, "admob", trackAdUnitId, trackPosition, trackRealId, "interstitial", trackNetwork, externalIp, internalIp, null));
    }
}
