/*
 * Immutable value holding six ad limits and timing settings, with field-wise equality, hashing and
 * a readable toString. Two configs with the same six numbers compare equal and hash alike, so
 * either can serve as a map or set key.
 */
package ad;

public final class AdConfig {
    public final int dailyMaxShow;
    public final int dailyMaxClick;
    public final boolean onlyActionClick;
    public final int adEffectiveTime;
    public final int openAdEffectiveTime;
    public final int openPreloadHours;

    /**
     * Stores the arguments as given with no range checks, so zero or negative limits pass through
     * unchanged.
     */
    public AdConfig(int dailyMaxShow, int dailyMaxClick, boolean onlyActionClick, int adEffectiveTime, int openAdEffectiveTime, int openPreloadHours) {
        this.dailyMaxShow = dailyMaxShow;
        this.dailyMaxClick = dailyMaxClick;
        this.onlyActionClick = onlyActionClick;
        this.adEffectiveTime = adEffectiveTime;
        this.openAdEffectiveTime = openAdEffectiveTime;
        this.openPreloadHours = openPreloadHours;
    }

    @Override
    public String toString() {
        return "AdConfig(dailyMaxShow=" + this.dailyMaxShow + ", dailyMaxClick=" + this.dailyMaxClick + ", onlyActionClick=" + this.onlyActionClick + ", adEffectiveTime=" + this.adEffectiveTime + ", openAdEffectiveTime=" + this.openAdEffectiveTime + ", openPreloadHours=" + this.openPreloadHours + ')';
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31, with the boolean counting as 1 or 0. For
        // example, dailyMaxShow 1 with all others 0 gives 31^5 = 28629151, and larger values wrap
        // silently on int overflow.
        return (((((((((Integer.hashCode(this.dailyMaxShow) * 31) + Integer.hashCode(this.dailyMaxClick)) * 31) + (this.onlyActionClick ? 1 : 0)) * 31) + Integer.hashCode(this.adEffectiveTime)) * 31) + Integer.hashCode(this.openAdEffectiveTime)) * 31) + Integer.hashCode(this.openPreloadHours);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise null or a non-AdConfig fails, and
        // then all six fields must match.
        if (this != other) {
            if (!(other instanceof AdConfig)) {
                return false;
            }
            AdConfig adConfig = (AdConfig) other;
            if (this.dailyMaxShow != adConfig.dailyMaxShow || this.dailyMaxClick != adConfig.dailyMaxClick || this.onlyActionClick != adConfig.onlyActionClick || this.adEffectiveTime != adConfig.adEffectiveTime || this.openAdEffectiveTime != adConfig.openAdEffectiveTime || this.openPreloadHours != adConfig.openPreloadHours) {
                return false;
            }
        }
        return true;
    }
}
