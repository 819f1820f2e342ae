package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemHeaderViewHolder): its root view, which the holder reads.
 */
public abstract class ItemHeaderBinding extends androidx.databinding.ViewDataBinding {
    public ItemHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
