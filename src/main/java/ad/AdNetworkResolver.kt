package ad

import com.google.android.gms.ads.AdValue

/** Names the ad network for the "network" slot of the paid-impression report. */
object AdNetworkResolver {
    /**
     * An AdValue carries no network name, only how its value was measured: a publisher-provided
     * value is the manual CPM of a mediation group, so the ad came from a mediated network; every
     * other precision is the value the AdMob network reports for its own ads.
     */
    fun resolveNetwork(adValue: AdValue): String =
        if (adValue.precisionType == AdValue.PrecisionType.PUBLISHER_PROVIDED) "mediation" else "admob"
}
