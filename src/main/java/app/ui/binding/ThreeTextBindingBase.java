package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBindingBase extends V2.i_2 {
  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  public static final int DEFAULT_FLAG = 0;

  /**
   * Arguments come in title, subtitle, value order. The fields list subtitle first, so callers
   * must follow this order, not the field order.
   */
  public ThreeTextBindingBase(V2.c_2 bindingComponent, View root, TextView titleText, TextView subtitleText, TextView valueText) {
    super(0, root, bindingComponent);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
