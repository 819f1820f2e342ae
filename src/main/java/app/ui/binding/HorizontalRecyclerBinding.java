package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.HorizontalRecyclerViewHolder): its root view, which the holder reads.
 */
public abstract class HorizontalRecyclerBinding extends androidx.databinding.ViewDataBinding {
    public HorizontalRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
