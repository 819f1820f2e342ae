package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemListViewHolder): its root view, which the holder reads.
 */
public abstract class ItemListBinding extends androidx.databinding.ViewDataBinding {
    public ItemListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
