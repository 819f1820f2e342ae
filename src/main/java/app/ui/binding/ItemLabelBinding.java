package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemLabelViewHolder): its root view, which the holder reads.
 */
public abstract class ItemLabelBinding extends androidx.databinding.ViewDataBinding {
    public ItemLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
