package app.coroutine;

import android.app.Activity;
import android.content.Intent;

import com.android.dailylocal.ui.activity.CleanActivity;
import com.android.dailylocal.ui.activity.MainActivity;

import nb.h_2;
import state.AppState;
import wb.a_2;
import xb.g_2;

/**
 * Opens the clean screen; both activity-result callbacks run it through MainActivity.cleanClick.
 */
public final class MainCleanClick extends g_2 implements a_2 {
   public final MainActivity activity;

   public MainCleanClick(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      MainActivity mainActivity = this.activity;
      // Skipped while AppState.isBackground is true; unlike the other main-screen clicks, no
      // extra_from is set.
      if (!AppState.isBackground) {
         Intent intent = new Intent(mainActivity, CleanActivity.class);
         // FLAG_ACTIVITY_NEW_TASK when started from a non-activity context
         if (!(mainActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         mainActivity.startActivity(intent);
      }

      return h_2.a;
   }
}
