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

/**
 * Views of the delivery feed layout, assigned once in the constructor; no observable fields are
 * tracked (FIELD_COUNT is 0).
 */
public abstract class DeliveryFeedBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final TextView textView;
    public final ConstraintLayout constraintLayout;
    public final TextView textView2;
    public final LinearLayout linearLayout;
    public final ConstraintLayout constraintLayout2;
    public final TextView textView3;
    public final TextView textView4;
    public final DeliveryCategoryCarousel deliveryCategoryCarousel;
    public final GenericErrorView genericErrorView;
    public final ImageView imageView;
    public final LinearLayout linearLayout2;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final ConstraintLayout constraintLayout3;
    public final ImageView imageView2;
    public final LinearLayout linearLayout3;
    public final ImageButton imageButton;
    public final ConstraintLayout constraintLayout4;
    public final DeliverySortingBottomSheet deliverySortingBottomSheet;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView5;
    public final TextView textView6;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Twenty-two views are matched by position. Six TextViews, four ConstraintLayouts, three
     * LinearLayouts and two ImageViews share types, so reordering any of them still compiles but
     * misbinds silently; callers must follow this exact order.
     */
    public DeliveryFeedBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2, LinearLayout linearLayout, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, DeliveryCategoryCarousel deliveryCategoryCarousel, GenericErrorView genericErrorView, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView, ProgressBar progressBar, ConstraintLayout constraintLayout3, ImageView imageView2, LinearLayout linearLayout3, ImageButton imageButton, ConstraintLayout constraintLayout4, DeliverySortingBottomSheet deliverySortingBottomSheet, SwipeRefreshLayout swipeRefreshLayout, TextView textView5, TextView textView6) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.constraintLayout2 = constraintLayout2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.deliveryCategoryCarousel = deliveryCategoryCarousel;
        this.genericErrorView = genericErrorView;
        this.imageView = imageView;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.constraintLayout3 = constraintLayout3;
        this.imageView2 = imageView2;
        this.linearLayout3 = linearLayout3;
        this.imageButton = imageButton;
        this.constraintLayout4 = constraintLayout4;
        this.deliverySortingBottomSheet = deliverySortingBottomSheet;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }
}
