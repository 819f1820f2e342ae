/*
 * Concrete screen binding that adds a synchronized dirty flag to the abstract holder without
 * building any view itself. invalidateAll() sets the flag and requests a rebind, executeBindings()
 * resets it without writing to any view, and hasPendingBindings() reports it. The id map assigns
 * fifteen view ids to slots; no variable is accepted and no field change is handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.feature.main.ui.BottomNavigation;

/**
 * The constructor leaves mDirtyFlags at its Java default of 0 until invalidateAll() runs.
 */
public final class MainScreenExtBinding extends MainScreenBinding {
  /**
   * Read and written only inside synchronized(this) blocks.
   */
  public long mDirtyFlags;

  /**
   * Fifteen view ids mapped to slot indexes 2 through 16; no entry uses slot 0 or 1.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131363572, 2);
    viewIdValues.put(2131362316, 3);
    viewIdValues.put(2131362311, 4);
    viewIdValues.put(2131363609, 5);
    viewIdValues.put(2131361954, 6);
    viewIdValues.put(2131363596, 7);
    viewIdValues.put(2131363773, 8);
    viewIdValues.put(2131362000, 9);
    viewIdValues.put(2131361980, 10);
    viewIdValues.put(2131362954, 11);
    viewIdValues.put(2131362884, 12);
    viewIdValues.put(2131362883, 13);
    viewIdValues.put(2131362624, 14);
    viewIdValues.put(2131362845, 15);
    viewIdValues.put(2131363025, 16);
  }

  public MainScreenExtBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root,
      @Nullable final ComposeView composeFirst, @NonNull final BottomNavigation bottomNavigation,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final DrawerLayout drawerLayout,
      @NonNull final ComposeView composeSecond, @Nullable final MessageBarView messageBarView,
      @NonNull final ButtonBarBinding includedToolbar, @NonNull final FrameLayout contentFrame,
      @NonNull final View overlayView) {
    // Forwards the eight views and the nested toolbar binding unchanged, in the base constructor's
    // order.
    super(bindingComponent, root, composeFirst, bottomNavigation, coordinatorLayout, drawerLayout, composeSecond, messageBarView, includedToolbar, contentFrame, overlayView);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind is pending; only 0 and 1 are ever stored.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets exactly 1 and invokes requestRebind() after the synchronized block ends.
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
