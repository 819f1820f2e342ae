package app.profile2

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.d
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.experiment.BaselineTreatmentVariant
import app.experiment.ConnectivityUtils
import app.experiment.ExperimentKey
import app.orders.showFooter
import app.profile.ProfileViewModel
import theme.AppColors
import theme.Dimens
import app.ui.shared.appVerticalScroll
import app.ui.shared.rememberAppScrollState
import app.ui.shared.showErrorState
import app.ui.util.pxToDp
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import Eg.N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import p0.g
import zd.I

fun ProfileScreen(
    context: Context,
    profileScreenContent: ProfileScreenResponse?,
    viewModel: ProfileViewModel,
    activity: Activity,
    referralState: MutableState<Boolean>,
    fragment: Fragment,
    recipeGeneratorState: MutableState<Boolean>,
    orderCountState: MutableIntState,
    isLoading: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { values ->
    Box(
        modifier = Modifier
            .background(AppColors.screenBackground)
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize()
            .g()
    ) {
        // When offline, the error state replaces the whole profile list, but the loading overlay
        // below is still drawn.
        if (!ConnectivityUtils.isConnected(context)) {
            showErrorState(GenericErrors.Offline)
        } else {
            // A null response draws no profile content, only the loading overlay.
            profileScreenContent?.let { profileContent ->
                Column(modifier = Modifier.appVerticalScroll(rememberAppScrollState(), true)) {
                    val recipeGeneratorVariant =
                        viewModel.experimentManager.getVariant(ExperimentKey.APPTRK_CM_RECIPE_GENERATOR)
                    // A missing variant hides both recipe cards. The treatment key is matched
                    // without regard to case.
                    if (recipeGeneratorVariant != null &&
                        recipeGeneratorVariant.equals(BaselineTreatmentVariant.TREATMENT.key, ignoreCase = true)
                    ) {
                        // The composition waits here for the stored flag. Users who have seen the
                        // generator get the regular card; others get the onboarding card.
                        if (runBlocking { viewModel.hasSeenRecipeGenerator() }) {
                            RecipeGeneratorCard(activity, recipeGeneratorState.value)
                        } else {
                            RecipeGeneratorOnboardingCard(activity, viewModel)
                        }
                    }

                    // Features render in the order the response lists them. Unknown types render
                    // nothing, and a repeated type renders twice.
                    profileContent.profileFeatures.forEach { feature ->
                        when (feature.featureType) {
                            ProfileFeatureType.LOYALTY_CARD -> showLoyaltyCard(activity, feature, viewModel)
                            ProfileFeatureType.C2C_REFERRAL, ProfileFeatureType.C2C_REFERRAL_ALWAYS_ON_INCENTIVIZED -> showC2cReferral(
                                feature,
                                viewModel,
                                activity,
                                referralState
                            )

                            ProfileFeatureType.STORE_SIGNUP -> showFeatureItem(feature, activity)
                            ProfileFeatureType.IMPACT_TRACKER -> showImpactTracker(profileContent, activity)
                            ProfileFeatureType.BADGES -> LabeledChip(activity, viewModel)
                            ProfileFeatureType.ORDERS -> {
                                // The orders section updates a local copy that is written back to the state afterwards
                                var orderCount = orderCountState.intValue
                                showFooter(
                                    profileContent,
                                    { count: Int -> orderCount = count },
                                    { openOrderHistory(activity) },
                                    { openOrderHelp(activity) },
                                    { orderId: String, itemId: String -> openOrder(activity, orderId, itemId) }
                                )
                                // showAppVersion below reads orderCountState, so this write-back
                                // must stay before it. If showFooter reports no count, the
                                // previous value is written back unchanged.
                                orderCountState.intValue = orderCount
                            }
                            ProfileFeatureType.SPECIAL_REWARDS -> showProfileFeature(activity, feature, viewModel)
                            else -> {}
                        }
                    }

                    showAppVersion(orderCountState.intValue, fragment, viewModel)
                }
            }
        }
        // This is drawn last inside the Box so it sits above the content in both the online and
        // offline branches.
        showLoadingState(isLoading.value, values)
    }
}

fun profileSheetContent(
    style: ProfileCardStyle,
    cardAnimationValue: State<Float>,
    isExpanded: MutableState<Boolean>,
    sheetHeightPx: MutableIntState,
    scope: CoroutineScope,
    isSheetVisible: MutableState<Boolean>,
    topSpacerHeight: State<Float>,
    contentAnimationValue: State<Float>,
    content: @Composable () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.horizontalSpacing,
                top = Dimens.horizontalSpacing,
                end = Dimens.horizontalSpacing,
                bottom = Dimens.bottomSpacing
            )
    ) {
        // The card and the following column are siblings in the Box, so the column's content is
        // drawn on top of the card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .I(cardAnimationValue.value),
            shape = RoundedCornerShape(dimensionResource(2131166303)),
            elevation = CardDefaults.cardElevation(defaultElevation = style.elevation)
        ) {
            ProfileSheetCard(isExpanded, style, sheetHeightPx, scope, isSheetVisible)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .d { sheetHeightPx.intValue = it.size.height }
        ) {
            // The animated float is used directly as a dp value, for example 24f becomes 24.dp.
            Spacer(Modifier.height(topSpacerHeight.value.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .N(contentAnimationValue.value)
            ) {
                content()
            }
        }
        // While collapsed, this spacer reserves the sheet's last stored pixel height, converted to
        // dp, plus the navigation bar inset.
        if (!isExpanded.value) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(pxToDp(sheetHeightPx.intValue))
                    .composed { Modifier.navigationBarsPadding() }
            )
        }
    }
}
