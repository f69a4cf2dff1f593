/*
 * Click listener on the result screen that opens the battery saver screen from there.
 */
package app.coroutine;

import android.content.Intent;
import android.view.View;

import com.android.dailylocal.ui.activity.BatterySaverActivity;
import com.android.dailylocal.ui.activity.ResultActivity;

import state.AppState;

public final class ResultToBatterySaverListener implements View.OnClickListener {
   public final ResultActivity activity;

   public ResultToBatterySaverListener(ResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ResultActivity result = this.activity;
      // Starts battery saver tagged FROM_RESULT_PAGE without finishing the result screen; does
      // nothing while AppState.isBackground is true.
      if (!AppState.isBackground) {
         // No new-task flag is added, since the context is the result activity itself, which
         // starts the screen in its own task.
         Intent intent = new Intent(result, BatterySaverActivity.class);
         intent.putExtra("extra_from", "FROM_RESULT_PAGE");
         result.startActivity(intent);
      }

   }
}
