/*
 * Makes a view click act like pressing back on the clean screen by handing it to that screen's
 * onBackPressed.
 */
package app.coroutine;

import android.view.View;

import com.android.dailylocal.ui.activity.CleanActivity;

public final class CleanBackListener implements View.OnClickListener {
   public final CleanActivity activity;

   public CleanBackListener(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
