/*
 * Action that opens the CPU cooler screen from the main activity and returns h_2.a whether or not
 * a screen was started.
 */
package app.coroutine;

import android.app.Activity;
import android.content.Intent;

import com.android.dailylocal.ui.activity.CpuCoolerActivity;
import com.android.dailylocal.ui.activity.MainActivity;

import nb.h_2;
import state.AppState;
import wb.a_2;
import xb.g_2;

public final class MainCpuCoolerClick extends g_2 implements a_2 {
   public final MainActivity activity;

   public MainCpuCoolerClick(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      MainActivity mainActivity = this.activity;
      // Nothing is started while AppState.isBackground is true; extra_from marks the main-screen
      // origin.
      if (!AppState.isBackground) {
         // An explicit intent names the target class directly, so the launch does not depend on
         // resolving an action.
         Intent intent = new Intent(mainActivity, CpuCoolerActivity.class);
         intent.putExtra("extra_from", "FROM_MAIN_CLICK");
         // FLAG_ACTIVITY_NEW_TASK when started from a non-activity context
         if (!(mainActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         mainActivity.startActivity(intent);
      }

      // Returned on both branches, so a caller cannot tell from the result whether the screen
      // opened.
      return h_2.a;
   }
}
