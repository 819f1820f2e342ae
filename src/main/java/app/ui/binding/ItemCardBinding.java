/*
 * Data binding for an item card layout whose views are all held by ItemCardBindingBase; this class
 * adds only a dirty flag and a static table of view keys. No variables or observable fields are
 * bound, so setVariable() and onFieldChange() always return false and executeBindings() just
 * resets mDirtyFlags to 0. hasPendingBindings() then reports false until the next invalidateAll().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding extends ItemCardBindingBase  {

  /**
   * Pairs eighteen keys with the indexes 2 through 19, one index per entry; 0 and 1 are not among
   * them.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags;



  static {
        VIEW_IDS.put(2131362561, 2);
        VIEW_IDS.put(2131363705, 3);
        VIEW_IDS.put(2131362342, 4);
        VIEW_IDS.put(2131363420, 5);
        VIEW_IDS.put(2131362792, 6);
        VIEW_IDS.put(2131363101, 7);
        VIEW_IDS.put(2131363424, 8);
        VIEW_IDS.put(2131363682, 9);
        VIEW_IDS.put(2131363736, 10);
        VIEW_IDS.put(2131363735, 11);
        VIEW_IDS.put(2131363737, 12);
        VIEW_IDS.put(2131363107, 13);
        VIEW_IDS.put(2131363399, 14);
        VIEW_IDS.put(2131363401, 15);
        VIEW_IDS.put(2131363400, 16);
        VIEW_IDS.put(2131363398, 17);
        VIEW_IDS.put(2131363397, 18);
        VIEW_IDS.put(2131362031, 19);
  }


  /**
   * Forwards the eighteen view arguments, in the same order, to the ItemCardBindingBase
   * constructor.
   */
  public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, CardView cardView, IncludedTagsBinding contentBinding, ImageView imageA, ImageView imageB, LinearLayout badgeLayout, ConstraintLayout contentLayout, ImageView iconA, ImageView iconB, ImageView iconC, ImageView iconD, ImageView iconE, RelativeLayout footerLayout, TextView badgeText, TextView priceText, TextView subtitleText, LinearLayout infoLayout, TextView titleText) {
    super(bindingComponent, root, imageView, cardView, contentBinding, imageA, imageB, badgeLayout, contentLayout, iconA, iconB, iconC, iconD, iconE, footerLayout, badgeText, priceText, subtitleText, infoLayout, titleText);
  }

  @Override
  public final void executeBindings() {
    // The reset happens under the same lock as the read in hasPendingBindings(), so a thread that
    // reads 0 there sees the reset completed.
    synchronized(this) {
      mDirtyFlags = 0;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true only while mDirtyFlags is nonzero, for example 1 after invalidateAll(), and
    // false once executeBindings() has set it to 0.
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sets the single dirty bit. requestRebind() is called after the lock is released.
   */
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
