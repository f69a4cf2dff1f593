/*
 * Action bound to a loading screen; each call to b asks that screen to show its interstitial, then
 * returns h_2.a.
 */
package app.coroutine;

import com.android.dailylocal.ui.activity.LoadingActivity;

import nb.h_2;
import wb.a_2;
import xb.g_2;

public final class LoadingStep extends g_2 implements a_2 {
   public final LoadingActivity activity;

   public LoadingStep(LoadingActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      LoadingActivity.showInterstitial(this.activity);
      return h_2.a;
   }
}
