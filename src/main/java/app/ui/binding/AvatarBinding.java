/*
 * Holds an avatar layout's four views as final fields over the data binding base class;
 * AvatarBindingImpl adds the dirty-flag and rebind logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout container;

  public final ShapeableImageView img;

  public final ImageView imgClose;

  public final TextView tvName;

  static {
    DEFAULT_VALUE = 0;
  }

  public AvatarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView imgClose, ShapeableImageView img, ConstraintLayout container, TextView tvName) {
    // Zero is the count of observable fields this binding tracks, so the base class never watches
    // any object for changes.
    super(_bindingComponent, _root, 0);
    this.imgClose = imgClose;
    this.img = img;
    this.container = container;
    this.tvName = tvName;
  }
}
