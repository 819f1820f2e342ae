package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.BasketButtonRow;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holds this layout's views, passed in once and never reassigned. FIELD_COUNT is 0, so no
 * observable fields are tracked.
 */
public abstract class BasketBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final BasketButtonRow basketButtonRow;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final ImageView imageView;
    public final Button button;
    public final ImageView imageView2;
    public final LinearLayout linearLayout4;
    public final ImageButton imageButton;
    public final LinearLayout linearLayout5;
    public final ImageButton imageButton2;
    public final TextView textView;
    public final NestedScrollView nestedScrollView;
    public final ImageView imageView3;
    public final TGTGLoadingView loadingView;
    public final IncludedLayoutBinding includedLayoutBinding;
    public final MotionLayout motionLayout;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Parameters are positional and several share a type (five LinearLayouts, three ImageViews,
     * two ImageButtons), so a reordering still compiles but wires the wrong view to a field.
     * BasketBindingImpl forwards them in this same order.
     */
    public BasketBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, BasketButtonRow basketButtonRow, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout4, ImageButton imageButton, LinearLayout linearLayout5, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, IncludedLayoutBinding includedLayoutBinding, MotionLayout motionLayout) {
        super(dataBindingComponent, view, 0);
        this.basketButtonRow = basketButtonRow;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.imageView = imageView;
        this.button = button;
        this.imageView2 = imageView2;
        this.linearLayout4 = linearLayout4;
        this.imageButton = imageButton;
        this.linearLayout5 = linearLayout5;
        this.imageButton2 = imageButton2;
        this.textView = textView;
        this.nestedScrollView = nestedScrollView;
        this.imageView3 = imageView3;
        this.loadingView = loadingView;
        this.includedLayoutBinding = includedLayoutBinding;
        this.motionLayout = motionLayout;
    }
}
