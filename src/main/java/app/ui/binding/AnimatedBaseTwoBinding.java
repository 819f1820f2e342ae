package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One animation view assigned once; the first superclass argument is always 0.
 */
public abstract class AnimatedBaseTwoBinding extends V2.i_2 {
  public static final int sIncludeIndex;

  @NonNull
  public final LottieAnimationView animationView;

  static {
    sIncludeIndex = 0;
  }

  public AnimatedBaseTwoBinding(@Nullable final V2.c_2 bindingComponent,
      @NonNull final View root, @NonNull final LottieAnimationView animationView) {
    super(0, root, bindingComponent);
    this.animationView = animationView;
  }
}
