/*
 * Composable bodies for one order of a manufacturer screen, chosen by ordinal. Each case reads the
 * activity and order stored at construction and calls one of its show methods with changed bits of
 * 1. Case 0 shows the status, 1 the rating view and any other value the order content.
 */
package app.ui.manufacture;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionLambda implements Function2 {
  public final ManufacturerOrderActivity activity;
  public final Order order;
  /**
   * Fixed at construction; invoke switches on it, and values other than 0 and 1 take the content
   * branch.
   */
  public final int ordinal;
  public OrderActionLambda(
      ManufacturerOrderActivity activity,
      Order order,
      int changed,
      int ordinal) {
    this.ordinal = ordinal;
    this.activity = activity;
    this.order = order;
  }
  @Override
  public final Object invoke(Object $composer, Object $changed) {
    switch (this.ordinal) {
      case 0:
        ((Integer) $changed).getClass();
        ManufacturerOrderActivity orderActivity1 = this.activity;
        int marker1 = ManufacturerOrderActivity.$stable;
        // The changed bits are a fixed 1 rather than $changed, so the callee receives the same
        // bits on every call.
        orderActivity1.showOrderStatus(this.order, (Composer) $composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
      case 1:
        ((Integer) $changed).getClass();
        ManufacturerOrderActivity orderActivity2 = this.activity;
        int marker2 = ManufacturerOrderActivity.$stable;
        orderActivity2.showRatingView(this.order, (Composer) $composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
      // Every ordinal except 0 and 1 reaches this branch and shows the order content.
      default:
        ((Integer) $changed).getClass();
        ManufacturerOrderActivity orderActivity3 = this.activity;
        int marker3 = ManufacturerOrderActivity.$stable;
        orderActivity3.showOrderContent(this.order, (Composer) $composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
  }
}
