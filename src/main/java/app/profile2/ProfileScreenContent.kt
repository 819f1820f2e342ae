/*
 * Builds the profile screen as a composable lambda that fills a background-coloured box using the
 * padding it is given. When the device is offline it shows an offline error view; otherwise, for a
 * non-null response, it draws a scrollable column. That column holds an optional recipe-generator
 * block, then one section per server feature in list order, then the app version. The orders
 * section writes into orderCountState before showAppVersion reads it, so that order must hold. The
 * loading or error overlay is always drawn last, on top of whatever came before.
 */
package app.profile2

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.experiment.BaselineTreatmentVariant
import app.experiment.ConnectivityUtils
import app.experiment.ExperimentKey
import app.profile.isBannerSeen
import app.ui.error.ErrorViews
import app.profile.ProfileViewModel
import theme.AppColors
import theme.Dimens
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Not composable itself: it returns a composable lambda, and the caller invokes that lambda with
 * padding values.
 */
fun ProfileScreen(
    context: Context,
    profileScreenContent: ProfileScreenResponse?,
    viewModel: ProfileViewModel,
    activity: Activity,
    referralState: MutableState<Boolean>,
    fragment: Fragment,
    recipeGeneratorState: State<Boolean>,
    orderCountState: MutableIntState,
    isLoading: State<Boolean>
): @Composable (PaddingValues) -> Unit = { values ->
    Box(
        modifier = Modifier
            .background(AppColors.screenBackground)
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize()
    ) {
        // Checked on every recomposition, so losing the connection replaces all profile content.
        // The error state at the end of the box is still drawn.
        if (!ConnectivityUtils.isConnected(context)) {
            ErrorViews.errorView(GenericErrors.Offline, null, null, currentComposer, 6, 6)
        } else {
            // A null response leaves the box empty apart from the error state.
            profileScreenContent?.let { profileContent ->
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    val recipeGeneratorVariant =
                        viewModel.experimentManager.getVariant(ExperimentKey.APPTRK_CM_RECIPE_GENERATOR)
                    // The match is case-insensitive, so "Treatment" counts too. A null variant or
                    // any other value draws neither the buttons nor the footer.
                    if (recipeGeneratorVariant != null &&
                        recipeGeneratorVariant.equals(BaselineTreatmentVariant.TREATMENT.variant, ignoreCase = true)
                    ) {
                        // Composition waits here for the suspend call to finish. A seen banner
                        // leads to the action buttons with the current generator flag, and an
                        // unseen one leads to the footer.
                        if (runBlocking { viewModel.isBannerSeen() }) {
                            showActionButtons(activity, recipeGeneratorState.value, currentComposer, 0)
                        } else {
                            showFooter(0, currentComposer, activity, viewModel)
                        }
                    }

                    // Features render in the order the response lists them. A repeated type
                    // renders twice, and unlisted types fall through to the empty else branch.
                    profileContent.features.forEach { feature ->
                        when (feature.featureType) {
                            ProfileFeatureType.LOYALTY_CARD -> showLoyaltyCard(0, currentComposer, activity, feature, viewModel)
                            // Both referral types share one renderer and the same referralState.
                            ProfileFeatureType.C2C_REFERRAL, ProfileFeatureType.C2C_REFERRAL_ALWAYS_ON_INCENTIVIZED -> showC2cReferral(
                                feature,
                                viewModel,
                                activity,
                                referralState, currentComposer, 0
                            )

                            ProfileFeatureType.STORE_SIGNUP -> showFeatureItem(feature, activity, currentComposer, 0)
                            // Unlike the other branches, this one receives the whole response
                            // rather than the single feature.
                            ProfileFeatureType.IMPACT_TRACKER -> showProfileContent(profileContent, activity, currentComposer, 0)
                            ProfileFeatureType.BADGES -> showBadgeBanner(0, currentComposer, activity, viewModel)
                            ProfileFeatureType.ORDERS -> {
                                // The orders section updates a local copy that is written back to the state afterwards
                                var orderCount = orderCountState.intValue
                                // The order-open callback casts orderId to String and itemId to
                                // String or null, so any other type throws at click time.
                                app.profile.ui2.ProfileScreen(
                                    profileContent,
                                    { count: Int -> orderCount = count },
                                    { openOrderHistory(activity) },
                                    { openOrderHelp(activity) },
                                    { orderId: Any?, itemId: Any? -> openOrder(activity, orderId as String, itemId as String?) }
                                )
                                // Written back before showAppVersion below reads the state, so
                                // that call sees the updated count.
                                orderCountState.intValue = orderCount
                            }
                            ProfileFeatureType.SPECIAL_REWARDS -> showProfileFeature(0, currentComposer, activity, feature, viewModel)
                            else -> {}
                        }
                    }

                    showAppVersion(orderCountState.intValue, fragment, viewModel, currentComposer, 0)
                }
            }
        }
        // Sits outside the connectivity branch and is the box's last child, so it is drawn over
        // the content even when offline.
        showErrorState(isLoading.value, values, currentComposer, 0)
    }
}
