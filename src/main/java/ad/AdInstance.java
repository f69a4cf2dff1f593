/*
 * One ad attempt with a fixed type, group and AdId, a creation timestamp, and two mutable fields,
 * loadedAd and onDismiss. The ad callbacks in this package read onDismiss when events arrive.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdInstance {
    public final AdType adType;
    public final AdGroup group;
    public final long createdAtMillis;
    public final AdId adId;
    public Object loadedAd;
    public Function0<Unit> onDismiss;

    public AdInstance(AdType adType, AdGroup group, AdId adId) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(adId, "adId");
        this.adType = adType;
        this.group = group;
        this.adId = adId;
        // Taken from System.currentTimeMillis, so the stamp follows device clock changes rather
        // than elapsed time.
        this.createdAtMillis = System.currentTimeMillis();
    }
}
