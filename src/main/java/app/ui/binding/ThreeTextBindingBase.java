/*
 * Base data binding that holds three text views, for a title, a subtitle and a value, in public
 * final fields the constructor sets once. It registers 0 observed local fields with
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBindingBase extends androidx.databinding.ViewDataBinding {
  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  public static final int DEFAULT_FLAG = 0;

  public ThreeTextBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText, TextView valueText) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
