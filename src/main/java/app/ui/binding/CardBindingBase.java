/*
 * Keeps the CardView of a data-bound layout for subclasses; the 0 passed to ViewDataBinding is its
 * count of observed local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

public abstract class CardBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final CardView cardView;

    public CardBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, CardView cardView) {
        super(dataBindingComponent, view, 0);
        this.cardView = cardView;
    }
}
