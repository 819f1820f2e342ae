/*
 * Base for the item card binding. It keeps the card's container, layouts, images, icons and text
 * views in public final fields that the constructor sets once, so callers reach the views directly
 * without looking them up. It extends ViewDataBinding and registers 0 observed local fields with
 * it, so it has no fields to observe.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemCardBindingBase extends androidx.databinding.ViewDataBinding {
  public final CardView cardView;

  public final LinearLayout badgeLayout;

  public final ConstraintLayout contentLayout;

  /**
   * Held as a nested binding object, not a view, so its own views are reached through it.
   */
  public final IncludedTagsBinding contentBinding;

  public final RelativeLayout footerLayout;

  public final ImageView iconA;

  public final ImageView iconB;

  public final ImageView iconC;

  public final ImageView iconD;

  public final ImageView iconE;

  public final ImageView imageA;

  public final ImageView imageB;

  public final LinearLayout infoLayout;

  public final TextView badgeText;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  public static final int DEFAULT_FLAG = 0;

  public ItemCardBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, CardView cardView, IncludedTagsBinding contentBinding, ImageView imageA, ImageView imageB, LinearLayout badgeLayout, ConstraintLayout contentLayout, ImageView iconA, ImageView iconB, ImageView iconC, ImageView iconD, ImageView iconE, RelativeLayout footerLayout, TextView badgeText, TextView priceText, TextView subtitleText, LinearLayout infoLayout, TextView titleText) {
    // Passes 0 as the number of observed local fields, the same value as DEFAULT_FLAG.
    super(bindingComponent, root, 0);
    this.cardView = cardView;
    this.contentBinding = contentBinding;
    this.imageA = imageA;
    this.imageB = imageB;
    this.badgeLayout = badgeLayout;
    this.contentLayout = contentLayout;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.footerLayout = footerLayout;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
  }
}
