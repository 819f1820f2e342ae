/*
 * View binding whose root is a ConstraintLayout, stored as rootLayout by both constructors. The
 * first constructor takes viewType from its last argument, and the second fixes it at 1. getRoot()
 * returns rootLayout for every viewType, including values outside 0 to 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final int viewType;

    public RootLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, TextView textView, int i) {
        this.viewType = i;
        this.rootLayout = constraintLayout;
    }

    public RootLayoutBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, LinearLayout linearLayout) {
        this.viewType = 1;
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        switch (this.viewType) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            case 2:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
