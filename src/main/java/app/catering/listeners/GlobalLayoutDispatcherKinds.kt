/*
 * Runs GlobalLayoutDispatcher's one-shot layout reactions for kind 2, kind 4 and any other kind,
 * reading the dispatcher's kind, view, target and data fields. Each branch first removes the
 * dispatcher from its view's tree observer, so it fires once, and then reads sizes that exist only
 * after layout. Kind 2 measures a description module's text and either fixes its height or caps it
 * behind an expand button. Kind 4 and the fallback set a DetailScreen's top offset from a measured
 * view, and the fallback also launches a settings sync coroutine.
 */
package app.catering.listeners

import android.os.Handler
import android.os.Looper
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import anim.AnimationCallbacks
import app.compose.widgets.AppUiHelpers
import app.coroutine.lambda.SettingsSyncCoroutine
import app.itemview.ItemViewAnimationListener
import app.profile.ui.DetailScreen
import app.sheet.ViewClickListener
import app.ui.binding.DescriptionModuleBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.ItemViewBinding
import app.ui.binding.QuizItemBinding
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.itemview.legacy.modules.DescriptionModuleView
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.item.response.CateringItem
import common.DelayedTask
import coroutines.CoroutineLauncher
import units.DimensionUtils

/**
 * GlobalLayoutDispatcher's kinds that no file of the tree starts: layout reactions of screens over classes that no
 * file declares or builds yet (the detail screen's header offset, the description module's expand button). Left
 * out of the build (build/excluded.txt): GlobalLayoutDispatcher holds the kinds that the tree starts.
 */
internal fun GlobalLayoutDispatcher.globalLayoutDispatcherKind() {
        when (kind) {
            2 -> {
                val descriptionModuleBinding = data as DescriptionModuleBinding
                (view as DescriptionModuleView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val descriptionModuleView = target as DescriptionModuleView

                // Measure the description only once; long texts get collapsed with an expand action
                if (descriptionModuleView.lineCount == 0) {
                    // Both locals point at the same descriptionText view. Its line count is known
                    // here because layout has finished.
                    val descriptionTextView = descriptionModuleBinding.descriptionText
                    val descriptionTextView2 = descriptionModuleBinding.descriptionText
                    // Storing the count makes lineCount non-zero for any text with lines, so a
                    // later pass skips this block. An empty text keeps 0 and is measured again.
                    descriptionModuleView.lineCount = descriptionTextView.lineCount
                    // Example: a 3-line text hides the overlay and gets a fixed height of 3 ×
                    // lineHeight. A 7-line text is cut to 5 lines and gets the expand button.
                    if (descriptionModuleView.lineCount < 5) {
                        // 4 is View.INVISIBLE, so the overlay keeps its space in the layout.
                        descriptionModuleBinding.expandOverlay.visibility = 4
                        descriptionTextView2.height =
                            descriptionTextView2.lineCount * descriptionTextView2.lineHeight
                    } else {
                        descriptionTextView2.maxLines = 5
                        // Taps on the expand button go to a ViewClickListener built with the
                        // module and 1.
                        descriptionModuleBinding.expandButton.setOnClickListener(
                            ViewClickListener(descriptionModuleView, 1)
                        )
                    }
                }
            }

            4 -> {
                // The listener is removed before the height is read, so only the first completed
                // layout sets the offset.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val screen = target as DetailScreen
                val binding = data as QuizItemBinding

                // Example: a 200 px container gives a top offset of 198.
                screen.setTopOffset((binding.container as ConstraintLayout).height - 2)
            }

            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val screen = target as DetailScreen
                val binding = data as HeaderBinding

                // This uses the same rule as kind 4 but measures the header instead: a 96 px
                // header gives 94.
                screen.setTopOffset(binding.header.height - 2)
                // The as? cast leaves mainActivity null when another activity hosts the screen.
                // The coroutine receives it either way.
                val mainActivity = screen.activity as? MainActivity
                CoroutineLauncher.launch(
                    screen.lifecycleScope,
                    null,
                    null,
                    SettingsSyncCoroutine(mainActivity, screen, false, null),
                    3
                )
            }
        }
}
