/*
 * Composable bodies for a manufacturer order screen, chosen by ordinal. Case 0 collects the view
 * model's order state and shows the order content. Any other ordinal shows an action button whose
 * click handler is remembered per activity.
 */
package app.ui.manufacture;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.ui.invitation.InvitationComposables;

import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ManufacturerOrderLambda implements Function2 {
  public final ManufacturerOrderActivity activity;
  /**
   * Picks the branch in invoke: 0 shows the order content, and any other value shows the action
   * button.
   */
  public final int ordinal;
  public ManufacturerOrderLambda(
      ManufacturerOrderActivity manufacturerOrderActivity, int ordinal) {
    this.ordinal = ordinal;
    this.activity = manufacturerOrderActivity;
  }
  @Override
  public final Object invoke(Object $composer, Object $changed) {
    ManufacturerOrderActivity orderActivity = this.activity;
    Composer composer = (Composer) $composer;
    int changed = (Integer) $changed;
    switch (this.ordinal) {
      case 0: {
        int marker = ManufacturerOrderActivity.$stable;
        // With (changed & 3) == 2 the composer may skip, and the else branch then jumps to the
        // group end without reading state.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          // Collecting orderState as state makes this body recompose with the new value when the
          // order changes.
          Order order = (Order) ComposeUtils.collectAsState(
              orderActivity.getViewModel().orderState, composer, 0).getValue();
          orderActivity.showOrderContent(order, composer, 0);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      // Every ordinal other than 0 lands here.
      default: {
        int marker = ManufacturerOrderActivity.$stable;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          // The click action is rebuilt only when the activity differs from the remembered one or
          // the slot is empty, so recompositions reuse the same Function0.
          boolean instanceChanged = composer.changed(orderActivity);
          Object composer111 = composer.rememberedValue();
          if (instanceChanged || composer111 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            composer111 = new ManufacturerOrderAction(orderActivity, 0);
            composer.updateRememberedValue(composer111);
          }
          InvitationComposables.ActionButton(2132019224, 54, composer, (Function0) composer111, false);
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
