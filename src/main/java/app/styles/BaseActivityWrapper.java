/*
 * Holds one activity reference, final and set only by the constructor, for subclasses to use.
 */
package app.styles;

import android.app.Activity;

/**
 * Keeps the activity it wraps; ActivityWrapper hands its activity here unchanged.
 */
public class BaseActivityWrapper {
   public final Activity activity;

   public BaseActivityWrapper(Activity activity) {
      this.activity = activity;
   }
}
