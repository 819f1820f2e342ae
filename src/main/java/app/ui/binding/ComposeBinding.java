package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

/**
 * Wraps a single ComposeView. The dirty-flag cycle is the same as in MinimalBinding.
 */
public final class ComposeBinding extends V2.i_2  {

  public static final int DEFAULT_FLAG = 0;

  public long mDirtyFlags;

  public final ComposeView composeView;

  public ComposeBinding(V2.c_2 bindingComponent, View root, ComposeView composeView) {
    // DEFAULT_FLAG, which is zero, goes where MinimalBinding passes localFieldCount.
    super(DEFAULT_FLAG, root, bindingComponent);
    this.composeView = composeView;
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

  @Override
  public final boolean X(int localFieldId, Object object) {
    return false;
  }

}
