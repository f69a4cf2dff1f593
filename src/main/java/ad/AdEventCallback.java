/*
 * Full-screen ad callback bound to one AdInstance and ad type. Closing the ad or failing to show
 * it runs the optional onClose hook. A click adds to the stored click counter, and an impression
 * runs the instance's onDismiss hook.
 */
package ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdEventCallback extends FullScreenContentCallback {
    public final Function0<Unit> $onClose;
    public final AdInstance $this_attachCallback;
    public final AdType $adType;

    public AdEventCallback(AdType adType, Function0<Unit> onClose, AdInstance adInstance) {
        this.$adType = adType;
        this.$onClose = onClose;
        this.$this_attachCallback = adInstance;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Function0<Unit> onClose = this.$onClose;
        if (onClose != null) {
            onClose.invoke();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Function0<Unit> onClose = this.$onClose;
        if (onClose != null) {
            onClose.invoke();
        }
    }

    @Override
    public final void onAdClicked() {
        DailyAdCounter.recordClick(this.$adType);
    }

    @Override
    public final void onAdImpression() {
        // onDismiss is read from the instance when the impression arrives, so a hook assigned
        // after construction is still picked up; a null hook means nothing runs.
        Function0<Unit> onDismiss = this.$this_attachCallback.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
