/*
 * Abstract list binding that stores a title, an image, a subtitle, a RecyclerView and a footer
 * text view, each assigned once by the constructor, on top of the data-binding base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Subclasses must pass views in title, image, subtitle, recycler, footer order.
   */
  public RecyclerBaseBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView titleView,
      @NonNull final ImageView imageView, @NonNull final TextView subtitleView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView footerView) {
    // Zero observable local fields; the five views are then stored once each.
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }
}
