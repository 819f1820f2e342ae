/*
 * Wraps a single ComposeView in a data binding that has no variables and no observed fields. Its
 * only state is mDirtyFlags. invalidateAll() sets it to 1 and asks for a rebind,
 * hasPendingBindings() reports whether it is nonzero, and executeBindings() sets it back to 0
 * without touching the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBinding extends androidx.databinding.ViewDataBinding  {

  public static final int DEFAULT_FLAG = 0;

  public long mDirtyFlags;

  public final ComposeView composeView;

  public ComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
    // DEFAULT_FLAG, 0, is passed as the count of observed local fields, so there is nothing for
    // onFieldChange() to watch.
    super(bindingComponent, root, DEFAULT_FLAG);
    this.composeView = composeView;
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int localFieldId, Object object) {
    return false;
  }

}
