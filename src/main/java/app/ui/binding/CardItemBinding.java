/*
 * Abstract card-item binding that stores thirteen views and one nested IncludedTagsBinding handed
 * in by a subclass constructor. Each field is final and assigned exactly once; the nested tags
 * binding is the only field marked nullable. The constructor passes 0 observable local fields to
 * the base, and CardItemExtBinding supplies the views from its mapped slot array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * May be null: CardItemExtBinding passes null when its slot 2 is empty, so callers must check it
   * before use.
   */
  @Nullable
  public final IncludedTagsBinding includedTags;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so any view class can occupy this slot.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final TextView pickupTimeView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final FavoriteIconView favoriteIconView;

  @NonNull
  public final TextView priceView;

  static {
    sIncludeIndex = 0;
  }

  /**
   * The parameter order here is the contract subclasses follow; CardItemExtBinding casts its slots
   * into exactly this sequence.
   */
  public CardItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView badgeView,
      @NonNull final CardView cardView, @NonNull final TextView titleView,
      @NonNull final ConstraintLayout containerLayout,
      @NonNull final TextView subtitleView, @NonNull final TextView pickupTimeView,
      @NonNull final FavoriteIconView favoriteIconView,
      @Nullable final IncludedTagsBinding includedTags, @NonNull final LinearLayout tagsLayout,
      @NonNull final TextView ratingView, @NonNull final TextView priceView,
      @NonNull final View dividerView, @NonNull final ImageView imageView,
      @NonNull final TextView oldPriceView) {
    // Zero observable local fields; the fields below are then set once each, in the parameter
    // order rather than the declaration order.
    super(bindingComponent, root, 0);
    this.badgeView = badgeView;
    this.cardView = cardView;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.pickupTimeView = pickupTimeView;
    this.favoriteIconView = favoriteIconView;
    this.includedTags = includedTags;
    this.tagsLayout = tagsLayout;
    this.ratingView = ratingView;
    this.priceView = priceView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.oldPriceView = oldPriceView;
  }
}
