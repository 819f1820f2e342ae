/*
 * Data binding for an item details layout made of twelve text views, which ItemDetailsBindingBase
 * holds. It binds no variables. invalidateAll() marks it dirty with 1, executeBindings() clears
 * the mark to 0, and hasPendingBindings() reports whether the mark is set, each step under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ItemDetailsBinding extends ItemDetailsBindingBase  {

  /**
   * Filled once at class load with sixteen keys, mapped to the indexes 1 through 16.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags;



  static {
        VIEW_IDS.put(2131363203, 1);
        VIEW_IDS.put(2131363759, 2);
        VIEW_IDS.put(2131362072, 3);
        VIEW_IDS.put(2131362073, 4);
        VIEW_IDS.put(2131362075, 5);
        VIEW_IDS.put(2131362076, 6);
        VIEW_IDS.put(2131362077, 7);
        VIEW_IDS.put(2131362078, 8);
        VIEW_IDS.put(2131362904, 9);
        VIEW_IDS.put(2131362079, 10);
        VIEW_IDS.put(2131362080, 11);
        VIEW_IDS.put(2131362081, 12);
        VIEW_IDS.put(2131362082, 13);
        VIEW_IDS.put(2131362074, 14);
        VIEW_IDS.put(2131362069, 15);
        VIEW_IDS.put(2131362070, 16);
  }


  /**
   * Hands the twelve text views on to the base constructor in the same order.
   */
  public ItemDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView addressText, TextView badgeText, TextView descriptionText, TextView footerText, TextView labelText, TextView nameText, TextView priceText, TextView pickupText, TextView quantityText, TextView ratingText, TextView statusText, TextView timeText) {
    super(bindingComponent, root, addressText, badgeText, descriptionText, footerText, labelText, nameText, priceText, pickupText, quantityText, ratingText, statusText, timeText);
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
    // A locked read. With mDirtyFlags at 1 after invalidateAll() this returns true; with 0 after
    // executeBindings() it returns false.
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sets the single dirty bit, then calls requestRebind() after the lock is released.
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
