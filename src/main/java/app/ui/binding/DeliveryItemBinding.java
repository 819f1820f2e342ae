/*
 * Builds a view-binding wrapper for a row laid out as a constraint root holding left, right and
 * content columns, an icon container, title, subtitle and info texts, and two dividers. inflate
 * adds the inflated row to a StoreInfoView, then looks up nine required children in a fixed order,
 * recording before each lookup the ID it seeks. The first null lookup stops the chain, and that
 * recorded ID names the missing view in the thrown exception. When all nine are found, they are
 * passed to the constructor along with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compose.helpers.ViewFinder;
import app.dispatch5.StoreInfoView;

public final class DeliveryItemBinding implements androidx.viewbinding.ViewBinding {
    public final View bottomDivider;
    public final View dividerView;
    public final FrameLayout iconContainer;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView infoView;

    /**
     * The parameter order follows the lookup order in inflate, not the order in which the fields
     * are declared, so a new view has to be added to both in step.
     */
    public DeliveryItemBinding(ConstraintLayout rootView, LinearLayout leftLayout, View dividerView, TextView subtitleView, FrameLayout iconContainer, TextView titleView, LinearLayout rightLayout, LinearLayout contentLayout, View bottomDivider, TextView infoView) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.iconContainer = iconContainer;
        this.titleView = titleView;
        this.rightLayout = rightLayout;
        this.contentLayout = contentLayout;
        this.bottomDivider = bottomDivider;
        this.infoView = infoView;
    }

    // Inflates the layout, attaches it to the parent and looks up every required child view.
    public static DeliveryItemBinding inflate(LayoutInflater inflater, StoreInfoView parent) {
        // attachToParent is false, so the parent only supplies layout parameters; the next line
        // attaches the row itself.
        View view = inflater.inflate(2131558823, parent, false);
        // The row is attached before any lookup, so it stays in the parent even when a missing
        // child makes inflate throw.
        parent.addView(view);
        // missingId is reset to each ID just before its lookup. For example, if the first two
        // lookups succeed and the third returns null, the exception names the third ID.
        int missingId = 2131361956;
        LinearLayout leftLayout = (LinearLayout) ViewFinder.findChildViewById(2131361956, view);
        if (leftLayout != null) {
            missingId = 2131361957;
            View dividerView = ViewFinder.findChildViewById(2131361957, view);
            if (dividerView != null) {
                missingId = 2131362368;
                TextView subtitleView = (TextView) ViewFinder.findChildViewById(2131362368, view);
                if (subtitleView != null) {
                    missingId = 2131362373;
                    FrameLayout iconContainer = (FrameLayout) ViewFinder.findChildViewById(2131362373, view);
                    if (iconContainer != null) {
                        missingId = 2131362850;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(2131362850, view);
                        if (titleView != null) {
                            missingId = 2131362951;
                            LinearLayout rightLayout = (LinearLayout) ViewFinder.findChildViewById(2131362951, view);
                            if (rightLayout != null) {
                                missingId = 2131362982;
                                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(2131362982, view);
                                if (contentLayout != null) {
                                    missingId = 2131363073;
                                    View bottomDivider = ViewFinder.findChildViewById(2131363073, view);
                                    if (bottomDivider != null) {
                                        missingId = 2131363574;
                                        TextView infoView = (TextView) ViewFinder.findChildViewById(2131363574, view);
                                        if (infoView != null) {
                                            // The root must be a ConstraintLayout; otherwise this
                                            // cast throws ClassCastException instead of returning
                                            // a binding.
                                            return new DeliveryItemBinding((ConstraintLayout) view, leftLayout, dividerView, subtitleView, iconContainer,
                                                    titleView, rightLayout, contentLayout, bottomDivider, infoView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
