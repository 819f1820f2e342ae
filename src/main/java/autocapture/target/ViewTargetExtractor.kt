/*
 * Turns a View into a ViewTarget when a touch at a screen position lands on it. It first checks
 * visibility and the view's on-screen bounds, using a location buffer it reuses, and then collects
 * the view's class name, a resource-entry or hex id name, the class-name path up to the root, a
 * simple tag, a button's text and mask flags read from view tags.
 */
package autocapture.target

import android.content.res.Resources
import android.view.View
import android.widget.Button
import app.tracking.target.ClickAction
import app.tracking.target.ViewTarget
import views.ViewUtils

/**
 * Describes a visible, clickable Android view that contains the target position as a [ViewTarget].
 */
class ViewTargetExtractor: ViewTargetLocator {

    /**
     * Buffer that getLocationOnScreen fills with [left, top]. Each call overwrites it, so its
     * values are destructured right after the fill.
     */
    private val screenLocation = IntArray(2)

    override fun View.extractTarget(targetPosition: Pair<Float, Float>, targetType: ClickAction): ViewTarget? {
        if (!ViewUtils.isViewVisible(this)) return null

        val (x, y) = targetPosition
        getLocationOnScreen(screenLocation)
        val (left, top) = screenLocation
        val right = left + width
        val bottom = top + height
        // All four edges count as inside. For a view at left 100 with width 50, x = 150 is inside
        // and x = 150.5 is outside.
        val isPositionOutsideTarget = x < left || x > right || y < top || y > bottom
        // Only a Clickable action on a clickable view that is fully VISIBLE yields a target.
        if (isPositionOutsideTarget || targetType != ClickAction.Clickable || !isClickable || visibility != View.VISIBLE) {
            return null
        } else {
            // canonicalName is null for classes without one, such as anonymous classes, so those
            // fall back to the simple name.
            val viewClass = javaClass.canonicalName ?: javaClass.simpleName

            // generated ids have no package byte and no resource entry; failures fall back to the hex id with a 0x prefix.
            val targetName = runCatching {
                if (id == View.NO_ID || (id and 0xff000000.toInt()) == 0 && (id and 0x00ffffff) != 0) {
                    throw Resources.NotFoundException()
                }
                context.resources?.getResourceEntryName(id) ?: ""
            }.getOrElse {
                if (id == View.NO_ID) null else "0x" + id.toString(16)
            }

            // class names from this view up to the root view.
            val path = mutableListOf<String>()
            // The walk stops at the first parent that is not a View. The path reads from this view
            // outward, for example "Button → LinearLayout → FrameLayout".
            var node: View? = this
            while (node != null) {
                path.add(node.javaClass.simpleName)
                node = node.parent as? View
            }
            val pathString = path.joinToString(" → ")

            // Only scalar tags (String, Number, Boolean, Char) become text. Any other tag object
            // gives null.
            val tagString = getTag()?.let { tag ->
                when (tag) {
                   is String,
                   is Number,
                   is Boolean,
                   is Char -> tag.toString()
                   else -> null
                }
            }
            
            // Only a Button or a Button subclass contributes text; every other view gives null.
            val text: String? = (this as? Button)?.text?.toString()


            val masked = (getTag(R.id.amp_mask_view.toInt()) as? Boolean) ?: false
            val unmasked = (getTag(R.id.amp_unmask_view.toInt()) as? Boolean) ?: false
            val maskedByDefault = (getTag(R.id.amp_mask_view_by_default.toInt()) as? Boolean) ?: false

            // The view is marked masked if either its own mask flag or the by-default flag is set.
            val isMasked = masked || maskedByDefault
            val isUnmasked = unmasked || maskedByDefault

            return ViewTarget(this,
                              viewClass,
                              targetName,
                              tagString,
                              text,
                              "android_view",
                              pathString,
                              isMasked,
                              isUnmasked)
        }
    }

}
