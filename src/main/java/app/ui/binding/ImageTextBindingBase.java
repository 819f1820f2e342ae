/*
 * Holds the ImageView and TextView that the image-and-text binding exposes, set once in the
 * constructor; the 0 passed up is the count of observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBindingBase extends androidx.databinding.ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  public static final int DEFAULT_FLAG = 0;

  public ImageTextBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.textView = textView;
  }
}
