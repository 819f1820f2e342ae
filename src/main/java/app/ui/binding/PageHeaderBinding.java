/*
 * An abstract data binding for a header layout with a title string. inflate builds the views
 * itself and returns PageHeaderBindingImpl, which implements setTitle.
 */
package app.ui.binding;

import android.view.View;
import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PageHeaderBinding extends androidx.databinding.ViewDataBinding {
    public static final int FIELD_COUNT;
    public String title;
    public final RelativeLayout relativeLayout;
    public final TextView textView;
    public final TextView messageView;

    static {
        FIELD_COUNT = 0;
    }

    public PageHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, TextView textView, TextView messageView) {
        super(dataBindingComponent, view, 0);
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.messageView = messageView;
    }

    public abstract void setTitle(String title);

    public static PageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to the parent only when attachToParent is
        // true; if that flag is true and the parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.page_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The wiring is by position: tv_body fills the textView parameter, tv_title fills
        // messageView, and the root is cast to RelativeLayout.
        return new PageHeaderBindingImpl(null, root, (RelativeLayout) root, root.findViewById(R.id.tv_body), root.findViewById(R.id.tv_title));
    }
}
