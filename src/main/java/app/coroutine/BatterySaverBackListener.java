/*
 * Click listener that sends a tap on a view to the battery saver screen's back handling, so it
 * acts like the system back key.
 */
package app.coroutine;

import android.view.View;

import com.android.dailylocal.ui.activity.BatterySaverActivity;

public final class BatterySaverBackListener implements View.OnClickListener {
   public final BatterySaverActivity activity;

   public BatterySaverBackListener(BatterySaverActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
