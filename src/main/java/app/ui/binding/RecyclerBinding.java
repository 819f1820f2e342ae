/*
 * Holds a group title, a more button text view and a RecyclerView as final fields over the data
 * binding base class, tracking zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView groupTitle;

  public final TextView moreBtn;

  public final RecyclerView recycler;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView groupTitle, RecyclerView recycler, TextView moreBtn) {
    super(_bindingComponent, _root, 0);
    this.groupTitle = groupTitle;
    this.recycler = recycler;
    this.moreBtn = moreBtn;
  }
}
