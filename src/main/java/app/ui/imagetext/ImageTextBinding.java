/*
 * View binding over an image-and-text layout with one image child and one text child. inflate
 * builds the layout, finds both children by id and wraps them as variant 3. The variant code set
 * at construction decides how getRoot casts its result. The second constructor stores a
 * RelativeLayout as the image view and returns it as root under variant 6.
 */
package app.ui.imagetext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.compose.helpers.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    // Selects which layout this binding wraps and so which view getRoot returns
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Held as Object so a variant can store any text-holding view; getTvMarker casts it back.
     */
    public final Object textView;
    public final View imageView;

    /**
     * Inflates with no parent, so the layout's root parameters are not applied until the caller
     * attaches the view. Returns variant 3 only when both children are found.
     */
    public static ImageTextBinding inflate(final LayoutInflater inflater) {
        final View inflated = inflater.inflate(2131558527, null, false);
        // Records the id being looked up, so the error below names the first child that was
        // missing: the image id if the image is absent, otherwise the text id.
        int missingViewId = 2131362784;
        final AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362784, inflated);

        if (imageView != null) {
            missingViewId = 2131363691;
            final AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(2131363691, inflated);
            if (textView != null)
                return new ImageTextBinding((ConstraintLayout) inflated, imageView, textView, 3);
        }

        final String missingResourceName = inflated.getResources().getResourceName(missingViewId);
        // A missing child fails at once with the resource name instead of giving a binding with
        // null views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 4 return the root as a ConstraintLayout, 5 as a FrameLayout, 7 as a
        // RelativeLayout and any other value as a LinearLayout. Variant 6 returns the stored image
        // view, not the root. A view of another class throws ClassCastException.
        switch (this.variant) {

            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
            case 2:
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (FrameLayout) this.rootView;
            case 6:
                return (RelativeLayout) this.imageView;
            case 7:
                return (RelativeLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * The last argument becomes the variant; the caller must match it to the real class of
     * rootView, or getRoot fails.
     */
    public ImageTextBinding(final ViewGroup rootView, final View imageView, final Object textView, final int delegatePosition) {
        this.variant = delegatePosition;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Always variant 6, so getRoot returns this RelativeLayout rather than the ConstraintLayout.
     */
    public ImageTextBinding(final RelativeLayout imageView, final ConstraintLayout rootView, final TextView textView2){
        this.variant = 6;
        this.imageView = imageView;
        this.rootView = rootView;
        this.textView = textView2;
    }

    /** The text child, as a TextView (a map marker shows its count in it). */
    public TextView getTvMarker() {
        // Throws ClassCastException if the stored text object is not a TextView.
        return (TextView) this.textView;
    }
}
