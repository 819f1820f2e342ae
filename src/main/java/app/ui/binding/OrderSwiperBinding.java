/*
 * Plain view binding that pairs a constraint-layout root with an order swiper view and returns the
 * layout from getRoot().
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.feature.orderview.OrderSwiper;

public final class OrderSwiperBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final OrderSwiper orderSwiper;

  @NonNull
  public final ConstraintLayout rootLayout;

  public OrderSwiperBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final OrderSwiper orderSwiper) {
    this.rootLayout = rootLayout;
    this.orderSwiper = orderSwiper;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the layout, not the swiper.
    return rootLayout;
  }
}
