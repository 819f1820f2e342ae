/*
 * Applies one animation frame to a target according to AnimatorUpdateHandler's kind. Each branch
 * casts the handler's target to the type its kind expects. It then reads the animator's current
 * value or fraction and writes it to a view property, padding, drawable, scrim or sheet behaviour.
 * Branches keep no state between frames, so each write rests on that frame's value alone. Most
 * read the animator passed in, but kind 10 reads the handler's own animator. A target of the wrong
 * type fails its cast with an exception on the first frame.
 */
package app.view

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import anim.AnimatedDrawable
import anim.AsyncDefaults
import anim.AsyncMode
import app.basket.ui.BasketBannerController
import app.checkout.ui.CheckoutBottomSheet
import chips.ChipContainerView
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView
import com.google.android.material.internal.ClippableRoundedCornerLayout
import app.profile.ui.DetailScreen
import drawable.ArrowDrawable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import effects.ProgressTarget
import fade.FadeController
import graphics.ColorMath
import indicator.IndicatorAnimator
import motion.FloatMath
import progress.ProgressScreen
import scrim.ScrimDefaults
import shapes.MorphDrawable
import sheet.BottomSheetScreen
import slider.SliderView
import toolbar.ToolbarFadeHelper
import ui.ClickHandler

/**
 * AnimatorUpdateHandler's kinds that the tree does not start (and its constructor for a view update listener,
 * kind 0, which nothing calls): copies of libraries' own animator listeners (AppCompat's, Material's rounded corner
 * layout and sliders, drawer and drawable morphs) under renamed members, and kinds over classes that no file
 * declares. Left out of the build (build/excluded.txt): AnimatorUpdateHandler holds the kinds that the tree starts.
 */
internal fun AnimatorUpdateHandler.animatorUpdateHandlerKind(animator: ValueAnimator) {
        // Kinds 3 to 6, and any number outside 0 to 18, fall to else, which sets the alpha of
        // FadeController's fading view.
        when (kind) {
            0 -> {
                // Invalidates the parent of the delegate's d, cast to View, rather than the view
                // itself.
                val handler = target as ClickHandler
                ((handler.delegate as androidx.appcompat.app.c_2).d.getParent() as View).invalidate()
            }

            1 -> {
                val view = target as SliderView
                val value = animator.animatedValue as Float
                // The frame's value drives both the drawable's alpha and fadeFraction, so the two
                // stay in step. The alpha is scaled to 0–255 and truncated, so 0.5 gives 127.
                view.fadeDrawable.setAlpha((255.0f * value).toInt())
                view.fadeFraction = value
            }

            2 -> {
                val view = target as TextView
                // The animator yields Ints here, and setHeight takes them as pixels.
                view.setHeight(animator.animatedValue as Int)
            }

            7 -> {
                val handler = target as DetailScreen
                // binding!! throws once the binding has been cleared, so this animator must not
                // run past the binding's lifetime.
                val binding = handler.binding!!
                val recyclerView: View = binding.bucketListRecyclerView as RecyclerView
                val paddingLeft: Int = (binding.bucketListRecyclerView as RecyclerView).getPaddingLeft()
                val number = animator.animatedValue as Int
                val paddingRight: Int = (binding.bucketListRecyclerView as RecyclerView).getPaddingRight()
                // Only the top padding animates. Left and right are read back from the list each
                // frame, and the bottom comes from bottomPadding.
                recyclerView.setPadding(paddingLeft, number, paddingRight, handler.bottomPadding)
                (binding.bucketListRecyclerView as RecyclerView).j0(0)
            }

            8 -> {
                val handler = target as ClippableRoundedCornerLayout
                val array = animator.animatedValue as FloatArray
                // The layout's current edges pass through unchanged; only the float array from the
                // animator varies per frame.
                handler.a(
                    handler.getLeft(),
                    handler.getTop(),
                    handler.getRight(),
                    handler.getBottom(),
                    array,
                )
            }

            9 -> {
                val layout = target as DrawerLayout
                // The alpha comes from interpolating ScrimDefaults.scrimAlpha by the animator's
                // fraction, while the colour constant itself stays fixed.
                layout.setScrimColor(
                    ColorMath.withAlpha(
                        -1728053248,
                        FloatMath.interpolate(ScrimDefaults.scrimAlpha, animator.animatedFraction, 0),
                    ),
                )
            }

            10 -> {
                val handler = target as IndicatorAnimator
                val view = handler.state
                // Takes the fraction from the handler's own animator, not the one passed in, and
                // shapes it with the handler's interpolator before setting progress.
                view.progress = handler.interpolator.getInterpolation(handler.animator.animatedFraction)
            }

            11 -> {
                val adapter = target as ProgressScreen
                val progressBar: ProgressBar = adapter.binding.progressBar
                progressBar.setProgress(animator.animatedValue as Int)
            }

            12 -> {
                val handler = target as ArrowDrawable
                handler.setProgress(animator.animatedValue as Float)
            }

            13 -> {
                val handler = target as ProgressTarget
                handler.onProgress(animator.animatedValue as Float)
            }

            14 -> {
                val adapter = target as ToolbarFadeHelper
                val view = adapter.iconView
                view.alpha = animator.animatedValue as Float
                val textView = adapter.titleContainer.textView
                // The icon takes the value and the title its complement, so 0.25 gives icon alpha
                // 0.25 and title alpha 0.75.
                textView.alpha = 1 - (animator.animatedValue as Float)
            }

            15 -> {
                val button = target as ImageButton
                button.setAlpha(animator.animatedValue as Float)
            }

            16 -> {
                val handler = target as AnimatedDrawable
                // A null asyncMode falls back to AsyncDefaults.defaultMode. In ENABLED mode the
                // frame only invalidates; otherwise the root layer, if any, gets the value
                // animator's progress at once.
                if ((handler.asyncMode ?: AsyncDefaults.defaultMode) == AsyncMode.ENABLED) {
                    handler.invalidateSelf()
                } else {
                    val layer = handler.rootLayer
                    layer?.applyProgress(handler.valueAnimator.absoluteValue())
                }
            }

            17 -> {
                val value = animator.animatedValue as Float
                val view = target as ChipContainerView
                // Every chip must be a MorphDrawable, or the cast fails mid-loop after earlier
                // chips were already updated. Both fractions get the same value, and the container
                // is invalidated once after the loop.
                val iterator = view.chips.iterator()
                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    val child = obj as MorphDrawable
                    child.fromFraction = value
                    child.toFraction = value
                    child.easedFraction = FloatMath.interpolateRange(0.0f, 1.0f, 0.19f, 1.0f, value)
                    child.invalidateSelf()
                }
                view.postInvalidateOnAnimation()
            }

            18 -> {
                val handler = target as BottomSheetScreen
                val behavior = handler.bottomSheetBehavior
                // Before the sheet has a behaviour, frames are dropped without effect.
                if (behavior != null) {
                    behavior.I(animator.animatedValue as Int)
                }
            }

            else -> {
                val adapter = target as FadeController
                val view = adapter.fadingView
                view.alpha = animator.animatedValue as Float
            }
        }
}

internal fun animatorUpdateHandlerFor(listener: ViewUpdateListener, view: View) = AnimatorUpdateHandler(listener, 0)

