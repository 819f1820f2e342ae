/*
 * Pairs a row's root view with its order redeemer view; the caller finds both views and passes
 * them in, and getRoot returns the root as it was given.
 */
package databinding;

import android.view.View;
import bindings.LayoutBinding;
import com.app.tgtg.feature.orderview.OrderRedeemer;

/** The views of a swipe-to-collect row: an order's redeemer. */
public final class SwipeCollectBinding implements LayoutBinding {
  public final View root;
  public final OrderRedeemer swipeView;

  public SwipeCollectBinding(View root, OrderRedeemer swipeView) {
    this.root = root;
    this.swipeView = swipeView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
