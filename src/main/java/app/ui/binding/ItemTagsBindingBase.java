/*
 * Base for the tag item binding. It keeps a card, a tag container, two images, seven text views
 * and a LinearLayout in public final fields. The subclass fills these from the views mapBindings()
 * found, in the constructor's parameter order, which differs from the field order. A new view must
 * be added to the parameter list, the fields and the subclass's cast list together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.tgtg.customview.TagContainerView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemTagsBindingBase extends androidx.databinding.ViewDataBinding {
  public final CardView cardView;

  /**
   * Filled from a LinearLayout slot, not from the ConstraintLayout in slot 0.
   */
  public final LinearLayout rootLayout;

  public final ImageView imageView;

  public final ShapeableImageView shapeImage;

  public final TagContainerView tagContainer;

  public final TextView badgeText;

  public final TextView descriptionText;

  public final TextView extraText;

  public final TextView footerText;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  public static final int DEFAULT_FLAG = 0;

  public ItemTagsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, TextView badgeText, TextView descriptionText, TextView extraText, TextView footerText, CardView cardView, TagContainerView tagContainer, ImageView imageView, ShapeableImageView shapeImage, TextView priceText, TextView subtitleText, TextView titleText) {
    // Registers 0 observed local fields with ViewDataBinding.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.badgeText = badgeText;
    this.descriptionText = descriptionText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.cardView = cardView;
    this.tagContainer = tagContainer;
    this.imageView = imageView;
    this.shapeImage = shapeImage;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
