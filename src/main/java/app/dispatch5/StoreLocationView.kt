/*
 * Shows a store's street address as a list row and wires a click callback for the bound store.
 * Construction inflates the layout, checks that each required child view exists and builds the
 * ImageTextBinding from the root, the ConstraintLayout and the first TextView. bindStore then only
 * sets the text and the callback.
 */
package app.dispatch5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.StoreInformation
import app.compose.helpers.ViewFinder
import app.ui.imagetext.ImageTextBinding
import app.ui4.UiHelpers

public class StoreLocationView(context: Context) :
    StoreViewBase(context) {
    private val binding: ImageTextBinding

    override fun bindStore(store: StoreInformation) {
        this.store = store
        (binding.textView as TextView).text = store.storeLocation.address.streetAddress
        // The binding's second view, the row's image (its directions button), takes the clicks.
        val directionsBtn = binding.rootView
        UiHelpers.setOnClickCallback(directionsBtn, LambdaDispatcher(0, this, store) as (View) -> Unit)
    }

    init {
        val from = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added explicitly, so the inflated layout
        // becomes this view's single child.
        val view = from.inflate(2131558821, this, false)
        addView(view)
        binding = run {
            // Every required child view must be present; otherwise the missing id is reported.
            var missingId = 2131362394
            val image = ViewFinder.findChildViewById<ConstraintLayout>(2131362394, view)
            if (image != null) {
                missingId = 2131362761
                if (ViewFinder.findChildViewById<ImageView>(2131362761, view) != null) {
                    missingId = 2131363635
                    val textView = ViewFinder.findChildViewById<TextView>(2131363635, view)
                    if (textView != null) {
                        missingId = 2131363650
                        if (ViewFinder.findChildViewById<TextView>(2131363650, view) != null) {
                            missingId = 2131363770
                            if (ViewFinder.findChildViewById<View>(2131363770, view) != null) {
                                return@run ImageTextBinding(view as RelativeLayout, image, textView)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Rows span the list width and wrap their content height.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }
}
