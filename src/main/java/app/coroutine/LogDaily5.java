/*
 * Shared single instance that writes daily set to 5 into the receiver, which must be a Bundle, or
 * the cast fails.
 */
package app.coroutine;

import android.os.Bundle;

import nb.h_2;
import wb.l_2;
import xb.g_2;

public final class LogDaily5 extends g_2 implements l_2 {
   public static final LogDaily5 INSTANCE = new LogDaily5();

   public LogDaily5() {
      super(1);
   }

   @Override
   public final Object k(Object receiver) {
      Bundle bundle = (Bundle) receiver;
      bundle.putString("daily", "5");
      return h_2.a;
   }
}
