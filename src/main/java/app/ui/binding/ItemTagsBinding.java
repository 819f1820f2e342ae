/*
 * Data binding for an item layout with a tag container, a card, images and text views, built from
 * a root view. The public constructor has mapBindings() fill an 18-slot array, placing views by
 * the indexes in VIEW_IDS. The private constructor casts those slots into the fields of
 * ItemTagsBindingBase, clears the tag on the ConstraintLayout in slot 0, sets the root tag and
 * calls invalidateAll(). No variables are bound, so the dirty flag is all this class tracks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TagContainerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTagsBinding extends ItemTagsBindingBase  {

  /**
   * Seventeen keys mapped to the indexes 1 through 17; index 0 is not among them.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts at -1 with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1;



  static {
        VIEW_IDS.put(2131362345, 1);
        VIEW_IDS.put(2131362115, 2);
        VIEW_IDS.put(2131362791, 3);
        VIEW_IDS.put(2131362346, 4);
        VIEW_IDS.put(2131362767, 5);
        VIEW_IDS.put(2131362707, 6);
        VIEW_IDS.put(2131362118, 7);
        VIEW_IDS.put(2131362117, 8);
        VIEW_IDS.put(2131362130, 9);
        VIEW_IDS.put(2131363172, 10);
        VIEW_IDS.put(2131362350, 11);
        VIEW_IDS.put(2131363683, 12);
        VIEW_IDS.put(2131361985, 13);
        VIEW_IDS.put(2131361987, 14);
        VIEW_IDS.put(2131363701, 15);
        VIEW_IDS.put(2131363708, 16);
        VIEW_IDS.put(2131363110, 17);
  }


  public ItemTagsBinding(View root) {
    // 18 is the array size, slots 0 to 17, which covers the highest index, 17, in VIEW_IDS.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 18, null, VIEW_IDS));
  }

  // Receives the views found once in the layout, indexed as in VIEW_IDS.
  private ItemTagsBinding(View root, Object[] bindings) {
    // Slots are cast by position, so each index must hold a view of the listed type, or the cast
    // throws ClassCastException. The order must match the base constructor's parameter list.
    super(null, root, (LinearLayout) bindings[13],
    (TextView) bindings[14],
    (TextView) bindings[8],
    (TextView) bindings[7],
    (TextView) bindings[9],
    (CardView) bindings[1],
    (TagContainerView) bindings[4],
    (ImageView) bindings[5],
    (ShapeableImageView) bindings[3],
    (TextView) bindings[12],
    (TextView) bindings[15],
    (TextView) bindings[16]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // invalidateAll() runs last, so the dirty mark and requestRebind() happen only after every field is set and setRootTag(root)
    // has run.
    setRootTag(root);
    invalidateAll();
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
        // Sets 1 rather than -1; any nonzero value makes hasPendingBindings() return true.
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
