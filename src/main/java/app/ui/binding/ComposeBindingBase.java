/*
 * Keeps a row's LinearLayout as listLayout and its ComposeView as composeView, each set once by
 * the constructor. The 0 passed to ViewDataBinding is the count of observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final ComposeView composeView;
    public final LinearLayout listLayout;

    public ComposeBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, ComposeView composeView) {
        super(dataBindingComponent, view, 0);
        this.listLayout = linearLayout;
        this.composeView = composeView;
    }
}
