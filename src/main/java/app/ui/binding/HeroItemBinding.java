package app.ui.binding;

import android.view.View;

/**
 * The binding of a parcel feed row (app.delivery.feed.ItemCompactViewHolder): its root view, which the holder reads.
 */
public abstract class HeroItemBinding extends androidx.databinding.ViewDataBinding {
    public HeroItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
