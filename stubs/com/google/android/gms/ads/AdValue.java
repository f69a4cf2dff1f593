// Stand-in for Google Mobile Ads' AdValue: the revenue of one paid impression, in micros of currencyCode.
package com.google.android.gms.ads;

public final class AdValue {
    public @interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }

    /**
     * The SDK gives these values through getPrecisionType, getCurrencyCode and getValueMicros, not
     * through public fields.
     */
    public final int precisionType;
    public final String currencyCode;
    public final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}
