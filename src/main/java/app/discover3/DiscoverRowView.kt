/*
 * Base class for discover row views. Each constructor injects an EventTrackingManager through a
 * lazily created component holder, and subclasses implement setDiscoverRow to show a row. A shared
 * extension paints any view with a rounded card background.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.di.ViewComponentImpl
import androidx.core.content.ContextCompat as ColorResources
import com.app.tgtg.R
import dagger.hilt.internal.GeneratedComponentManager
import discover.rows.DiscoverRow
import managers.ViewComponentHolder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import tracking.EventTrackingManager

abstract class DiscoverRowView : LinearLayout, GeneratedComponentManager<Any> {

    /**
     * Created on the first generatedComponent call and then kept, so every lookup uses the same
     * component.
     */
    private var injectionHolder: ViewComponentHolder? = null
    /**
     * Guards injection so a second call does nothing.
     */
    private var injected: Boolean = false
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context) : super(context) {
        // Skipped in edit mode, where eventTrackingManager stays uninitialized and reading it
        // throws.
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            injectIfNeeded()
        }
    }

    protected open fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // The component must be both a DiscoverRowViewInjector and a ViewComponentImpl,
            // otherwise the casts throw ClassCastException.
            eventTrackingManager = (generatedComponent() as DiscoverRowViewInjector as ViewComponentImpl).appComponent.eventTrackingManagerProvider.get() as EventTrackingManager
        }
    }

    final override fun generatedComponent(): Any {
        if (injectionHolder == null) {
            injectionHolder = ViewComponentHolder(this)
        }
        return injectionHolder!!.generatedComponent()
    }

    abstract fun setDiscoverRow(v: DiscoverRow)

    // Same corner radius on all four corners, filled with the given color.
    fun View.setCardBackground(colorId: Int) {
        // The radius is a dimension resource in pixels, read on each call; a fresh drawable
        // replaces any existing background.
        val r = resources.getDimension(R.dimen.corner_radius_rec_generator)
        val model = ShapeAppearanceModel.builder()
        model.setTopLeftCorner(RoundedCornerTreatment())
        model.setTopRightCorner(RoundedCornerTreatment())
        model.setBottomRightCorner(RoundedCornerTreatment())
        model.setBottomLeftCorner(RoundedCornerTreatment())
        model.setTopLeftCornerSize(AbsoluteCornerSize(r))
        model.setTopRightCornerSize(AbsoluteCornerSize(r))
        model.setBottomRightCornerSize(AbsoluteCornerSize(r))
        model.setBottomLeftCornerSize(AbsoluteCornerSize(r))
        model.setTopEdge(EdgeTreatment())
        model.setRightEdge(EdgeTreatment())
        model.setBottomEdge(EdgeTreatment())
        model.setLeftEdge(EdgeTreatment())
        val shape = MaterialShapeDrawable(model.build())
        // colorId is a color resource resolved as a state list, so state-dependent colors follow
        // the view's state.
        shape.setFillColor(ColorResources.getColorStateList(context, colorId))
        background = shape
    }
}
