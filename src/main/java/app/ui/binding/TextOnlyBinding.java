package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Layout with a single text view and no observable fields (FIELD_COUNT is 0).
 */
public abstract class TextOnlyBinding extends V2.i_2 {
    public static final int FIELD_COUNT;
    public final TextView textView;

    static {
        FIELD_COUNT = 0;
    }

    public TextOnlyBinding(V2.c_2 dataBindingComponent, View view, TextView textView) {
        super(0, view, dataBindingComponent);
        this.textView = textView;
    }
}
