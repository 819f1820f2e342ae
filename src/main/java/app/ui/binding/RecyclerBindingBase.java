/*
 * Base data binding for the orders_month layout. It holds the layout's list, root layout and two
 * text views in public final fields that the constructor sets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {
  public final RecyclerView listView;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public static final int DEFAULT_FLAG = 0;

  public RecyclerBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, RecyclerView listView, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static RecyclerBindingBase inflate(LayoutInflater inflater) {
    // Calls inflateInternal() with a null parent, no attaching and no binding component. The
    // result is cast, so the binding built for orders_month must extend this class.
    return (RecyclerBindingBase) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.orders_month, null, false, null);
  }
}
