/*
 * Builds the card-item binding from an inflated root: mapBindings() collects 18 view slots, the
 * private constructor casts each slot to its field type and hands them to the abstract holder,
 * then clears layout tags, records the binding on the root and marks it dirty. From then on the
 * flag behaves as in the other concrete bindings: invalidateAll() sets it, executeBindings()
 * clears it, and no view value is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class CardItemExtBinding extends CardItemBinding {
  /**
   * Guarded by this object's monitor; the constructor leaves it at 1 through invalidateAll().
   */
  public long mDirtyFlags;

  /**
   * Covers slots 2 through 17; slots 0 and 1 have no entry here and are cast below as the card
   * view and a constraint layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362563, 2);
    viewIdValues.put(2131363432, 3);
    viewIdValues.put(2131362702, 4);
    viewIdValues.put(2131362609, 5);
    viewIdValues.put(2131362189, 6);
    viewIdValues.put(2131363104, 7);
    viewIdValues.put(2131362190, 8);
    viewIdValues.put(2131363375, 9);
    viewIdValues.put(2131362188, 10);
    viewIdValues.put(2131362524, 11);
    viewIdValues.put(2131363424, 12);
    viewIdValues.put(2131362676, 13);
    viewIdValues.put(2131362411, 14);
    viewIdValues.put(2131362710, 15);
    viewIdValues.put(2131361958, 16);
    viewIdValues.put(2131363169, 17);
  }

  public CardItemExtBinding(@NonNull final View root) {
    // 18 is the array size: the casts below read up to bindings[17], the highest index in
    // sViewsWithIds.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
  }

  private CardItemExtBinding(@NonNull final View root, final Object[] bindings) {
    // Slot trace: 16 badgeView, 0 card view, 10 titleView, 6 containerLayout, 8 subtitleView, 14
    // pickupTimeView, 11 favorite icon, 2 included tags, 4 tagsLayout, 7 ratingView, 17 priceView,
    // 9 dividerView, 3 imageView, 12 oldPriceView.
    super(null, root,
    (TextView)bindings[16],
    (CardView)bindings[0],
    (TextView)bindings[10],
    (ConstraintLayout)bindings[6],
    (TextView)bindings[8],
    (TextView)bindings[14],
    (FavoriteIconView)bindings[11],
    bindings[2] != null ? IncludedTagsBinding.bind((View) bindings[2]) : null,
    (LinearLayout)bindings[4],
    (TextView)bindings[7],
    (TextView)bindings[17],
    (View)bindings[9],
    (ImageView)bindings[3],
    (TextView)bindings[12]);
    final LinearLayout spareLayout = (LinearLayout)bindings[5];
    final ImageView spareImageView = (ImageView)bindings[13];
    final ConstraintLayout spareContainer = (ConstraintLayout)bindings[15];
    // invalidateAll() at the end of the constructor replaces this with 1.
    mDirtyFlags = -1L;
    // Clears the plain tags on the card view and on the slot-1 layout; setRootTag() then stores
    // this binding on root under the data-binding key, so the library can look it up from the
    // root.
    cardView.setTag(null);
    final ConstraintLayout constraintLayout = (ConstraintLayout)bindings[1];
    constraintLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, so the requested rebind never sees a half-built binding.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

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
      // Rejects every variableId with false.
      return false;
  }
}
