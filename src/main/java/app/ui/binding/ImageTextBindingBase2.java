/*
 * Keeps a layout's TextView as titleText. inflate() builds the binding for
 * R.layout.browse_bucket_description with no parent and no attach, so the caller must place the
 * returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tgtg.R;

public abstract class ImageTextBindingBase2 extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final TextView titleText;

    public ImageTextBindingBase2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.titleText = textView;
    }

    public static ImageTextBindingBase2 inflate(LayoutInflater inflater) {
        return (ImageTextBindingBase2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.browse_bucket_description, null, false, null);
    }
}
