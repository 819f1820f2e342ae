/*
 * Concrete constraint binding with one mapped view id and a dirty flag kept under this object's
 * lock. invalidateAll() sets the flag and requests a rebind, executeBindings() clears it without
 * writing any view, and hasPendingBindings() reports whether it is set. No variables are accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSimpleTwoBinding extends ConstraintBaseBinding {
  /**
   * Starts at 0, since the constructor does not assign it; only 0 and 1 are written later.
   */
  public long mDirtyFlags;

  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    // The single view id goes to slot 1.
    viewIdValues.put(2131363280, 1);
  }

  public ConstraintSimpleTwoBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout constraintLayout) {
    // Forwards its arguments unchanged; nothing else is set up.
    super(bindingComponent, root, constraintLayout);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is all a binding pass does here.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, read under the same lock as the writes.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces any bits with 1, then calls requestRebind() outside the lock.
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
    // Always false: no field change leads to a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Refuses every variable id.
      return false;
  }
}
