/*
 * View binding for the legacy item page layout, giving typed access to its views without data
 * binding. inflate() inflates activity_item_view_legacy, adds it to a parent when asked, and hands
 * the root to bind(). bind() looks up each view by id and passes them to the constructor along
 * with a nested StateViewBinding. The constructor only stores references; nothing is bound or
 * observed. The extra getters return stored views under other names, or look up one view from
 * motionRoot on each call. Because many constructor parameters share a type, the argument order in
 * bind() is what places each view in its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.R;

import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.TagContainerView;
import com.app.tgtg.feature.itemview.legacy.modules.DescriptionModuleView;
import com.app.tgtg.feature.itemview.legacy.modules.ItemAddressModuleView;
import com.app.tgtg.feature.itemview.legacy.modules.ItemInfoModuleView;
import com.app.tgtg.feature.itemview.legacy.modules.NearbyStoresModuleView;
import com.app.tgtg.feature.itemview.legacy.modules.PackagingInfoModuleView;
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView;

public final class ItemViewBinding implements androidx.viewbinding.ViewBinding {

  /**
   * The inflated root itself, cast in bind(). getRoot() returns it, and getHeaderOverlay()
   * searches from it.
   */
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final ItemAddressModuleView addressView;

  /**
   * One of eight ComposeView fields; this class only holds them and sets no content on any of
   * them.
   */
  @NonNull
  public final ComposeView composeA;

  /**
   * One of two MessageBarView fields, the other being secondMessageBar, and each is found by its
   * own id.
   */
  @NonNull
  public final MessageBarView messageBar;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the constructor's button parameter, which bind() looks up by the btnPositive id.
   */
  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final TagContainerView tagContainer;

  @NonNull
  public final DescriptionModuleView descriptionView;

  @NonNull
  public final ComposeView composeB;

  /**
   * A nested binding, not a view: bind() finds the stateView view and passes it to
   * StateViewBinding.bind() before this object is built.
   */
  @NonNull
  public final StateViewBinding stateView;

  @NonNull
  public final LinearLayout linearC;

  @NonNull
  public final ComposeView composeC;

  /**
   * Also returned by getToolbar().
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout linearD;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearE;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final LinearLayout linearF;

  /**
   * Also returned by getPriceView().
   */
  @NonNull
  public final ItemInfoModuleView itemInfoView;

  @NonNull
  public final FavoriteIconView favoriteIcon;

  /**
   * Also returned by getItemViewScrollView().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TGTGLoadingView loadingView;

  /**
   * A second MotionLayout, found by id from the root and separate from motionRoot.
   */
  @NonNull
  public final MotionLayout motionContent;

  /**
   * Also returned by getBottomContainer().
   */
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final NearbyStoresModuleView nearbyStoresView;

  @NonNull
  public final ComposeView nearbyComposeView;

  @NonNull
  public final PackagingInfoModuleView packagingView;

  @NonNull
  public final ComposeView packagingComposeView;

  @NonNull
  public final SoldOutStateModuleView soldOutView;

  @NonNull
  public final ComposeView soldOutComposeView;

  @NonNull
  public final ComposeView priceComposeView;

  /**
   * A TextView found by the priceText id, separate from priceComposeView.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final ComposeView messageComposeView;

  @NonNull
  public final MessageBarView secondMessageBar;

  @NonNull
  public final TextView footerText;

  /**
   * Stores each argument as given, with no lookups of its own; button goes to btnPositive. The
   * parameter order must match the argument order in bind(), because neighbours often share a type
   * and a swap would still compile.
   */
  public ItemViewBinding(@NonNull MotionLayout motionRoot, @NonNull ItemAddressModuleView addressView,
      @NonNull ComposeView composeA, @NonNull MessageBarView messageBar,
      @NonNull LinearLayout linearA, @NonNull LinearLayout linearB, @NonNull ImageView imageA,
      @NonNull TextView titleText, @NonNull Button button, @NonNull ImageView imageB,
      @NonNull TagContainerView tagContainer, @NonNull DescriptionModuleView descriptionView,
      @NonNull ComposeView composeB, @NonNull StateViewBinding stateView,
      @NonNull LinearLayout linearC, @NonNull ComposeView composeC,
      @NonNull RelativeLayout headerLayout, @NonNull TextView subtitleText,
      @NonNull ImageButton backButton, @NonNull LinearLayout linearD,
      @NonNull ImageButton shareButton, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearE, @NonNull ImageButton favoriteButton,
      @NonNull LinearLayout linearF, @NonNull ItemInfoModuleView itemInfoView,
      @NonNull FavoriteIconView favoriteIcon, @NonNull NestedScrollView scrollView,
      @NonNull ImageView heroImage, @NonNull TGTGLoadingView loadingView,
      @NonNull MotionLayout motionContent, @NonNull FrameLayout bottomFrame,
      @NonNull NearbyStoresModuleView nearbyStoresView, @NonNull ComposeView nearbyComposeView,
      @NonNull PackagingInfoModuleView packagingView, @NonNull ComposeView packagingComposeView,
      @NonNull SoldOutStateModuleView soldOutView, @NonNull ComposeView soldOutComposeView,
      @NonNull ComposeView priceComposeView, @NonNull TextView priceText,
      @NonNull ComposeView messageComposeView, @NonNull MessageBarView secondMessageBar,
      @NonNull TextView footerText) {
    // Each final field is written exactly once here, so the assignment order does not matter.
    this.motionRoot = motionRoot;
    this.addressView = addressView;
    this.composeA = composeA;
    this.messageBar = messageBar;
    this.linearA = linearA;
    this.linearB = linearB;
    this.imageA = imageA;
    this.titleText = titleText;
    this.btnPositive = button;
    this.imageB = imageB;
    this.tagContainer = tagContainer;
    this.descriptionView = descriptionView;
    this.composeB = composeB;
    this.stateView = stateView;
    this.linearC = linearC;
    this.composeC = composeC;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.linearD = linearD;
    this.shareButton = shareButton;
    this.frameContainer = frameContainer;
    this.linearE = linearE;
    this.favoriteButton = favoriteButton;
    this.linearF = linearF;
    this.itemInfoView = itemInfoView;
    this.favoriteIcon = favoriteIcon;
    this.scrollView = scrollView;
    this.heroImage = heroImage;
    this.loadingView = loadingView;
    this.motionContent = motionContent;
    this.bottomFrame = bottomFrame;
    this.nearbyStoresView = nearbyStoresView;
    this.nearbyComposeView = nearbyComposeView;
    this.packagingView = packagingView;
    this.packagingComposeView = packagingComposeView;
    this.soldOutView = soldOutView;
    this.soldOutComposeView = soldOutComposeView;
    this.priceComposeView = priceComposeView;
    this.priceText = priceText;
    this.messageComposeView = messageComposeView;
    this.secondMessageBar = secondMessageBar;
    this.footerText = footerText;
  }

  /**
   * Callers attach this view. It is the motionRoot argument, not motionContent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return motionRoot;
  }

  /** The page's scrolling content. */
  @NonNull
  public NestedScrollView getItemViewScrollView() {
    return scrollView;
  }

  /** The page's toolbar: the header with the back, share and favourite buttons. */
  @NonNull
  public RelativeLayout getToolbar() {
    return headerLayout;
  }

  /** The header's background, under its buttons; it shows while the page's header is collapsed. */
  @NonNull
  public View getHeaderOverlay() {
    // Not stored as a field, so each call searches the tree from motionRoot by id; findViewById()
    // returns null when no view carries that id.
    return motionRoot.findViewById(R.id.headerOverlay);
  }

  /** The bar at the bottom of the page, with the price and the action button. */
  @NonNull
  public FrameLayout getBottomContainer() {
    return bottomFrame;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root itself when asked, so the
    // view returned is the inflated root rather than the parent. With false and a parent given,
    // the parent only supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_item_view_legacy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Both inflate() paths end here, so every view lookup happens in bind().
    return bind(root);
  }

  /** Each field is the view of the same id in activity_item_view_legacy. */
  @NonNull
  public static ItemViewBinding bind(@NonNull View root) {
    // The root is cast to MotionLayout, so a root of any other type throws ClassCastException. The
    // other lookups are passed in constructor order, and stateView is wrapped by
    // StateViewBinding.bind() first.
    return new ItemViewBinding((MotionLayout) root, root.findViewById(R.id.addressView),
        root.findViewById(R.id.composeA), root.findViewById(R.id.messageBar),
        root.findViewById(R.id.linearA), root.findViewById(R.id.linearB),
        root.findViewById(R.id.imageA), root.findViewById(R.id.titleText),
        root.findViewById(R.id.btnPositive), root.findViewById(R.id.imageB),
        root.findViewById(R.id.tagContainer), root.findViewById(R.id.descriptionView),
        root.findViewById(R.id.composeB),
        StateViewBinding.bind(root.findViewById(R.id.stateView)),
        root.findViewById(R.id.linearC), root.findViewById(R.id.composeC),
        root.findViewById(R.id.headerLayout), root.findViewById(R.id.subtitleText),
        root.findViewById(R.id.backButton), root.findViewById(R.id.linearD),
        root.findViewById(R.id.shareButton), root.findViewById(R.id.frameContainer),
        root.findViewById(R.id.linearE), root.findViewById(R.id.favoriteButton),
        root.findViewById(R.id.linearF), root.findViewById(R.id.itemInfoView),
        root.findViewById(R.id.favoriteIcon), root.findViewById(R.id.scrollView),
        root.findViewById(R.id.heroImage), root.findViewById(R.id.loadingView),
        root.findViewById(R.id.motionContent), root.findViewById(R.id.bottomFrame),
        root.findViewById(R.id.nearbyStoresView), root.findViewById(R.id.nearbyComposeView),
        root.findViewById(R.id.packagingView), root.findViewById(R.id.packagingComposeView),
        root.findViewById(R.id.soldOutView), root.findViewById(R.id.soldOutComposeView),
        root.findViewById(R.id.priceComposeView), root.findViewById(R.id.priceText),
        root.findViewById(R.id.messageComposeView), root.findViewById(R.id.secondMessageBar),
        root.findViewById(R.id.footerText));
  }

  /** The item's price and pickup module, as the price popup and its animation name it. */
  @NonNull
  public ItemInfoModuleView getPriceView() {
    // The same view as itemInfoView, exposed under a second name.
    return itemInfoView;
  }
}
