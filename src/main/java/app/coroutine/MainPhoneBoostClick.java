/*
 * Action run when the main screen's phone boost entry is chosen. It hides the boost layout at once
 * and launches BoostClickCoroutine in the activity's lifecycle scope. It then opens the phone
 * boost screen, tagged as a main-screen click, unless AppState.isBackground is true. The coroutine
 * starts before the screen change and is not awaited, so it runs alongside the new activity.
 */
package app.coroutine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import com.android.dailylocal.ui.activity.MainActivity;
import com.android.dailylocal.ui.activity.PhoneBoostActivity;

import databinding.MainBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nb.h_2;
import state.AppState;
import wb.a_2;
import xb.g_2;

public final class MainPhoneBoostClick extends g_2 implements a_2 {
   public final MainActivity activity;

   public MainPhoneBoostClick(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object b() {
      MainActivity mainActivity = this.activity;
      int code = MainActivity.REQUEST_CODE;
      ((MainBinding) mainActivity.getViewBinding()).phoneBoostLayout.setVisibility(View.GONE);
      // The lifecycle scope ties the coroutine to the main activity, so the coroutine is cancelled
      // when that activity is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BoostClickCoroutine(mainActivity, null));
      mainActivity = this.activity;
      if (!AppState.isBackground) {
         Intent intent = new Intent(mainActivity, PhoneBoostActivity.class);
         intent.putExtra("extra_from", "FROM_MAIN_CLICK");
         // FLAG_ACTIVITY_NEW_TASK when started from a non-activity context
         if (!(mainActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         mainActivity.startActivity(intent);
      }

      return h_2.a;
   }
}
