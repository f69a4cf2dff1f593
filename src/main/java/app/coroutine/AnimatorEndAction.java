/*
 * Animator listener that runs the stored action each time the animation ends; cancel, repeat and
 * start are ignored, though a cancelled animator still reports an end.
 */
package app.coroutine;

import android.animation.Animator;

import wb.a_2;

public final class AnimatorEndAction implements Animator.AnimatorListener {
   public final a_2 action;

   public AnimatorEndAction(a_2 action) {
      this.action = action;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.action.b();
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animator) {
   }
}
