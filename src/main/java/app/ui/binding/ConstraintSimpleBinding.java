package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * mDirtyFlags starts at 0 because this constructor never sets it, so hasPendingBindings() reports false until invalidateAll()
 * runs.
 */
public final class ConstraintSimpleBinding extends ConstraintBaseBinding {
  public long mDirtyFlags;

  /**
   * Built once in the static block and shared by all instances; two entries, mapped to 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362412, 1);
    viewIdValues.put(2131363667, 2);
  }

  public ConstraintSimpleBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout constraintLayout) {
    super(bindingComponent, root, constraintLayout);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Any nonzero flag counts as dirty; the read holds the same lock that executeBindings() and invalidateAll() write under.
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

  /**
   * Overwrites all bits with 1, then calls requestRebind() only after the lock is released.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Rejects every variable id; the value is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      return false;
  }
}
