package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemDetailViewHolder): its root view, which the holder reads.
 */
public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {
    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
