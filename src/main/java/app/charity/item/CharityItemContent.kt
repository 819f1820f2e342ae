/*
 * Renders one of two pieces of a charity item's detail screen, chosen by variant. Variant 0 builds
 * a column layout node by hand through the Composer and fills it with an allergens info section
 * followed by a divider. Any other variant draws the store name and branch as one centered text
 * line on the store header background. Instances are invoked as three-argument composable lambdas:
 * the caller passes the animated-visibility scope, the composer and an Int that this body never
 * reads.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.item

import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.animation.AnimatedVisibilityScope
import com.app.tgtg.model.remote.item.response.CharityItem
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import kotlin.Function3 as TriFunction
import app.item.ui.getOrCreateStoreInformation
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.TextComposable
import app.compose.ComposeResources as StringResources
import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils as Updater

class CharityItemContent(val item: CharityItem, val variant: Int) :
    TriFunction<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        anim: AnimatedVisibilityScope,
        composer: Composer,
        int: Int,
    ) {
        // Every variant other than 0, not only 1, takes the store-name branch.
        when (variant) {
            0 -> {
                // Emits a column node holding the allergens section and its divider
                val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val compoundKeyHash = composer.compositeKeyHashCode
                // Folds the 64-bit compound key hash into an Int by XOR-ing its high half onto its
                // low half and then truncating; for example, high word 1 and low word 2 give 3.
                val keyHash = (compoundKeyHash xor (compoundKeyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val modifier = androidx.compose.ui.Modifier
                val materialized = composer.materialize(modifier)
                val factory = app.compose.layout.Layouts.Constructor
                // A new layout node is created only while the composer is inserting, and on
                // recomposition the existing node is reused. Either way this start must be matched
                // by the endNode call at the end of the branch.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // These setters run after the node is created or reused, so they apply to the node
                // that is current at this point.
                Updater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Updater.set(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written on first insertion, or when the remembered value differs
                // from the freshly computed one.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
                }
                Updater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)

                val allergensModifier = modifier.testTag("Allergens")
                val title = app.compose.ComposeResources.stringResource(2132020053, composer)
                val allergensInfo = item.information.allergensInfo
                // A non-null allergens url picks one description resource. A null allergensInfo or
                // a null url picks the other.
                val description = StringResources.stringResource(
                    if (allergensInfo?.url != null) 2132017496 else 2132017508,
                    composer,
                )
                val url = item.information.allergensInfo?.url
                // The same url is passed on, so the section gets null when there is no allergens
                // link, which matches the description chosen above.
                CallbackManager.infoSection(allergensModifier, title, description, url, false, composer, 24582, 0)

                // Emitted inside the same column node after the section, so the divider sits below
                // it.
                AnimationSpecs.divider(
                    modifier.testTag("AllergensDivider"),
                    1,
                    AppColors.divider,
                    composer,
                    438,
                    0,
                )
                // Closes the node opened by startReusableNode, so the section and the divider
                // become its children.
                composer.endNode()
            }
            else -> {
                // Order matters here: background is applied before the bottom padding, so the
                // padded area is also filled with the header colour.
                val modifier = androidx.compose.ui.Modifier.wrapContentHeight().fillMaxWidth(1.0f).background(compose.color(AppColors.storeHeaderBackground), androidx.compose.ui.graphics.RectangleShape).padding(bottom = compose.dp(Dimens.headerBottomPadding))

                val storeNameAndBranch = getOrCreateStoreInformation(item).storeNameAndBranch
                // A null store name and branch renders as an empty string rather than skipping the
                // text, so the header still draws its background and padding.
                TextComposable.text(
                    storeNameAndBranch ?: "",
                    modifier,
                    AppColors.primaryText,
                    0L,
                    null,
                    0L,
                    null,
                    androidx.compose.ui.text.style.TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.storeName,
                    composer,
                    432,
                    12582912,
                    130040,
                )
            }
        }
    }
}
