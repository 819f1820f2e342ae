package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Base holding the single CardView passed after the root view.
 */
public abstract class CardBindingBase extends V2.i_2 {
    public static final int LAYOUT_ID_NONE = 0;
    public final CardView cardView;

    public CardBindingBase(V2.c_2 dataBindingComponent, View view, CardView cardView) {
        super(0, view, dataBindingComponent);
        this.cardView = cardView;
    }
}
