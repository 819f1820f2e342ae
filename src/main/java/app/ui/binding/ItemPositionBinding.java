package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemPositionViewHolder): its root view, which the holder reads.
 */
public abstract class ItemPositionBinding extends androidx.databinding.ViewDataBinding {
    public ItemPositionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
