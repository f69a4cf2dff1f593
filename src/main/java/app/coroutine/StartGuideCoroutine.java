/*
 * Action that starts GuideResultCoroutine in the guide screen's lifecycle scope. It stores the
 * returned Job in that activity's job field, so the activity can check or cancel it later.
 */
package app.coroutine;

import androidx.lifecycle.LifecycleOwnerKt;
import com.android.dailylocal.ui.activity.GuideActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nb.h_2;
import wb.a_2;
import xb.g_2;

public final class StartGuideCoroutine extends g_2 implements a_2 {
   public final GuideActivity activity;

   public StartGuideCoroutine(GuideActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      GuideActivity guide = this.activity;
      // launch in the activity's scope and keep the job
      guide.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(guide), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GuideResultCoroutine(this.activity, null));
      // Returns straight after the launch; the coroutine runs on its own and is not awaited.
      return h_2.a;
   }
}
