/*
 * Holds the views of a switch row for subclasses: three ComposeViews, a SwitchCompat and three
 * TextViews, each assigned once to a public final field. Callers must pass them in this order:
 * compose, compose, switch, compose, then the three labels. ViewDataBinding gets 0 as its count of
 * observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

public abstract class SwitchItemBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final ComposeView firstCompose;
    public final TextView firstLabel;
    public final ComposeView secondCompose;
    public final TextView secondLabel;
    public final SwitchCompat toggleSwitch;
    public final ComposeView thirdCompose;
    public final TextView thirdLabel;

    public SwitchItemBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ComposeView composeView, ComposeView composeView2, SwitchCompat switchCompat, ComposeView composeView3, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, 0);
        this.firstCompose = composeView;
        this.secondCompose = composeView2;
        this.toggleSwitch = switchCompat;
        this.thirdCompose = composeView3;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
    }
}
