/*
 * Declares the six TextViews and six strings that ItemTextBinding2 binds, plus the five setters
 * that subclass implements. The TextViews are fixed by the constructor, while the strings are
 * public and mutable. inflate() builds R.layout.item_text without attaching it, adds it to parent
 * only when asked, and then wraps the root in a new ItemTextBinding2.
 */
package app.ui.binding;

import android.view.View;
import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

public abstract class ItemTextBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    /**
     * No setter is declared for this string, so writing it directly marks nothing dirty; sixthText
     * shows it only on a pass carrying bit 64.
     */
    public String secondaryText;
    public final TextView sixthText;
    public final TextView thirdText;
    public String titleText;
    public String valueText;
    public String descriptionText;
    public String labelText;
    public String subtitleText;

    public abstract void setLabel(String str);

    public abstract void setDescription(String str);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);

    public abstract void setValue(String str);

    public ItemTextBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(dataBindingComponent, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
    }

    public static ItemTextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text, parent, false);
        // Passing true needs a non-null parent. Inflating with attach false first keeps root as
        // the item view itself rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemTextBinding2(root);
    }
}
