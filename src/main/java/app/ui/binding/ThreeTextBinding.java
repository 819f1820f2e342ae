/*
 * View binding that keeps a ConstraintLayout root, an ImageView and two TextViews as public final
 * fields. getRoot() returns rootLayout whatever viewType the constructor received, because case 0
 * and the default both return it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
    public final int viewType;
    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;
    public final ConstraintLayout rootLayout;

    @Override
    public final View getRoot() {
        switch (this.viewType) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    public ThreeTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, int i) {
        this.viewType = i;
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.firstText = textView;
        this.secondText = textView2;
    }
}
