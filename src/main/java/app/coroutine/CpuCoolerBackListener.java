/*
 * Makes a view click act like pressing back on the CPU cooler screen by handing it to its
 * onBackPressed.
 */
package app.coroutine;

import android.view.View;

import com.android.dailylocal.ui.activity.CpuCoolerActivity;

public final class CpuCoolerBackListener implements View.OnClickListener {
   public final CpuCoolerActivity activity;

   public CpuCoolerBackListener(CpuCoolerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }
}
