/*
 * Concrete web binding that adds a synchronized dirty flag to the abstract holder: invalidateAll()
 * sets it and requests a rebind, executeBindings() clears it without touching the WebView or any
 * other view, and hasPendingBindings() reads it. It accepts no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.customview.TGTGLoadingView;

public final class WebLoadingBinding extends WebLoadingBaseBinding {
  /**
   * Starts at 0 because the constructor leaves it unset; guarded by this object's monitor.
   */
  public long mDirtyFlags;

  /**
   * Four view ids mapped to slots 1 through 4.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131363789, 1);
    viewIdValues.put(2131363788, 2);
    viewIdValues.put(2131363178, 3);
    viewIdValues.put(2131363069, 4);
  }

  public WebLoadingBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Button button,
      @NonNull final TGTGLoadingView lottieLoadingView, @NonNull final WebView webView) {
    // Forwards the button, loading view and WebView unchanged.
    super(bindingComponent, root, button, lottieLoadingView, webView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole binding pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means pending; only 0 and 1 are ever written.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets exactly 1, then calls requestRebind() with the lock released.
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
    // Always false, so field changes never request a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Returns false for every variableId.
      return false;
  }
}
