/*
 * Shared instance that takes a source string and logs a success_one analytics event, with
 * parameters filled in by LogDailyWithSource for that source.
 */
package app.coroutine;

import analytics.Analytics;
import nb.h_2;
import wb.l_2;
import xb.g_2;

public final class LogSuccessOne extends g_2 implements l_2 {
   public static final LogSuccessOne INSTANCE = new LogSuccessOne();

   public LogSuccessOne() {
      super(1);
   }

   @Override
   public final Object k(Object value) {
      String source = (String) value;
      // last argument is the default-argument mask
      Analytics.logEvent$default(Analytics.INSTANCE, "success_one", new LogDailyWithSource(source), 6);
      return h_2.a;
   }
}
