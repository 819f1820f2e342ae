package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding extends ImageTextBindingBase  {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags;



  static {
        // Two ids map to slots 1 and 2, one for each of the two views the base holds. Slot 0 has
        // no entry.
        VIEW_IDS.put(2131362677, 1);
        VIEW_IDS.put(2131362806, 2);
  }


  public ImageTextBinding(V2.c_2 bindingComponent, View root, ImageView imageView, TextView textView) {
    super(bindingComponent, root, imageView, textView);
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

  /**
   * Sets the single dirty bit, then calls Z() outside the lock. P() resets it to 0.
   */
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
