/*
 * Main-screen click handler that logs mpage_a and starts a native ad load. It then passes
 * adAction.j the key 1 and a follow-up that runs the clean click.
 */
package app.coroutine;

import android.view.View;

import ad.AdType;
import analytics.Analytics;
import com.android.dailylocal.ui.activity.MainActivity;
import wb.p_2;

public final class MainAdClickOne implements View.OnClickListener {
   public final p_2 adAction;
   public final MainActivity activity;

   public MainAdClickOne(p_2 adAction, MainActivity activity) {
      this.adAction = adAction;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Analytics.logEvent$default(Analytics.INSTANCE, "mpage_a", null, 14);
      AdType.NATIVE.loadAd();
      this.adAction.j("1", new MainReloadOne(this.activity));
   }
}
