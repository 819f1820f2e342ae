/*
 * Builds the composable content for two profile cards behind one three-argument function object,
 * with the case picked by which constructor created it. One case draws a store-signup card: a
 * gradient panel with a heading, a user-count and country line, a tappable icon, an illustration
 * and an action button. The other draws a reward card for a ProfileFeature, or nothing, depending
 * on its feature state. The caller passes a receiver scope as the first argument and the current
 * Composer as the second, and invoke casts the stored callbacks and data back to their types
 * before running the content under that composer.
 */
package app.profile.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.StoreSignupCardDetails
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType as ButtonStyle
import design.Spacing
import kotlin.Function3 as TriFunction
import rewards.MultipleClaimedRewardsCard
import specialrewards.SpecialRewardCard
import java.util.Locale

/**
 * Holds three untyped values whose meaning depends on caseIndex, so both card kinds share one
 * class; only the two public constructors below set them, which keeps each index paired with
 * values of the types invoke casts them to.
 */
class ProfileCardLambda private constructor(
    private val caseIndex: Int,
    private val primary: Any?,
    private val tertiary: Any?,
    private val secondary: Any?,
): TriFunction<Any?, Any?, Any?, Unit> {

    /**
     * Selects case 0: primary runs when the action button is tapped, secondary when the top-right
     * icon is tapped, and tertiary supplies the user count and country shown in the text.
     */
    constructor(onClick: () -> Unit, details: StoreSignupCardDetails, onClick2: () -> Unit) : this(
        caseIndex = 0, primary = onClick, tertiary = details, secondary = onClick2
    )

    /**
     * Selects case 1: primary is told the feature state each time the content composes, and
     * secondary receives the reward details, or null for the multiple-rewards card, when a card is
     * tapped.
     */
    constructor(onFeature: (ProfileFeatureState) -> Unit, feature: ProfileFeature, onAction: (Any?) -> Unit) : this(
        caseIndex = 1, primary = onFeature, tertiary = feature, secondary = onAction
    )

    /**
     * The casts cannot be checked for generic function types at runtime, so a value of the wrong
     * type would fail only when it is called or used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        // Any index other than 0 takes the reward branch, which matches the only other index the
        // constructors set, 1.
        when (caseIndex) {
            0 -> {
                    val onClick = primary as () -> Unit
                    val details = tertiary as StoreSignupCardDetails
                    val onClick2 = secondary as () -> Unit
                    // Content is a composable extension on ColumnScope, so the caller must pass a
                    // ColumnScope as the first argument.
                    val content: @Composable ColumnScope.() -> Unit = {
                        Box(
                            Modifier.background(
                                Brush.linearGradient(
                                    listOf(
                                        Color(0xFF007573),
                                        Color(0xFF00615F),
                                        Color(0xFF004746)
                                    )
                                )
                            )
                        ) {
                            // The Box stacks the action button over this column, which lets the
                            // button sit in the bottom-end corner beside the illustration.
                            Column(Modifier.fillMaxWidth()) {
                                Row(Modifier.fillMaxWidth().padding(dimensionResource(2131166320))) {
                                    // weight(1f) gives the text column whatever width is left
                                    // after the spacer and the 28 dp icon, so long text wraps
                                    // instead of pushing the icon off the row.
                                    Column(Modifier.wrapContentHeight().weight(1f)) {
                                        Text(
                                            text = stringResource(2132019564),
                                            modifier = Modifier.semantics { heading() },
                                            color = AppColors.onBrand,
                                            style = AppTypography.title
                                        )
                                        Spacer(Modifier.size(Spacing.itemGap))
                                        // The format string takes the user count first and the
                                        // country name second. The name comes from a locale built
                                        // with an empty language and the stored country code,
                                        // shown in the device's default language; for example,
                                        // country "DK" with an English default gives "Denmark".
                                        Text(
                                            text = String.format(
                                                stringResource(2132019562),
                                                details.userCount,
                                                Locale("", details.country).getDisplayCountry(Locale.getDefault())
                                            ),
                                            modifier = Modifier,
                                            color = AppColors.onBrand,
                                            style = AppTypography.body
                                        )
                                    }
                                    Spacer(Modifier.width(Spacing.iconGap))
                                    Image(
                                        painter = painterResource(2131231316),
                                        contentDescription = null,
                                        modifier = Modifier.size(28.dp).align(Alignment.Top).composed {
                                            // The click handler is attached inside composed, so
                                            // the clickable modifier is created within composition
                                            // for each place the icon is used.
                                            clickable(onClick = onClick2)
                                        }
                                    )
                                }
                                // This row holds only the bottom-aligned illustration, placed
                                // under the text row.
                                Row(Modifier.fillMaxWidth()) {
                                    Image(
                                        painter = painterResource(2131231202),
                                        contentDescription = null,
                                        modifier = Modifier.width(113.dp).height(136.dp).align(Alignment.Bottom)
                                    )
                                }
                            }
                            // Aligned to BottomEnd of the Box, the inverted button overlays the
                            // lower right of the card and calls the primary callback.
                            ActionButton(
                                modifier = Modifier.padding(Spacing.edge).align(Alignment.BottomEnd),
                                text = stringResource(2132019563),
                                buttonStyle = ButtonStyle.INVERTED,
                                buttonSize = ButtonSize.MEDIUM,
                                onClick = onClick
                            )
                        }
                    }
                    // Runs the composable content with the caller's composer (a cast to a function of three
                    // arguments fails on a composable lambda, whose arity reads as two).
                    compose.callComposable(p2 as Composer) { content(p1 as ColumnScope) }
                }
            else -> {
                val onFeature = primary as (ProfileFeatureState) -> Unit
                val feature = tertiary as ProfileFeature
                val onAction = secondary as (Any?) -> Unit
                // Content is an extension on AnimatedVisibilityScope, so the first argument must
                // be that scope.
                val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                    onFeature(feature.featureState)
                    when (feature.featureState) {
                        // Both single-reward states share one card; only the close-to-expire flag
                        // passed to the mapper differs between them.
                        ProfileFeatureState.SINGLE_CLAIMED_REWARD, ProfileFeatureState.SINGLE_REWARD_CLOSE_TO_EXPIRE -> {
                            // Copying the property into a local lets the null check below carry
                            // over to both later uses of the value.
                            val specialRewardsDetails = feature.specialRewardsDetails
                            if (specialRewardsDetails != null) {
                                // When the details are null, nothing is drawn for these states,
                                // although onFeature has already been called.
                                SpecialRewardCard(
                                    modifier = Modifier.padding(
                                        start = Spacing.edge,
                                        top = Spacing.edge,
                                        end = Spacing.edge,
                                        bottom = Spacing.cardBottom
                                    ),
                                    reward = SpecialReward.mapProfileSpecialRewards(
                                        "CLAIMED",
                                        feature.featureState == ProfileFeatureState.SINGLE_REWARD_CLOSE_TO_EXPIRE,
                                        specialRewardsDetails
                                    ),
                                    onClick = { onAction(specialRewardsDetails) }
                                )
                            }
                        }
                        // Tapping this card sends null to the action callback, since no single
                        // reward's details belong to it.
                        ProfileFeatureState.MULTIPLE_CLAIMED_REWARDS -> MultipleClaimedRewardsCard(
                            onClick = { onAction(null) }
                        )
                        else -> Unit
                    }
                }
                // Runs the composable content with the caller's composer.
                compose.callComposable(p2 as Composer) { content(p1 as AnimatedVisibilityScope) }
            }
        }
    }
}
