/*
 * Holds typed references to the views of one inflated layout: a button row, three bottom
 * navigation bars with a shadow, cover and logo images, back and share buttons, a title, a scroll
 * view, a loading view, a motion layout and a nested binding for an included layout. The
 * constructor stores each view it is handed under a field and passes zero tracked fields to the
 * data binding superclass. Callers get an instance through the static inflate method, since this
 * class is abstract.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.app.tgtg.R;
import com.app.tgtg.customview.BasketButtonRow;
import com.app.tgtg.customview.TGTGLoadingView;

public abstract class BasketBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Zero, the same count of tracked fields that the constructor passes to the superclass.
     */
    public static final int FIELD_COUNT;
    public final BasketButtonRow basketButtonRow;
    public final LinearLayout bottomNavLayoutMnu;
    public final LinearLayout bottomNavLayoutMnuBasket;
    public final LinearLayout bottomNavMnu;
    public final ImageView bottomNavShadowMnu;
    public final Button btnPositiveMnu;
    public final ImageView coverImageMnu;
    public final LinearLayout linearLayout4;
    public final ImageButton ibBackMnu;
    public final LinearLayout linearLayout5;
    public final ImageButton ibShareMnu;
    public final TextView titleView;
    public final NestedScrollView itemViewScrollViewMnu;
    public final ImageView ivBrandLogo;
    public final TGTGLoadingView loadingView;
    public final IncludedLayoutBinding includedBinding;
    public final MotionLayout motionLayoutMnu;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Views are matched by position, not by name: the three LinearLayout arguments become
     * bottomNavLayoutMnu, bottomNavLayoutMnuBasket and bottomNavMnu in that order, so swapping two
     * arguments of the same type still compiles but wires the wrong view.
     */
    public BasketBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, BasketButtonRow basketButtonRow, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout4, ImageButton imageButton, LinearLayout linearLayout5, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, IncludedLayoutBinding includedLayoutBinding, MotionLayout motionLayout) {
        super(dataBindingComponent, view, 0);
        this.basketButtonRow = basketButtonRow;
        this.bottomNavLayoutMnu = linearLayout;
        this.bottomNavLayoutMnuBasket = linearLayout2;
        this.bottomNavMnu = linearLayout3;
        this.bottomNavShadowMnu = imageView;
        this.btnPositiveMnu = button;
        this.coverImageMnu = imageView2;
        this.linearLayout4 = linearLayout4;
        this.ibBackMnu = imageButton;
        this.linearLayout5 = linearLayout5;
        this.ibShareMnu = imageButton2;
        this.titleView = textView;
        this.itemViewScrollViewMnu = nestedScrollView;
        this.ivBrandLogo = imageView3;
        this.loadingView = loadingView;
        this.includedBinding = includedLayoutBinding;
        this.motionLayoutMnu = motionLayout;
    }

    /** The parcel item screen's layout, inflated and bound (com.app.tgtg.DataBinderMapperImpl makes the binding). */
    public static BasketBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back unattached for the
        // caller to place. The result is cast to BasketBinding at this call, so a layout that maps
        // to another binding type fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.activity_manufacturer_item_details, null, false);
    }
}
