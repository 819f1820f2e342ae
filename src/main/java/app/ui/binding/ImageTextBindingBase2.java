package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base exposing the row's text view as titleText.
 */
public abstract class ImageTextBindingBase2 extends V2.i_2 {
    public static final int LAYOUT_ID_NONE = 0;
    public final TextView titleText;

    public ImageTextBindingBase2(V2.c_2 dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(0, view, dataBindingComponent);
        this.titleText = textView;
    }
}
