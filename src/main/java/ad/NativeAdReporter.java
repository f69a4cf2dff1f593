/*
 * Revenue hook for a native ad. Each paid event is logged through AdRevenueLogger as "NATIVE",
 * then sent to Tba as an impression with source "admob" and format "native". It holds no loaded ad
 * object, so both the ad unit id and the real id come from the AdInstance's AdId.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import app.analytics.SendAdImpressionLambda;
import app.analytics.Tba;
import state.AppState;
import com.tencent.mmkv.MMKV;
import ads.revenue.AdRevenueLogger;

public final class NativeAdReporter implements OnPaidEventListener {
    public final String $adapter;
    public final AdInstance $ad;
    public final AdNetworkResolver $platform;

    public NativeAdReporter(String adapter, AdInstance adInstance) {
        this.$adapter = adapter;
        this.$ad = adInstance;
        this.$platform = AdNetworkResolver.INSTANCE;
    }

    // Logs the paid impression locally and sends it to the tracking backend.
    @Override
    public final void onPaidEvent(AdValue adValue) {
        String $adapter = this.$adapter;
        AdInstance $ad = this.$ad;
        AdNetworkResolver this$0 = this.$platform;
        Intrinsics.checkNotNullParameter($adapter, "$adapter");
        Intrinsics.checkNotNullParameter($ad, "$ad");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Local revenue logging happens first, so it has already run if a later step throws, for
        // example when the MMKV store is unset.
        AdRevenueLogger.logImpressionRevenue(adValue, $adapter, "NATIVE");
        // adValue.valueMicros is passed through unconverted as the revenue value.
        long trackRevenueValue = adValue.valueMicros;
        String trackAdUnitId = $ad.adId.id;
        String trackPosition = $ad.adType.name();
        // realId repeats the configured AdId id, because no loaded ad is available here to supply
        // its unit id.
        String trackRealId = $ad.adId.id;
        String trackNetwork = this$0.resolveNetwork(adValue);
        MMKV mmkv = AppState.mmkv;
        MMKV checkedMmkv = null;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
            mmkv = null;
        }
        // Both IP strings come from the "app_device_ip" entry and may be null if it was never
        // stored.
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
        Intrinsics.checkNotNullParameter(trackRealId, "realId");
        // For example, valueMicros 2500 is sent as 2500, which AdValue defines as 0.0025 currency
        // units. The final argument is passed as null.
        Tba.INSTANCE.request(new SendAdImpressionLambda(trackRevenueValue, $adapter, "admob", trackAdUnitId, trackPosition, trackRealId, "native", trackNetwork, externalIp, internalIp, null));
    }
}
