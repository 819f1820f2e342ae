package app.ui.binding;

import android.view.View;

/**
 * Binding with no views of its own. mDirtyFlags is 0 when clean and 1 after invalidateAll().
 */
public final class MinimalBinding extends androidx.databinding.ViewDataBinding  {

  public long mDirtyFlags;



  public MinimalBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Returns false for every field, so only invalidateAll() marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int localFieldId, Object object) {
    return false;
  }

}
