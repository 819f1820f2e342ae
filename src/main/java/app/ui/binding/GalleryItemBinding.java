package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with two included layouts described in INCLUDE_IDS. Its dirty checks also cover both of
 * them.
 */
public final class GalleryItemBinding extends ItemSimpleBinding  {

  public static final v4.m_2 INCLUDE_IDS = new v4.m_2(3);

  public long mDirtyFlags;

  static {
        // Both included slots use the same gallery item layout.
        final String[] layouts = new String[] {"mnu_gallery_item", "mnu_gallery_item"};
        // Entry k of these three arrays describes one include, so the lengths and the order must
        // match across all three.
        final int[] indexes = new int[] {1, 2};
        final int[] layoutIds = new int[] {2131558704, 2131558704};
        ((String[][]) INCLUDE_IDS.b)[0] = layouts;
        ((int[][]) INCLUDE_IDS.c)[0] = indexes;
        ((int[][]) INCLUDE_IDS.d)[0] = layoutIds;
  }


  public GalleryItemBinding(V2.c_2 bindingComponent, View root, ConstraintLayout includeLayout, IncludedBinding includedC, IncludedBinding layoutC) {
    super(bindingComponent, root, includeLayout, includedC, layoutC);
  }

  /**
   * Clears this binding's flags under the lock, then updates the included bindings outside it.
   */
  @Override
  public final void P() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    layoutB.Q();
    layoutC.Q();
  }

  /**
   * Reports pending work if this binding or either include has some. Only this binding's own flags
   * are read under the lock.
   */
  @Override
  public final boolean S() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutB.S()) {
        return true;
    }
    if (layoutC.S()) {
        return true;
    }
    return false;
  }

  /**
   * The value 4 is a separate bit from the 1 that X sets, and P clears both. The includes are
   * invalidated before Z() runs for this binding.
   */
  @Override
  public final void U() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    layoutB.U();
    layoutC.U();
    Z();
  }

  /**
   * Only local field 0 marks this binding dirty, with bit 1. Other ids return false. The cast runs
   * first, so object must be an IncludedBinding or null for every id.
   */
  @Override
  public final boolean X(int localFieldId, Object object) {
    IncludedBinding binding = (IncludedBinding) object;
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
