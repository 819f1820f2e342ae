package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with two included layouts described in INCLUDE_IDS. Its dirty checks also cover both of
 * them.
 */
public final class GalleryItemBinding extends ItemSimpleBinding  {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDE_IDS = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);

  public long mDirtyFlags;

  static {
        // Both included slots use the same gallery item layout.
        final String[] layouts = new String[] {"mnu_gallery_item", "mnu_gallery_item"};
        // Entry k of these three arrays describes one include, so the lengths and the order must
        // match across all three.
        final int[] indexes = new int[] {1, 2};
        final int[] layoutIds = new int[] {2131558704, 2131558704};
        ((String[][]) INCLUDE_IDS.layouts)[0] = layouts;
        ((int[][]) INCLUDE_IDS.indexes)[0] = indexes;
        ((int[][]) INCLUDE_IDS.layoutIds)[0] = layoutIds;
  }


  public GalleryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout includeLayout, IncludedBinding includedC, IncludedBinding layoutC) {
    super(bindingComponent, root, includeLayout, includedC, layoutC);
  }

  /**
   * Clears this binding's flags under the lock, then updates the included bindings outside it.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    layoutB.executePendingBindings();
    layoutC.executePendingBindings();
  }

  /**
   * Reports pending work if this binding or either include has some. Only this binding's own flags
   * are read under the lock.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutB.hasPendingBindings()) {
        return true;
    }
    if (layoutC.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * The value 4 is a separate bit from the 1 that setVariable() sets, and executeBindings() clears both. The includes are
   * invalidated before requestRebind() runs for this binding.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    layoutB.invalidateAll();
    layoutC.invalidateAll();
    requestRebind();
  }

  /**
   * Only local field 0 marks this binding dirty, with bit 1. Other ids return false. The cast runs
   * only for id 0, so object must be an IncludedBinding or null for that id.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int localFieldId, Object object) {
    IncludedBinding binding = localFieldId == 0 ? (IncludedBinding) object : null;
    boolean changed;
    if (localFieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
        changed = true;
      }
    } else {
      changed = false;
    }
    return changed;
  }

}
