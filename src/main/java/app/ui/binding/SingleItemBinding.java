package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.SingleItemViewHolder): its root view, which the holder reads.
 */
public abstract class SingleItemBinding extends androidx.databinding.ViewDataBinding {
    public SingleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
