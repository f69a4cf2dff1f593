/*
 * Click listener on the result screen that opens the CPU cooler screen from there.
 */
package app.coroutine;

import android.content.Intent;
import android.view.View;

import com.android.dailylocal.ui.activity.CpuCoolerActivity;
import com.android.dailylocal.ui.activity.ResultActivity;

import state.AppState;

public final class ResultToCpuCoolerListener implements View.OnClickListener {
   public final ResultActivity activity;

   public ResultToCpuCoolerListener(ResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ResultActivity result = this.activity;
      // Starts CPU cooler tagged FROM_RESULT_PAGE without finishing the result screen; does
      // nothing while AppState.isBackground is true.
      if (!AppState.isBackground) {
         // No new-task flag is added, since the context is the result activity itself, which
         // starts the screen in its own task.
         Intent intent = new Intent(result, CpuCoolerActivity.class);
         intent.putExtra("extra_from", "FROM_RESULT_PAGE");
         result.startActivity(intent);
      }

   }
}
