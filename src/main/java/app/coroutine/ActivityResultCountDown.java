/*
 * Serves two callback roles from one object: as a permission-result callback on the main screen,
 * it schedules auto-clean and then runs the screen's clean click if one is set. As a task
 * continuation, it counts down a latch so that a waiting thread can go on.
 */
package app.coroutine;

import androidx.activity.result.ActivityResultCallback;
import com.android.dailylocal.ui.activity.MainActivity;

import app.junk.JunkCleaner;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * target must be a MainActivity for result callbacks and a CountDownLatch for then; any other type
 * throws ClassCastException.
 */
public final class ActivityResultCountDown implements ActivityResultCallback<Map<String, Boolean>>, Continuation<Object, Object> {
   public final Object target;

   public ActivityResultCountDown(Object target) {
      this.target = target;
   }

   @Override
   public final void onActivityResult(Map<String, Boolean> value) {
      MainActivity mainActivity = (MainActivity) this.target;
      JunkCleaner.INSTANCE.scheduleAutoClean();
      MainCleanClick cleanClick = mainActivity.cleanClick;
      if (cleanClick != null) {
         cleanClick.b();
      }

   }

   @Override
   public final Object then(Task task) {
      CountDownLatch latch = (CountDownLatch) this.target;
      latch.countDown();
      // Returns null after the count-down; the task itself and its result are never read.
      return null;
   }
}
