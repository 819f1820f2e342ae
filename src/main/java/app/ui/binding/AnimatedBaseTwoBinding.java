/*
 * Abstract data-binding holder that keeps a single Lottie animation view next to the root; the
 * dirty-flag logic lives in its concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedBaseTwoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Fixed at 0 by the static initializer; being final, it cannot change afterwards.
   */
  public static final int sIncludeIndex;

  @NonNull
  public final LottieAnimationView animationView;

  static {
    sIncludeIndex = 0;
  }

  public AnimatedBaseTwoBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final LottieAnimationView animationView) {
    // Passes 0 observable local fields to the base, then stores the animation view once.
    super(bindingComponent, root, 0);
    this.animationView = animationView;
  }
}
