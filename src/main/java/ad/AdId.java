/*
 * Value type naming one ad unit by its id string, platform label and an integer sort key, with
 * equality and hashing over all three.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;
public final class AdId {
    public final int sortKey;
    public final String id;
    public final String platform;

    public AdId(int sortKey, String id, String platform) {
        this.sortKey = sortKey;
        this.id = id;
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "AdId(sortKey=" + this.sortKey + ", id=" + this.id + ", platform=" + this.platform + ')';
    }

    @Override
    public int hashCode() {
        // Calls hashCode on id and platform directly, so a null in either throws
        // NullPointerException here, even though equals tolerates nulls through
        // Intrinsics.areEqual.
        return (((Integer.hashCode(this.sortKey) * 31) + this.id.hashCode()) * 31) + this.platform.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AdId)) {
                return false;
            }
            AdId adId = (AdId) other;
            if (this.sortKey != adId.sortKey || !Intrinsics.areEqual(this.id, adId.id) || !Intrinsics.areEqual(this.platform, adId.platform)) {
                return false;
            }
        }
        return true;
    }
}
