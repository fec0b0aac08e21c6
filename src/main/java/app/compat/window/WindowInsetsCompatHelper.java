/*
 * Thin wrappers for window-insets animation: building animation bounds, casting a listener,
 * pushing insets into a controller, and asking a WindowInsetsController to hand over control of
 * inset animation.
 */
package app.compat.window;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCompatHelper {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimationControlListener asWindowInsetsAnimationControlListener(
      Object listener
   ) {
      return (WindowInsetsAnimationControlListener) listener;
   }

   public static void noOp() {
   }

   public static void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
      // Alpha 1.0 keeps the insets fully opaque, and fraction 0.0 reports the animation as at its
      // start.
      controller.setInsetsAndAlpha(insets, 1.0F, 0.0F);
   }

   public static void controlWindowInsetsAnimation(
      WindowInsetsController controller,
      int types,
      CancellationSignal cancellationSignal,
      WindowInsetsAnimationControlListener listener
   ) {
      // A duration of -1 and a null interpolator leave the timing to the caller, who drives the
      // animation through the controller that listener receives.
      controller.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
   }
}
