/*
 * Data binding for a layout with one image and one text view, which ImageTextBindingBase holds. It
 * binds no variables, so its only work is tracking the dirty flag: invalidateAll() sets it,
 * executeBindings() clears it and hasPendingBindings() reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding extends ImageTextBindingBase  {

  /**
   * Static table filled once when the class loads, pairing each of two keys with an index, 1 and
   * 2.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags;



  static {
        VIEW_IDS.put(2131362677, 1);
        VIEW_IDS.put(2131362806, 2);
  }


  public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
    super(bindingComponent, root, imageView, textView);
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

  /**
   * Sets the single dirty bit, then calls requestRebind() outside the lock. executeBindings() resets it to 0.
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
