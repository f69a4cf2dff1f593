/*
 * Main-screen click handler that logs mpage_b and starts a native ad load. It then passes
 * adAction.j the key 2 and a follow-up action that opens the phone boost screen.
 */
package app.coroutine;

import android.view.View;

import ad.AdType;
import analytics.Analytics;
import com.android.dailylocal.ui.activity.MainActivity;
import wb.p_2;

public final class MainAdClickThree implements View.OnClickListener {
   public final p_2 adAction;
   public final MainActivity activity;

   public MainAdClickThree(p_2 adAction, MainActivity activity) {
      this.adAction = adAction;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Analytics.logEvent$default(Analytics.INSTANCE, "mpage_b", null, 14);
      AdType.NATIVE.loadAd();
      this.adAction.j("2", new MainPhoneBoostClick(this.activity));
   }
}
