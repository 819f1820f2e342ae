/*
 * Shows the referral rewards screen in one of two layouts, picked by kind. Both layouts nest a
 * padded column inside a full-width scrolling column. Each holds a header, a section title and a
 * reward list. All dynamic text comes from state.referralResponse through null-safe chains. The
 * first layout also reads an app settings flag on every composition to choose text variants. Both
 * click callbacks pass straight to the header. The reward click is wrapped, and the wrapper is
 * remembered for the reward list.
 */
package app.ui.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.google.android.gms.internal.measurement.D1_2
import app.experiment.formatPrice
import app.referral.ui.ReferralDialogs
import app.experiment.DateFormatter
import app.invite.ui.InviteFriendsViewModel
import rewards.RewardItem
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The values padding goes on the outer scroll container. Only kind 0 is treated specially.
 */
@Composable
fun ReferralRewardContent(
    state: InviteFriendsViewModel,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onRewardClick: () -> Unit,
    kind: Int,
    values: PaddingValues
) {
    // Any value other than 0, negative numbers included, falls through to the else branch.
    when (kind) {
        0 -> {
            // Here padding(values) comes before verticalScroll. The padding therefore stays fixed
            // around the scrolling area instead of scrolling with the content. The true argument
            // enables scrolling.
            Column(
                modifier = (
                    Modifier
                        .background(AppColors.screenBackground, RectangleShape)
                        .padding(values)
                        .verticalScroll(rememberScrollState(), true)
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            ) {
                Column(
                    modifier = Modifier
                        .padding(Dimens.paddingDefault)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Both header strings receive the same formatted reward price. When the
                    // response or its reward details are missing, formatPrice gets null. The
                    // subtitle resource switches on showManufacturerItems, which is read from the
                    // repository again on each recomposition.
                    ReferralDialogs.ReferralHeader(
                        stringResource(
                            2132017329,
                            formatPrice(state.referralResponse?.c2cReferralRewardDetails?.c2cReferralRewardPrice)
                        ),
                        stringResource(
                            if (state.userRepository.getAppSettings().showManufacturerItems) 2132017334 else 2132017328,
                            formatPrice(state.referralResponse?.c2cReferralRewardDetails?.c2cReferralRewardPrice)
                        ),
                        onPrimaryClick,
                        onSecondaryClick
                    )
                    // This section title uses the same resource in both branches.
                    Text(
                        text = stringResource(2132017344),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.paddingLarge, bottom = Dimens.paddingDefault),
                        color = AppColors.titleText,
                        style = AppTypography.sectionTitle
                    )
                    // Four items are shown in a fixed order. Only the third carries a click
                    // action. Its lambda is remembered with onRewardClick as the key, so the same
                    // instance is reused until the callback itself changes.
                    ReferralDialogs.RewardList(
                        listOf(
                            RewardItem(
                                2131231390,
                                stringResource(2132017331),
                                stringResource(
                                    if (state.userRepository.getAppSettings().showManufacturerItems) {
                                        // This variant is used when manufacturer items are shown.
                                        // Otherwise the other resource below is used.
                                        2132017335
                                    } else {
                                        2132017330
                                    }
                                )
                            ),
                            RewardItem(
                                2131231392,
                                stringResource(2132017333),
                                stringResource(2132017332)
                            ),
                            RewardItem(
                                2131231391,
                                stringResource(2132017353),
                                stringResource(2132017351),
                                null,
                                stringResource(2132017352),
                                remember(onRewardClick) { { onRewardClick() } }
                            ),
                            RewardItem(
                                2131231393,
                                String.format(
                                    stringResource(2132017337),
                                    state.referralResponse?.c2cReferralRewardDetails?.rewardUsageDuration ?: 0
                                ),
                                String.format(
                                    stringResource(2132017336),
                                    state.referralResponse?.c2cReferralRewardDetails?.rewardUsageDuration ?: 0
                                )
                            )
                        )
                    )
                }
            }
        }

        // Any other kind shows the end of the referral period.
        else -> {
            // Here verticalScroll comes before padding(values), unlike branch 0. The outer padding
            // therefore scrolls together with the content.
            Column(
                modifier = (
                    Modifier
                        .background(AppColors.screenBackground, RectangleShape)
                        .verticalScroll(rememberScrollState(), true)
                        .padding(values)
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            ) {
                // This inner column repeats the screen background. The column in branch 0 has no
                // background of its own.
                Column(
                    modifier = Modifier
                        .background(AppColors.screenBackground, RectangleShape)
                        .padding(Dimens.paddingDefault)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // daysUntil is evaluated twice on the same end date. The first result is the
                    // plural quantity that picks the grammatical form. The second is the format
                    // argument inserted into it. For example, a result of 1 selects the singular
                    // form and prints 1, while 5 selects the plural form and prints 5.
                    ReferralDialogs.ReferralHeader(
                        pluralStringResource(
                            2131886094,
                            DateFormatter
                                .daysUntil(DateFormatter.parseDate(state.referralResponse?.c2cReferralPeriodEndAtUtc), true)
                                .toInt(),
                            DateFormatter
                                .daysUntil(DateFormatter.parseDate(state.referralResponse?.c2cReferralPeriodEndAtUtc), true)
                                .toInt()
                        ),
                        stringResource(
                            2132017343,
                            DateFormatter.formatDate(
                                state.referralResponse?.c2cReferralPeriodEndAtUtc
                            )
                        ),
                        onPrimaryClick,
                        onSecondaryClick
                    )
                    // This title matches the branch 0 title, so the section heading reads the same
                    // in either state.
                    Text(
                        text = stringResource(2132017344),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.paddingLarge, bottom = Dimens.paddingDefault),
                        color = AppColors.titleText,
                        style = AppTypography.sectionTitle
                    )
                    // Five items are shown. The reward-action item moves to the end and is
                    // remembered the same way as in branch 0. The third item inserts the formatted
                    // period end date into its body text. The fourth item inserts
                    // rewardUsageDuration, falling back to 0 when it is absent. String.format uses
                    // the default locale, so a duration of 30 appears as written by that locale's
                    // digits.
                    ReferralDialogs.RewardList(
                        listOf(
                            RewardItem(
                                2131231390,
                                stringResource(2132017348),
                                stringResource(2132017347)
                            ),
                            RewardItem(
                                2131231392,
                                stringResource(2132017350),
                                stringResource(2132017349)
                            ),
                            RewardItem(
                                2131231389,
                                stringResource(2132017346),
                                String.format(
                                    stringResource(2132017345),
                                    DateFormatter.formatDate(
                                        state.referralResponse?.c2cReferralPeriodEndAtUtc
                                    )
                                )
                            ),
                            RewardItem(
                                2131231393,
                                stringResource(2132017355),
                                String.format(
                                    stringResource(2132017354),
                                    state.referralResponse?.c2cReferralRewardDetails?.rewardUsageDuration ?: 0
                                )
                            ),
                            RewardItem(
                                2131231391,
                                stringResource(2132017353),
                                stringResource(2132017351),
                                null,
                                stringResource(2132017352),
                                remember(onRewardClick) { { onRewardClick() } }
                            )
                        )
                    )
                }
            }
        }
    }
}
