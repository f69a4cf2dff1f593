/*
 * Makes a view click act like pressing back on the result screen by handing it to that screen's
 * onBackPressed.
 */
package app.coroutine;

import android.view.View;

import com.android.dailylocal.ui.activity.ResultActivity;

public final class ResultBackListener implements View.OnClickListener {
   public final ResultActivity activity;

   public ResultBackListener(ResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
