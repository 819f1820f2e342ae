/*
 * A data binding for a layout whose root view is itself a TextView; inflate builds it and returns
 * TextOnlyBindingImpl directly.
 */
package app.ui.binding;

import android.view.View;
import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

public abstract class TextOnlyBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public final TextView textView;

    static {
        FIELD_COUNT = 0;
    }

    public TextOnlyBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is passed twice, as the binding root and as textView, so the layout's root must
        // be a TextView or the cast throws.
        return new TextOnlyBindingImpl(null, root, (TextView) root);
    }
}
