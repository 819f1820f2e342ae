/*
 * Concrete constraint binding that maps two view ids and tracks a single dirty flag under this
 * object's lock. invalidateAll() marks the flag and requests a rebind, whose pass only resets it.
 * It accepts no variables and reacts to no field changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The flag starts at 0; invalidateAll() sets it and executeBindings() clears it.
 */
public final class ConstraintPairBinding extends ConstraintBaseBinding {
  public long mDirtyFlags;

  /**
   * Two view ids mapped to slot indexes 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131363210, 1);
    viewIdValues.put(2131363712, 2);
  }

  public ConstraintPairBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout constraintLayout) {
    // Only forwards the component, root and constraint layout; no view lookup or flag write
    // happens here.
    super(bindingComponent, root, constraintLayout);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view is updated; clearing the flag is the entire binding pass.
      mDirtyFlags = 0;
    }
  }

  /**
   * Nonzero is dirty; the read is synchronized with executeBindings() and invalidateAll().
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The write is locked and requestRebind() runs after the block, so the rebind request is
      // made without holding this monitor.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Every variableId is refused with false.
      return false;
  }
}
