/*
 * Shows the order rating screen as five star rows, then a comment field and a send button. Each
 * star row reads one of the view model's rating flows and writes taps back through setRating. The
 * comment text is held in local remembered state seeded from overallComment, and every edit is
 * also pushed to the view model. Send hands the view model and the hosting activity to
 * FinishActivityLambda with kind 0.
 */
package Cj

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.item.model.ListItemModel
import app.item.viewmodel.FinishActivityLambda
import app.item.viewmodel.RatingViewModel
import com.app.tgtg.R
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The rating screen, as compiled-form code calls it. */
object g_2 {
    /**
     * The changed flags are not passed on, and RatingContent receives only the view model, run
     * inside callComposable with the caller's composer.
     */
    @JvmStatic
    fun K(viewModel: RatingViewModel, composer: Composer, changed: Int) = callComposable(composer) { RatingContent(viewModel) }
}

/**
 * The order's rating: the overall rating and its four aspects as one to five stars, a comment on the whole, and
 * the send button, which sends the rating and closes the screen.
 */
@Composable
private fun RatingContent(viewModel: RatingViewModel) {
    // remember has no keys, so overallComment is read once when the screen enters composition; a
    // null comment starts the field empty, and later view model changes do not reset the text.
    val comment = remember { mutableStateOf(viewModel.overallComment.orEmpty()) }
    // as? yields null when the context is not itself an Activity, and that null is what the send
    // button passes on.
    val activity = LocalContext.current as? Activity
    // The padding comes after verticalScroll, so it sits inside the scrolled content and scrolls
    // away with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.contentPadding)) {
        // The call order fixes the on-screen order of the rows, with overall first.
        StarRow(viewModel, ListItemModel.OVERALL, R.string.rating_overall_title)
        StarRow(viewModel, ListItemModel.COLLECTION, R.string.rating_collection_title)
        StarRow(viewModel, ListItemModel.QUALITY, R.string.rating_quality_title)
        StarRow(viewModel, ListItemModel.VARIETY, R.string.rating_variety_title)
        StarRow(viewModel, ListItemModel.QUANTITY, R.string.rating_quantity_title)
        OutlinedTextField(
            comment.value,
            {
                comment.value = it
                // Runs on each keystroke with the whole current text and an empty reason list,
                // always under the overall type.
                viewModel.setReasons(emptyList(), it, ListItemModel.OVERALL)
            },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.rating_comment_hint)) },
        )
        // A new FinishActivityLambda is built on every click, with kind 0 and an activity that may
        // be null.
        Button({ FinishActivityLambda(viewModel, activity, 0).invoke() }, Modifier.fillMaxWidth().padding(top = Dimens.contentPadding)) {
            Text(stringResource(R.string.rating_send))
        }
    }
}

@Composable
private fun StarRow(viewModel: RatingViewModel, type: ListItemModel, title: Int) {
    // The when has no else, so it compiles only because these five branches cover every
    // ListItemModel value. collectAsState takes no initial value, so each flow is a StateFlow, and
    // the row recomposes when it emits.
    val rating = when (type) {
        ListItemModel.OVERALL -> viewModel.overallRating
        ListItemModel.COLLECTION -> viewModel.collectionRating
        ListItemModel.QUALITY -> viewModel.qualityRating
        ListItemModel.VARIETY -> viewModel.varietyRating
        ListItemModel.QUANTITY -> viewModel.quantityRating
    }.collectAsState().value
    Text(stringResource(title), style = AppTypography.Subtitle)
    Row {
        // Stars 1 to 5 are filled up to the current rating: a rating of 3 fills stars 1 to 3 and
        // outlines 4 and 5, and 0 outlines all five. Tapping star 4 calls setRating(4, type), and
        // the icon's description is the star number as text.
        for (stars in 1..5) {
            IconButton({ viewModel.setRating(stars, type) }) {
                Icon(if (stars <= rating) Icons.Filled.Star else Icons.Filled.StarBorder, "$stars", tint = AppColors.primary)
            }
        }
    }
}
