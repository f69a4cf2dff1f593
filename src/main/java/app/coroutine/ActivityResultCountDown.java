package app.coroutine;

import androidx.activity.result.ActivityResultCallback;
import com.android.dailylocal.ui.activity.MainActivity;

import app.junk.JunkCleaner;
import j9.i0_2;
import s7.a_2;
import s7.i_2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * target must be a MainActivity for result callbacks and a CountDownLatch for b; any other type
 * throws ClassCastException.
 */
public final class ActivityResultCountDown implements ActivityResultCallback<Map<String, Boolean>>, a_2 {
   public final Object target;

   public ActivityResultCountDown(Object target) {
      this.target = target;
   }

   @Override
   public final void onActivityResult(Map<String, Boolean> value) {
      MainActivity mainActivity = (MainActivity) this.target;
      Map permissions = (Map) value;
      int code = MainActivity.REQUEST_CODE;
      // Permission results are not inspected; auto-clean is scheduled whatever was granted.
      JunkCleaner.INSTANCE.scheduleAutoClean();
      MainCleanClick cleanClick = mainActivity.cleanClick;
      if (cleanClick != null) {
         cleanClick.b();
      }

   }

   @Override
   public final Object b(i_2 task) {
      CountDownLatch latch = (CountDownLatch) this.target;
      ExecutorService executor = i0_2.a;
      latch.countDown();
      return null;
   }
}
