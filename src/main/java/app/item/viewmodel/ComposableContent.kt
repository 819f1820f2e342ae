/*
 * Acts as a four-argument composable lambda whose fixed kind picks one rating step each time it
 * runs. Kinds 0 to 3 draw a rating selector for one aspect, and 7, 8, 9 and 11 draw a reason
 * screen for one ReasonType. Kinds 4, 5, 6 and 10 hand the view model to single screens. The
 * changed argument is ignored, and each branch passes its own fixed flags to the callee.
 */
package app.item.viewmodel

import kotlin.Function4 as o_2
import androidx.compose.runtime.Composer as r_2
import android.net.Uri
import app.compose.helpers2.ComposeUiHelpers
import app.icons.Icon2
import app.logging.AppLog
import app.modifier.ModifierHelpers
import app.parcel.ParcelReader
import app.rating.ListItemModel
import app.rating.ReasonType
import app.ui.util.AppUtils
import com.app.tgtg.R
import g0.k

/**
 * Content of the rating screens; [kind] selects the screen. The last kind shows the
 * submit button for an optional [Uri].
 */
public class ComposableContent(
    public val viewModel: RatingViewModel,
    public val kind: Int,
) : o_2<k, Any?, r_2, Int, Unit> {
    override fun invoke(scope: k, entry: Any?, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
            // Each selector gets a label string, the ListItemModel aspect it rates and the view
            // model; 54 is passed as the callee's changed flags.
            ComposeUiHelpers.RatingSelector(R.string.rating_selector_collection, ListItemModel.COLLECTION, viewModel, composer, 54)
            }
            1 -> {
            ComposeUiHelpers.RatingSelector(R.string.rating_selector_quality, ListItemModel.QUALITY, viewModel, composer, 54)
            }
            2 -> {
            ComposeUiHelpers.RatingSelector(R.string.rating_selector_variety, ListItemModel.VARIETY, viewModel, composer, 54)
            }
            3 -> {
            ComposeUiHelpers.RatingSelector(R.string.rating_selector_quantity, ListItemModel.QUANTITY, viewModel, composer, 54)
            }
            4 -> {
            AppLog.Screen(viewModel, composer, 0)
            }
            5 -> {
            AppUtils.ViewModelScreen(viewModel, composer, 0)
            }
            6 -> {
            Icon2.Screen(viewModel, composer, 0)
            }
            7 -> {
            ParcelReader.ReasonScreen(ReasonType.SHOPPED_BEFORE, viewModel, composer, 6)
            }
            8 -> {
            ParcelReader.ReasonScreen(ReasonType.RETURN_FOR_SURPRISE_BAG, viewModel, composer, 6)
            }
            9 -> {
            ParcelReader.ReasonScreen(ReasonType.BOUGHT_MORE, viewModel, composer, 6)
            }
            10 -> {
            ModifierHelpers.Screen(viewModel, composer, 0)
            }
            11 -> {
            ParcelReader.ReasonScreen(ReasonType.BUY_AGAIN, viewModel, composer, 6)
            }
            else -> {
            // Any kind outside 0 to 11 ends here, not only the last one. entry must be a Uri or
            // null, or the cast throws.
            val uri = entry as Uri?
            val modifier = androidx.compose.ui.Modifier
            // A null uri shows the rating-success primary button; a present uri shows the
            // issue-success secondary button instead.
            if (uri == null) {
                // The two branches open replace groups with different keys, so switching between a
                // null and a non-null uri discards the other branch's remembered state.
                composer.startReplaceGroup(1021787417)
                val string = af.g_2.a0(R.string.rating_submit_success, composer)
                val viewModelChanged = composer.changed(viewModel)
                var objectValue = composer.rememberedValue()
                // The click action is rebuilt only when viewModel changes or the slot is still
                // empty on first composition, and it is then stored for later recompositions.
                if (viewModelChanged || objectValue === androidx.compose.runtime.Composer.Empty) {
                    objectValue = ActionLambda(viewModel, 7)
                    composer.updateRememberedValue(objectValue)
                }
                ComposeUiHelpers.PrimaryButton(modifier, string, null, null, null, false, objectValue as () -> Unit, composer, 6, 0, 1020)
                composer.endReplaceGroup()
            } else {
            composer.startReplaceGroup(1022045182)
            val string2 = af.g_2.a0(R.string.issue_submit_success, composer)
            val viewModelChanged = composer.changed(viewModel)
            var objectValue2 = composer.rememberedValue()
            if (viewModelChanged || objectValue2 === androidx.compose.runtime.Composer.Empty) {
                objectValue2 = ActionLambda(viewModel, 4)
                composer.updateRememberedValue(objectValue2)
            }
            ComposeUiHelpers.SecondaryButton(modifier, string2, null, null, null, false, false, null, null, objectValue2 as () -> Unit, composer, 6, 508)
            composer.endReplaceGroup()
            }
            }
            }
    }
}
