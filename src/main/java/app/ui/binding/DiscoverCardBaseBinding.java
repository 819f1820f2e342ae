/*
 * Abstract data binding base for an external-offer discover card: subclasses pass the root and its
 * six views, which are kept as final fields for the card's code to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

/**
 * A discover card for an offer from outside the app: background, title, subtitle, logo and a discount.
 */
public abstract class DiscoverCardBaseBinding extends androidx.databinding.ViewDataBinding {
  public final CardView cardContainer;

  public final ImageView cardBackground;

  public final TextView title;

  public final ComposeView subtitle;

  public final ImageView logo;

  public final TextView discountText;

  public DiscoverCardBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardContainer,
      ImageView cardBackground, TextView title, ComposeView subtitle, ImageView logo,
      TextView discountText) {
    // Zero local fields are declared, so this base observes no data objects of its own.
    super(bindingComponent, root, 0);
    this.cardContainer = cardContainer;
    this.cardBackground = cardBackground;
    this.title = title;
    this.subtitle = subtitle;
    this.logo = logo;
    this.discountText = discountText;
  }
}
