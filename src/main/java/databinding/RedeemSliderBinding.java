/*
 * Inflates the redeem slider straight into a parent and wraps the root, the fading label and the
 * order swiper. The views are found without checks, so an id the layout lacks leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import bindings.LayoutBinding;
import com.app.tgtg.R;
import com.app.tgtg.feature.orderview.OrderSwiper;

/** The views of layout/redeem_slider: the slider that collects an order, under its label that fades as it moves. */
public final class RedeemSliderBinding implements LayoutBinding {
  public final FrameLayout root;
  public final TextView fadeView;
  public final OrderSwiper slideCollect;

  private RedeemSliderBinding(FrameLayout root, TextView fadeView, OrderSwiper slideCollect) {
    this.root = root;
    this.fadeView = fadeView;
    this.slideCollect = slideCollect;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static RedeemSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot true and a non-null parent, inflate returns parent itself, so the
    // FrameLayout cast and both lookups act on parent; parent must then be a FrameLayout.
    View root = inflater.inflate(R.layout.redeem_slider, parent, true);
    return new RedeemSliderBinding((FrameLayout) root, root.findViewById(R.id.fade_view), root.findViewById(R.id.slide_collect));
  }
}
