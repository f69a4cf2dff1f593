/*
 * Converts dp to pixels using the system display density; for example, 16 dp at density 2.75 gives
 * 44 px.
 */
package ad;

import android.content.res.Resources;

/** Converts layout sizes for views that are placed in code. */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    /** dp to pixels at the screen density, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
