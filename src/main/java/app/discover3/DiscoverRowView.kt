package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.di.ViewComponentImpl
import colors.ColorResources
import com.app.tgtg.R
import components.GeneratedComponent
import discover.rows.DiscoverRow
import managers.ViewComponentHolder
import shapes.CornerStyle
import shapes.EdgeStyle
import shapes.FixedCornerSize
import shapes.ShapeModel
import shapes.ShapedDrawable
import tracking.EventTrackingManager

/**
 * Base for discover rows: dependencies are injected on construction, data arrives through
 * setDiscoverRow.
 */
abstract class DiscoverRowView : LinearLayout, GeneratedComponent {

    private var injectionHolder: ViewComponentHolder? = null
    private var injected: Boolean = false
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context) : super(context) {
        // Skipped in the layout editor; eventTrackingManager then stays uninitialized and reading
        // it throws.
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    protected open fun injectIfNeeded() {
        // The flag keeps injection to a single run however often this is called.
        if (!injected) {
            injected = true
            // The component must be both a DiscoverRowViewInjector and a ViewComponentImpl, or a
            // cast throws.
            eventTrackingManager = (generatedComponent() as DiscoverRowViewInjector as ViewComponentImpl).appComponent.eventTrackingManagerProvider.get()
        }
    }

    final override fun generatedComponent(): Any {
        // Created lazily and kept, so every call goes through the same holder.
        if (injectionHolder == null) {
            injectionHolder = ViewComponentHolder(this)
        }
        return injectionHolder!!.generatedComponent()
    }

    abstract fun setDiscoverRow(v: DiscoverRow)

    // Same corner radius on all four corners, filled with the given color.
    fun View.setCardBackground(colorId: Int) {
        // Replaces any existing background; all edges use style 0.
        val r = resources.getDimension(R.dimen.corner_radius_rec_generator)
        val model = ShapeModel(0)
        model.topLeftCorner = CornerStyle()
        model.topRightCorner = CornerStyle()
        model.bottomRightCorner = CornerStyle()
        model.bottomLeftCorner = CornerStyle()
        model.topLeftCornerSize = FixedCornerSize(r)
        model.topRightCornerSize = FixedCornerSize(r)
        model.bottomRightCornerSize = FixedCornerSize(r)
        model.bottomLeftCornerSize = FixedCornerSize(r)
        model.topEdge = EdgeStyle(0)
        model.rightEdge = EdgeStyle(0)
        model.bottomEdge = EdgeStyle(0)
        model.leftEdge = EdgeStyle(0)
        val shape = ShapedDrawable(model)
        shape.setFillColor(ColorResources.getColorStateList(context, colorId))
        background = shape
    }
}
