/*
 * Click listener that sends a tap on a view to the phone boost screen's back handling, so it acts
 * like the system back key.
 */
package app.coroutine;

import android.view.View;

import com.android.dailylocal.ui.activity.PhoneBoostActivity;

public final class PhoneBoostBackListener implements View.OnClickListener {
   public final PhoneBoostActivity activity;

   public PhoneBoostBackListener(PhoneBoostActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
