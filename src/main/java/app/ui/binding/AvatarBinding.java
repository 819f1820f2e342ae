package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends V2.i_2 {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout container;

  public final ShapeableImageView img;

  public final ImageView imgClose;

  public final TextView tvName;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Order differs from the fields: imgClose, img, container, tvName.
   */
  public AvatarBinding(V2.c_2 _bindingComponent, View _root,
      ImageView imgClose, ShapeableImageView img, ConstraintLayout container, TextView tvName) {
    super(0, _root, _bindingComponent);
    this.imgClose = imgClose;
    this.img = img;
    this.container = container;
    this.tvName = tvName;
  }
}
