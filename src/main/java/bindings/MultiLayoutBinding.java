/*
 * Holds the views of one flash-sale row, which its creator has already found, including a nested
 * ItemViewBinding for the row's picture; the class does no lookups and no null checks itself.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of the flash-sale list (layout/item_single_layout): its picture, name, distance, count and the dividers
 * above and below. variant tells which layout it wraps.
 */
public final class MultiLayoutBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout root;

  public final View bottomDivider;

  public final ConstraintLayout container;

  public final TextView nameText;

  public final TextView distanceText;

  /**
   * The picture is its own binding, so its logo and marks are reached through this field rather
   * than as fields of the row.
   */
  public final ItemViewBinding logoBinding;

  public final TextView countText;

  public final TextView extraText;

  public final View topDivider;

  /**
   * Arguments come as root, bottom divider, container, name, distance, picture, count, extra, top
   * divider, then variant; several share the TextView type, so a wrong order would still compile.
   */
  public MultiLayoutBinding(ConstraintLayout root, View bottomDivider, ConstraintLayout container,
      TextView nameText, TextView distanceText, ItemViewBinding logoBinding, TextView countText,
      TextView extraText, View topDivider, int variant) {
    this.variant = variant;
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.nameText = nameText;
    this.distanceText = distanceText;
    this.logoBinding = logoBinding;
    this.countText = countText;
    this.extraText = extraText;
    this.topDivider = topDivider;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
