/*
 * Fills an event Bundle with daily set to 1 and daily2 set to the source given at construction, so
 * each event records its origin.
 */
package app.coroutine;

import android.os.Bundle;

import nb.h_2;
import wb.l_2;
import xb.g_2;

public final class LogDailyWithSource extends g_2 implements l_2 {
   public final String source;

   public LogDailyWithSource(String source) {
      super(1);
      this.source = source;
   }

   @Override
   public final Object k(Object receiver) {
      Bundle bundle = (Bundle) receiver;
      bundle.putString("daily", "1");
      bundle.putString("daily2", this.source);
      return h_2.a;
   }
}
