/*
 * Base for the item details binding. It holds the twelve text views in public final fields, so
 * callers can set text on them directly. The constructor stores each argument in the field of the
 * same name and registers no observed local fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class ItemDetailsBindingBase extends androidx.databinding.ViewDataBinding {
  public final TextView addressText;

  public final TextView badgeText;

  public final TextView descriptionText;

  public final TextView footerText;

  public final TextView labelText;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView pickupText;

  public final TextView quantityText;

  public final TextView ratingText;

  public final TextView statusText;

  public final TextView timeText;

  public ItemDetailsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView addressText, TextView badgeText, TextView descriptionText, TextView footerText, TextView labelText, TextView nameText, TextView priceText, TextView pickupText, TextView quantityText, TextView ratingText, TextView statusText, TextView timeText) {
    // Passes 0 as the observed local field count, so there are no fields to track for changes.
    super(bindingComponent, root, 0);
    this.addressText = addressText;
    this.badgeText = badgeText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.pickupText = pickupText;
    this.quantityText = quantityText;
    this.ratingText = ratingText;
    this.statusText = statusText;
    this.timeText = timeText;
  }
}
