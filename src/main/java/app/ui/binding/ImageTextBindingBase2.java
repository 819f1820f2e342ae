package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tgtg.R;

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

    public static ImageTextBindingBase2 inflate(LayoutInflater inflater) {
        return (ImageTextBindingBase2) V2.i_2.T(inflater, R.layout.browse_bucket_description, null, false, null);
    }
}
