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

/**
 * Views of this layout; all are final and set once. No observable fields are tracked (FIELD_COUNT
 * is 0).
 */
public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final ImageView imageView;
    public final Button button;
    public final ImageView imageView2;
    public final LinearLayout linearLayout3;
    public final ImageButton imageButton;
    public final LinearLayout linearLayout4;
    public final ImageButton imageButton2;
    public final TextView textView;
    public final NestedScrollView nestedScrollView;
    public final ImageView imageView3;
    public final TGTGLoadingView loadingView;
    public final ItemInfoBinding itemInfoBinding;
    public final MotionLayout motionLayout;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Arguments are positional with repeated types (four LinearLayouts, three ImageViews, two
     * ImageButtons); a swapped pair compiles yet binds the wrong view, so callers must keep this
     * order.
     */
    public ListBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout3, ImageButton imageButton, LinearLayout linearLayout4, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, ItemInfoBinding itemInfoBinding, MotionLayout motionLayout) {
        super(dataBindingComponent, view, 0);
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.imageView = imageView;
        this.button = button;
        this.imageView2 = imageView2;
        this.linearLayout3 = linearLayout3;
        this.imageButton = imageButton;
        this.linearLayout4 = linearLayout4;
        this.imageButton2 = imageButton2;
        this.textView = textView;
        this.nestedScrollView = nestedScrollView;
        this.imageView3 = imageView3;
        this.loadingView = loadingView;
        this.itemInfoBinding = itemInfoBinding;
        this.motionLayout = motionLayout;
    }
}
