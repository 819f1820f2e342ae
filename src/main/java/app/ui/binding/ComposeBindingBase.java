package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

/**
 * Base pairing a LinearLayout list with a ComposeView, stored in the order passed.
 */
public abstract class ComposeBindingBase extends V2.i_2 {
    public static final int LAYOUT_ID_NONE = 0;
    public final ComposeView composeView;
    public final LinearLayout listLayout;

    public ComposeBindingBase(V2.c_2 dataBindingComponent, View view, LinearLayout linearLayout, ComposeView composeView) {
        super(0, view, dataBindingComponent);
        this.listLayout = linearLayout;
        this.composeView = composeView;
    }
}
