package app.itemview

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.share.ShareHelper
import app.ui.binding.ItemViewBinding
import app.ui.binding.PackagingInfoBinding
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

// The legacy item view's views that ItemViewBinding leaves out, looked up in activity_item_view_legacy by their ids,
// and the other names that its handlers read.

val ItemViewBinding.bottomNav: LinearLayout get() = ViewCompat.requireViewById<LinearLayout>(root, R.id.bottomNav)
val ItemViewBinding.bottomNavShadow: View get() = ViewCompat.requireViewById<View>(root, R.id.bottomNavShadow)
val ItemViewBinding.fomoLayout: View get() = ViewCompat.requireViewById<View>(root, R.id.fomoLayout)
val ItemViewBinding.bottomNavLayout: LinearLayout get() = ViewCompat.requireViewById<LinearLayout>(root, R.id.bottomNavLayout)
val ItemViewBinding.ivStoreLogo: ImageView get() = ViewCompat.requireViewById<ImageView>(root, R.id.ivStoreLogo)
val ItemViewBinding.tagDescriptionView: ComposeView get() = ViewCompat.requireViewById<ComposeView>(root, R.id.tagDescriptionView)
val ItemViewBinding.specialRewardFirstView: ComposeView get() = ViewCompat.requireViewById<ComposeView>(root, R.id.specialRewardFirstView)
val ItemViewBinding.specialRewardSecondView: ComposeView get() = ViewCompat.requireViewById<ComposeView>(root, R.id.specialRewardSecondView)
val ItemViewBinding.composeHeroIsFavorite: ComposeView get() = ViewCompat.requireViewById<ComposeView>(root, R.id.composeHeroIsFavorite)
val ItemViewBinding.favoriteTooltipContainer: FrameLayout get() = ViewCompat.requireViewById<FrameLayout>(root, R.id.favoriteTooltipContainer)
/** The favourites tooltip over the header's heart, which the page fades in once for an item that isn't a favourite. */
val ItemViewBinding.favoritesTooltip: FavoritesTooltipBinding
    get() = FavoritesTooltipBinding(ViewCompat.requireViewById<ConstraintLayout>(root, R.id.toolTip))
class FavoritesTooltipBinding(val toolTip: ConstraintLayout)
val ItemViewBinding.nearByStoresBottomView: FrameLayout get() = ViewCompat.requireViewById<FrameLayout>(root, R.id.nearByStoresBottomView)

/** The packaging module's layout, which the item view hides when the packaging is unknown. */
val PackagingInfoBinding.packagingLayout: RelativeLayout get() = contentLayout

/** The share intents' maker (ShareHelper's companion), under the name that the share click reads. */
val ItemViewActivityLegacy.sharingService: ShareHelper.Companion get() = ShareHelper
