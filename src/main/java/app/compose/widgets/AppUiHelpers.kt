@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.compose.widgets


import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import charity.CharitySupportViewModel
import compose.callComposable
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import java.util.Objects

/**
 * View and Compose helpers of the app's screens. The members that the tree calls are here; the others (copies of
 * libraries' own helpers: CameraX's capture modes, the Facebook SDK's tokens and event mappings, text layout, SQLite,
 * ML model files, and screens' composables over classes that no file declares) are in AppUiHelpersKinds.kt, which is
 * not built.
 */
abstract class AppUiHelpers {
    abstract fun getPreferredHeight(obj: Any?): Float

    abstract fun setValueAt(value: Float, obj: Any?)

    companion object {
        const val NO_FLAGS: Int = 0

        /** The profile's badge banner in compiled form: the badge to show ([badge], none when null), which opens the badges. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun badgeBanner(modifier: androidx.compose.ui.Modifier, title: String?, badge: com.app.tgtg.model.remote.badge.Badge?,
                        onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = compose.callComposable(composer) {
            if (badge == null) return@callComposable
            app.profile.feature.ProfileFeatureComposables.ProfileCard(androidx.compose.material3.CardDefaults.cardColors().containerColor, onClick) {
                androidx.compose.material3.Text(title ?: androidx.compose.ui.res.stringResource(com.app.tgtg.R.string.badges_latest_badge),
                    style = theme.AppTypography.title)
                androidx.compose.material3.Text(badge.name.orEmpty(), style = theme.AppTypography.body)
                badge.progress?.let { androidx.compose.material3.Text("${it.currentProgress}/${it.target}", style = theme.AppTypography.caption) }
            }
        }

        const val NO_INDEX: Int = 0

        /** Hilt's view-model factory of [fragment], over [factory]. */
        @JvmStatic
        fun createFragmentViewModel(
            fragment: Fragment?,
            factory: ViewModelProvider.Factory?
        ): ViewModelProvider.Factory {
            return DefaultViewModelFactories.getFragmentFactory(fragment!!, Objects.requireNonNull(factory))
        }

        /** The charity's message to support (ComposeLambda kind 16), as compiled-form code calls it. */
        @JvmStatic
        fun contactUs(
            modifier: Modifier?,
            viewModel: CharitySupportViewModel,
            onBack: () -> Unit,
            composer: Composer,
            changed: Int
        ) = callComposable(composer) { CharityContactUsScreen(modifier ?: Modifier, viewModel, onBack) }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also gives up its layout
            // space.
            view.visibility = if (visible) 0 else 8
        }

        // Adds to the existing margin, so repeated calls accumulate. The value is added as given,
        // with no dp conversion. layoutParams must be MarginLayoutParams, or the cast throws.
        @JvmStatic
        fun addBottomMargin(marginDp: Int, view: View) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += marginDp
        }

        @JvmStatic
        fun setVerticalPadding(
            view: View,
            topPaddingDp: Int,
            bottomPaddingDp: Int,
            mask: Int
        ) {
            // Bit 2 of mask drops the top amount and bit 8 drops the bottom one. Both amounts add
            // to the current padding. Example: mask 2, top 8 and bottom 4 adds only 4 at the
            // bottom.
            val top = if ((mask and 2) != 0) 0 else topPaddingDp
            val bottom = if ((mask and 8) != 0) 0 else bottomPaddingDp
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + top, view.paddingRight,
                view.paddingBottom + bottom
            )
        }

        @JvmStatic
        fun addTopMargin(marginDp: Int, view: View) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin += marginDp
        }

        /** Hilt's view-model factory of [owner], over [factory]. */
        @JvmStatic
        fun createViewModelFor(
            owner: ComponentActivity?,
            factory: ViewModelProvider.Factory?
        ): ViewModelProvider.Factory {
            return DefaultViewModelFactories.getActivityFactory(owner!!, Objects.requireNonNull(factory))
        }
    }
}
