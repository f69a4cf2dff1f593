package app.coroutine;

import android.content.Intent;
import android.view.View;

import com.android.dailylocal.ui.activity.CleanActivity;
import com.android.dailylocal.ui.activity.ResultActivity;

import state.AppState;

public final class ResultToCleanListener implements View.OnClickListener {
   public final ResultActivity activity;

   public ResultToCleanListener(ResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ResultActivity result = this.activity;
      // The result screen stays open after clean starts; while AppState.isBackground is true the
      // click does nothing.
      if (!AppState.isBackground) {
         Intent intent = new Intent(result, CleanActivity.class);
         intent.putExtra("extra_from", "FROM_RESULT_PAGE");
         result.startActivity(intent);
      }

   }
}
