package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemGridViewHolder): its root view, which the holder reads.
 */
public abstract class ItemGridBinding extends androidx.databinding.ViewDataBinding {
    public ItemGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
