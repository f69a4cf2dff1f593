/*
 * Final concrete wrapper that passes an Activity straight to BaseActivityWrapper's constructor.
 */
package app.styles;

import android.app.Activity;

public final class ActivityWrapper extends BaseActivityWrapper {
   public ActivityWrapper(Activity activity) {
      super(activity);
   }
}
