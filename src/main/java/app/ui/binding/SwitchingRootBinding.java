/*
 * View binding whose root is either a bare TextView or a LinearLayout holding a cancel button, a
 * list and a title. The constructor used fixes mLayoutType, and getRoot() casts mRootView back to
 * the matching type. The static bind() builds the LinearLayout variant by looking up its three
 * children by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchingRootBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View mRootView;

  // 0 when the root is a TextView, 1 when it is a LinearLayout
  public final int mLayoutType;

  // The province picker's views (layout activity_order_fragment); null for the other layouts
  public TextView mDialogTitle;
  /**
   * Non-final, unlike mRootView and mLayoutType, so these can be reassigned after construction.
   */
  public ImageButton mDialogCancelIv;
  public RecyclerView mListRv;

  public SwitchingRootBinding(@NonNull final TextView root) {
    this.mLayoutType = 0;
    this.mRootView = root;
  }

  public SwitchingRootBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final RecyclerView menuList,
      @NonNull final TextView titleTextView) {
    this.mLayoutType = 1;
    this.mRootView = rootView;
    this.mDialogCancelIv = backButton;
    this.mListRv = menuList;
    this.mDialogTitle = titleTextView;
  }

  /** The province picker's binding over its inflated layout (activity_order_fragment). */
  @NonNull
  public static SwitchingRootBinding bind(@NonNull View view) {
    // The cast throws ClassCastException for a view that is not a LinearLayout; findViewById()
    // returns null for an id it cannot find under view, and that null is stored as is.
    return new SwitchingRootBinding((LinearLayout) view, view.findViewById(com.app.tgtg.R.id.province_dialog_cancel),
        view.findViewById(com.app.tgtg.R.id.province_dialog_list), view.findViewById(com.app.tgtg.R.id.province_dialog_title));
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Any value other than 0 takes the LinearLayout cast; both branches return the same object, so
    // the switch changes only its static type.
    switch(mLayoutType) {
      case 0:
        return (TextView)mRootView;
      default:
        return (LinearLayout)mRootView;
    }
  }
}
