package app.coroutine;

import android.content.Intent;
import android.view.View;

import com.android.dailylocal.ui.activity.GuideActivity;
import com.android.dailylocal.ui.activity.MainActivity;

import state.AppState;

public final class GuideFinishListener implements View.OnClickListener {
   public final GuideActivity activity;

   public GuideFinishListener(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GuideActivity guide = this.activity;
      // Main opens only when AppState.isBackground is false, but the guide finishes either way, so a
      // click always leaves it.
      if (!AppState.isBackground) {
         Intent intent = new Intent(guide, MainActivity.class);
         intent.putExtra("extra_from", "FROM_APP_GUIDE");
         guide.startActivity(intent);
      }

      guide.finish();
   }
}
