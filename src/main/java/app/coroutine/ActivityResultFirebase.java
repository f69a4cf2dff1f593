/*
 * Pairs an activity-result callback with a messaging success listener in one class. The result
 * path matches the permission path: schedule auto-clean, then run the main screen's clean click
 * when one is present. The success path casts the delivered value to o0_2 and acts only when
 * messaging.g.b() is true and subscriber.h.a() is non-null.
 */
package app.coroutine;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.android.dailylocal.ui.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.junk.JunkCleaner;
import ha.o0_2;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * target is a MainActivity for results and a FirebaseMessaging for onSuccess; other types throw
 * ClassCastException.
 */
public final class ActivityResultFirebase implements ActivityResultCallback<ActivityResult>, OnSuccessListener<Object> {
   public final Object target;

   public ActivityResultFirebase(Object target) {
      this.target = target;
   }

   @Override
   public final void onActivityResult(ActivityResult value) {
      MainActivity mainActivity = (MainActivity) this.target;
      JunkCleaner.INSTANCE.scheduleAutoClean();
      MainCleanClick cleanClick = mainActivity.cleanClick;
      if (cleanClick != null) {
         cleanClick.b();
      }

   }

   @Override
   public final void onSuccess(Object value) {
      FirebaseMessaging messaging = (FirebaseMessaging) this.target;
      o0_2 subscriber = (o0_2) value;
      if (messaging.g.b() && subscriber.h.a() != null) {
         boolean flag;
         // read the flag under the subscriber's lock
         synchronized (subscriber) {
            flag = subscriber.g;
         }

         // g(0L) runs only when the flag read under the lock was false, and the call itself is
         // made after the lock is released.
         if (!flag) {
            subscriber.g(0L);
         }
      }

   }
}
