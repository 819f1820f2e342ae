package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.NestedRecyclerViewHolder): its root view, which the holder reads.
 */
public abstract class NestedRecyclerBinding extends androidx.databinding.ViewDataBinding {
    public NestedRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
