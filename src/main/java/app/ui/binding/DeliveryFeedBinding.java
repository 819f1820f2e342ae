/*
 * Holds typed references to a feed screen's views: a banner with count, price, content and
 * progress parts, a category carousel, a sorting sheet and icon, a list inside a swipe-to-refresh
 * container, and empty, error and progress views. The constructor stores each view under a field
 * and passes zero tracked fields to the data binding superclass. Four accessors return existing
 * fields under other names. They hand out the same view instances, so code using either name acts
 * on one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose.DeliveryCategoryCarousel;
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose.DeliverySortingBottomSheet;

public abstract class DeliveryFeedBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final TextView countView;
    public final ConstraintLayout bannerBasketLayout;
    public final TextView textView2;
    public final LinearLayout bannerContent;
    public final ConstraintLayout bannerLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final DeliveryCategoryCarousel categoryCarousel;
    public final GenericErrorView genericErrorView;
    public final ImageView isSortingIV;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final ConstraintLayout bannerProgressLayout;
    public final ImageView imageView2;
    public final LinearLayout linearLayout3;
    public final ImageButton imageButton;
    public final ConstraintLayout constraintLayout4;
    public final DeliverySortingBottomSheet sortingSheet;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView5;
    public final TextView textView6;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Many parameters share a type, so position alone decides the wiring. The first TextView
     * becomes countView, the second textView2, the third subtitleView and the fourth titleView.
     * The second LinearLayout becomes emptyLayout, and the third ConstraintLayout becomes
     * bannerProgressLayout.
     */
    public DeliveryFeedBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2, LinearLayout linearLayout, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, DeliveryCategoryCarousel deliveryCategoryCarousel, GenericErrorView genericErrorView, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView, ProgressBar progressBar, ConstraintLayout constraintLayout3, ImageView imageView2, LinearLayout linearLayout3, ImageButton imageButton, ConstraintLayout constraintLayout4, DeliverySortingBottomSheet deliverySortingBottomSheet, SwipeRefreshLayout swipeRefreshLayout, TextView textView5, TextView textView6) {
        // The 0 is the number of observable fields this binding tracks, matching FIELD_COUNT.
        super(dataBindingComponent, view, 0);
        this.countView = textView;
        this.bannerBasketLayout = constraintLayout;
        this.textView2 = textView2;
        this.bannerContent = linearLayout;
        this.bannerLayout = constraintLayout2;
        this.subtitleView = textView3;
        this.titleView = textView4;
        this.categoryCarousel = deliveryCategoryCarousel;
        this.genericErrorView = genericErrorView;
        this.isSortingIV = imageView;
        this.emptyLayout = linearLayout2;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.bannerProgressLayout = constraintLayout3;
        this.imageView2 = imageView2;
        this.linearLayout3 = linearLayout3;
        this.imageButton = imageButton;
        this.constraintLayout4 = constraintLayout4;
        this.sortingSheet = deliverySortingBottomSheet;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /** The feed's list, under the name that BasketBannerHandler reads. */
    public RecyclerView getFeedList() {
        // Returns the same RecyclerView object held in the recyclerView field.
        return recyclerView;
    }

    /** The banner's row of count, text and price. */
    public LinearLayout getBannerContainer() {
        // Returns the LinearLayout bannerContent, not the ConstraintLayout bannerLayout that also
        // belongs to the banner.
        return bannerContent;
    }

    /** The banner's price: the basket's subtotal. */
    public TextView getPriceView() {
        // Returns textView2, the constructor's second TextView, not countView.
        return textView2;
    }

    /** The banner's count badge, which scales as the basket changes. */
    public TextView getBadgeIcon() {
        // Returns subtitleView, the constructor's third TextView; countView is a different view
        // and must be read from its own field.
        return subtitleView;
    }
}
