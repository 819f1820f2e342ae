/*
 * Holds the views of a list header layout for ListHeaderBinding. The constructor assigns nine
 * views to public final fields, and two getters expose the second label and the second row.
 * inflate() goes through DataBindingUtil with no parent and no attach, so DataBindingUtil chooses
 * the binding class registered for R.layout.list_header, and the caller places the returned root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.tgtg.R;

public abstract class ListHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID_NONE = 0;
    public final View divider;
    public final LinearLayout firstLayout;
    public final TextView firstLabel;
    public final TextView firstText;
    public final LinearLayout firstRow;
    public final ImageView icon;
    public final ConstraintLayout contentLayout;
    public final TextView secondLabel;
    public final LinearLayout secondRow;

    /**
     * The argument order differs from the field names: textView becomes firstText, textView2
     * firstLabel, textView3 secondLabel, view2 divider, linearLayout2 firstRow and linearLayout3
     * secondRow.
     */
    public ListHeaderBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, View view2, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        super(dataBindingComponent, view, 0);
        this.firstLayout = linearLayout;
        this.firstText = textView;
        this.icon = imageView;
        this.contentLayout = constraintLayout;
        this.firstLabel = textView2;
        this.secondLabel = textView3;
        this.divider = view2;
        this.firstRow = linearLayout2;
        this.secondRow = linearLayout3;
    }

    /** The row's question. */
    public TextView getQuestionText() {
        return secondLabel;
    }

    /** The row's question with its icon, which takes the clicks. */
    public LinearLayout getQuestionLayout() {
        return secondRow;
    }

    /** A FAQ row, inflated from its layout (com.app.tgtg.DataBinderMapperImpl makes the binding). */
    public static ListHeaderBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.list_header, null, false);
    }
}
