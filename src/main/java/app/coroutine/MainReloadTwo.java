/*
 * Action that runs the main screen's clean-click handling for the stored activity through its
 * companion, then returns h_2.a.
 */
package app.coroutine;

import com.android.dailylocal.ui.activity.MainActivity;

import nb.h_2;
import wb.a_2;
import xb.g_2;

public final class MainReloadTwo extends g_2 implements a_2 {
   public final MainActivity activity;

   public MainReloadTwo(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      MainActivity.Companion.onCleanClick(this.activity);
      return h_2.a;
   }
}
