/*
 * Holds typed references to one layout's views: bottom navigation bars and a shadow, an action
 * button, cover and brand images, back and share buttons with their containers, a top text, a
 * scroll view, a loading overlay, a motion layout and two nested bindings for included layouts.
 * The constructor stores each view it is given and tracks no observable fields. Three accessors
 * return existing fields under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final LinearLayout bottomNavLayoutMnu;
    public final LinearLayout bottomNavMnu;
    public final ImageView bottomNavShadowMnu;
    public final Button btnPositiveMnu;
    public final ImageView coverImageMnu;
    public final LinearLayout ibBackContainerMnu;
    public final ImageButton ibBackMnu;
    public final LinearLayout ibShareContainerMnu;
    public final ImageButton ibShareMnu;
    public final TextView itemNameTopTvMnu;
    public final NestedScrollView itemViewScrollViewMnu;
    public final ImageView ivBrandLogo;
    public final TGTGLoadingView loadingOverlay;
    public final ItemInfoBinding itemDetails;
    public final MotionLayout motionLayoutMnu;
    public final AllergensBinding allergensLayout;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Arguments are wired by position: loadingView becomes loadingOverlay, itemInfoBinding becomes
     * itemDetails, and the final AllergensBinding follows the MotionLayout.
     */
    public ListBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout3, ImageButton imageButton, LinearLayout linearLayout4, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, ItemInfoBinding itemInfoBinding, MotionLayout motionLayout, AllergensBinding allergensLayout) {
        super(dataBindingComponent, view, 0);
        this.bottomNavLayoutMnu = linearLayout;
        this.bottomNavMnu = linearLayout2;
        this.bottomNavShadowMnu = imageView;
        this.btnPositiveMnu = button;
        this.coverImageMnu = imageView2;
        this.ibBackContainerMnu = linearLayout3;
        this.ibBackMnu = imageButton;
        this.ibShareContainerMnu = linearLayout4;
        this.ibShareMnu = imageButton2;
        this.itemNameTopTvMnu = textView;
        this.itemViewScrollViewMnu = nestedScrollView;
        this.ivBrandLogo = imageView3;
        this.loadingOverlay = loadingView;
        this.itemDetails = itemInfoBinding;
        this.motionLayoutMnu = motionLayout;
        this.allergensLayout = allergensLayout;
    }

    /** The order button, under the name that the screen's callbacks use. */
    public Button getOrderButton() {
        // Returns btnPositiveMnu itself, so listeners set through either name land on the same
        // Button.
        return btnPositiveMnu;
    }

    /** The top bar's text, which shows the item's pickup time. */
    public TextView getPickupTime() {
        // Returns itemNameTopTvMnu, so text written through this accessor appears in that top
        // TextView.
        return itemNameTopTvMnu;
    }

    /** The scrolling content, which makes room for the brand's logo. */
    public NestedScrollView getBrandHeader() {
        // Returns the NestedScrollView itemViewScrollViewMnu, not the ivBrandLogo image.
        return itemViewScrollViewMnu;
    }
}
