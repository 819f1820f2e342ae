package app.ui.binding;

import android.view.View;

/**
 * Binding with no views of its own. mDirtyFlags is 0 when clean and 1 after U().
 */
public final class MinimalBinding extends V2.i_2  {

  public long mDirtyFlags;



  public MinimalBinding(int localFieldCount, View root, Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }

  @Override
  public final void P() {
    synchronized(this) {
      mDirtyFlags = 0;
      return;
    }
  }

  @Override
  public final boolean S() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void U() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    Z();
  }

  /**
   * Returns false for every field, so only U() marks this binding dirty.
   */
  @Override
  public final boolean X(int localFieldId, Object object) {
    return false;
  }

}
