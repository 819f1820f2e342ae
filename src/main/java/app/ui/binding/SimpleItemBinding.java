/*
 * Concrete include binding that forwards a caller-chosen local field count to the base and keeps
 * one synchronized dirty flag. invalidateAll() sets it and requests a rebind, executeBindings()
 * clears it without touching any view, and hasPendingBindings() reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SimpleItemBinding extends BaseIncludeBinding {
  /**
   * Starts at 0; the constructor does not assign it.
   */
  public long mDirtyFlags;

  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    // The single view id maps to slot 1.
    viewIdValues.put(2131363178, 1);
  }

  public SimpleItemBinding(final int localFieldCount, @NonNull final View root,
      final Object bindingComponent) {
    // Unlike the other concrete bindings, the local field count comes from the caller and reaches
    // the data-binding base unchanged.
    super(localFieldCount, root, bindingComponent);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing is the only work of a binding pass.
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
   * Overwrites all bits with 1 and calls requestRebind() after leaving the lock.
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
    // Returns false even when a positive local field count was passed, so a field change never
    // marks this binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // False for every variableId.
      return false;
  }
}
