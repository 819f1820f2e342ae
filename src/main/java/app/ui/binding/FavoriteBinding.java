package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.TagContainerView;

/**
 * An item card of a list (layout/item_card): cover and logo, tags, store and item names, pickup time, rating,
 * distance, prices, the favourite heart and the discount and reward marks.
 */
public abstract class FavoriteBinding extends V2.i_2 {
  public final TagContainerView cvTags;
  public final TextView distance;
  public final View distanceSeparator;
  public final AppCompatImageView dynamicPricingImageView;
  public final FavoriteIconView favIcon;
  public final LinearLayout imageContainer;
  public final TextView itemRating;
  public final TextView tvItemName;
  public final ImageView ivStoreCoverImage;
  public final ImageView ivStoreLogo;
  public final ImageView ratingIcon;
  public final View space;
  public final AppCompatImageView specialRewardsImageView;
  public final TextView tvOriginalPrice;
  public final TextView tvPickupTime;
  public final TextView tvPrice;
  public final TextView tvStoreName;

  public FavoriteBinding(V2.c_2 bindingComponent, View root, TagContainerView cvTags, TextView distance,
      View distanceSeparator, AppCompatImageView dynamicPricingImageView, FavoriteIconView favIcon,
      LinearLayout imageContainer, TextView itemRating, TextView tvItemName, ImageView ivStoreCoverImage,
      ImageView ivStoreLogo, ImageView ratingIcon, View space, AppCompatImageView specialRewardsImageView,
      TextView tvOriginalPrice, TextView tvPickupTime, TextView tvPrice, TextView tvStoreName) {
    super(0, root, bindingComponent);
    this.cvTags = cvTags;
    this.distance = distance;
    this.distanceSeparator = distanceSeparator;
    this.dynamicPricingImageView = dynamicPricingImageView;
    this.favIcon = favIcon;
    this.imageContainer = imageContainer;
    this.itemRating = itemRating;
    this.tvItemName = tvItemName;
    this.ivStoreCoverImage = ivStoreCoverImage;
    this.ivStoreLogo = ivStoreLogo;
    this.ratingIcon = ratingIcon;
    this.space = space;
    this.specialRewardsImageView = specialRewardsImageView;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPickupTime = tvPickupTime;
    this.tvPrice = tvPrice;
    this.tvStoreName = tvStoreName;
  }

  public static FavoriteBinding inflate(LayoutInflater inflater) {
    return (FavoriteBinding) V2.i_2.T(inflater, R.layout.item_card, null, false, null);
  }
}
