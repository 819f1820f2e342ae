/*
 * Concrete animation binding whose only state is a dirty flag guarded by this object's lock:
 * invalidateAll() sets it and requests a rebind, executeBindings() clears it without writing any
 * view, and hasPendingBindings() reports whether it is nonzero. It declares no variables, so
 * setVariable() refuses every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedSimpleBinding extends AnimatedBaseBinding {
  /**
   * Every read and write shown happens inside synchronized(this); only 0 and 1 are ever stored.
   */
  public long mDirtyFlags;

  /**
   * Maps each of three view ids to a slot index, 1 through 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362975, 1);
    viewIdValues.put(2131361923, 2);
    viewIdValues.put(2131361809, 3);
  }

  public AnimatedSimpleBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final LottieAnimationView lottieAnimationView) {
    // The flag is not touched here, so it keeps its default 0 and hasPendingBindings() is false
    // until invalidateAll() runs.
    super(bindingComponent, root, lottieAnimationView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing is the whole binding pass; no view property is written.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces any bits with 1 and calls requestRebind() after releasing the lock.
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
    // Returns false for any field change, so none of them marks this binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // False for every variableId: this binding accepts no variables.
      return false;
  }
}
