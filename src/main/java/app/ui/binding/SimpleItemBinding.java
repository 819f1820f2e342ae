package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty flag starts at 0 because the constructor never sets it.
 */
public final class SimpleItemBinding extends BaseIncludeBinding {
  public long mDirtyFlags;

  /**
   * One entry, mapped to 1; filled once when the class loads.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131363178, 1);
  }

  public SimpleItemBinding(final int localFieldCount, @NonNull final View root,
      final Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }

  @Override
  public final void P() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean S() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites all bits with 1 and calls Z() after leaving the lock.
   */
  @Override
  public final void U() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    Z();
  }

  /**
   * No variable id is accepted.
   */
  @Override
  public final boolean X(final int variableId, @Nullable final Object variable) {
      return false;
  }
}
