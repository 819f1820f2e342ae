/*
 * Keeps the root ConstraintLayout as rootLayout and its TextView as textView, both public final
 * and set once by the constructor. ViewDataBinding gets 0 as its count of observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintTextBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public ConstraintTextBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.textView = textView;
    }
}
