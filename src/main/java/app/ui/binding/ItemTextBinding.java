package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemTextViewHolder): its root view, which the holder reads.
 */
public abstract class ItemTextBinding extends androidx.databinding.ViewDataBinding {
    public ItemTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
