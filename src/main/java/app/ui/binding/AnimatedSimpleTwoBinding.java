/*
 * Second concrete animation binding, with the same single synchronized dirty flag: invalidateAll()
 * sets it and requests a rebind, executeBindings() only resets it, and hasPendingBindings() tests
 * it. Its id map differs from AnimatedSimpleBinding only in the third view id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedSimpleTwoBinding extends AnimatedBaseTwoBinding {
  /**
   * Starts at 0 because the constructor never assigns it; guarded by this object's monitor.
   */
  public long mDirtyFlags;

  /**
   * Three view ids mapped to slots 1, 2 and 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362975, 1);
    viewIdValues.put(2131361923, 2);
    viewIdValues.put(2131361817, 3);
  }

  public AnimatedSimpleTwoBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final LottieAnimationView lottieAnimationView) {
    // Only forwards the component, root and animation view; no flag is set here.
    super(bindingComponent, root, lottieAnimationView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the only work done by a binding pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the 1 set by invalidateAll(), counts as pending.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces any bits with 1; requestRebind() runs after the lock is released.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Refuses every variable id.
      return false;
  }
}
