package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base holding the ConstraintLayout and its TextView in the order passed.
 */
public abstract class ConstraintTextBindingBase extends V2.i_2 {
    public static final int LAYOUT_ID_NONE = 0;
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public ConstraintTextBindingBase(V2.c_2 dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(0, view, dataBindingComponent);
        this.rootLayout = constraintLayout;
        this.textView = textView;
    }
}
