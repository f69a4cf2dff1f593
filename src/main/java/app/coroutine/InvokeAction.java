/*
 * Wraps another action so that calling b runs it, drops its result and returns h_2.a instead.
 */
package app.coroutine;

import nb.h_2;
import wb.a_2;
import xb.g_2;

public final class InvokeAction extends g_2 implements a_2 {
   public final a_2<h_2> action;

   public InvokeAction(a_2<h_2> action) {
      super(0);
      this.action = action;
   }

   @Override
   public final Object b() {
      this.action.b();
      return h_2.a;
   }
}
