package app.coroutine;

import androidx.activity.n_2;
import com.android.dailylocal.ui.activity.GuideActivity;

import d0.d_2;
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
      guide.job = n_2.k(d_2.j(guide), null, new GuideResultCoroutine(this.activity, null), 3);
      return h_2.a;
   }
}
