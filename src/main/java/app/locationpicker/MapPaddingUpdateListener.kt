/*
 * Applies the animator's current integer value as the bottom padding of the map view and overlay
 * and as the list panel's bottom margin on every frame, so all three move together.
 */
package app.locationpicker

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.feature.locationpicker.LocationPickerOverlay

class MapPaddingUpdateListener(
    val owner: ContentBinding,
    val animator: ValueAnimator,
    val layoutParams: ConstraintLayout.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val mapView = owner.mapView;
        val binding = owner.binding;
        // The value is read from the stored animator, not from the argument, and must be an Int
        // (e.g. from ofInt), or the cast throws.
        mapView.setPadding(0, 0, 0, animator.getAnimatedValue() as Int)
        layoutParams.setMargins(0, 0, 0, animator.getAnimatedValue() as Int)
        (binding.listPanel as ImageView).setLayoutParams(layoutParams)
        (binding.overlayView as LocationPickerOverlay).setPadding(0, 0, 0, animator.getAnimatedValue() as Int)
    }
}
